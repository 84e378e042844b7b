package com.fentetro.FentetroCarRentClient.TCP;

/**
 * @category 集合 {@link IResponseListener} {@link FileResponseListener} 简单的处理方法
 */
public interface ResponseListenerImp {

    /**
     * 访问成功/失败
     *
     * @param commandid
     * @param bytes
     * @param msg_id
     */
    void messageBack(int commandid, int bytes, int msg_id);

    /**
     * 访问失败
     *
     * @param msg_id 自定义
     * @param str    错误信息
     */
    void messageBack(int msg_id, String str);
}
