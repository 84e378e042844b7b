package com.fentetro.FentetroCarRentClient.TCP;

/**
 * Callback for DataLoadTask requests; messageBackFailed also receives the offline code 1100000.
 */
public interface IResponseListener {

	/**
	 * 访问成功
	 * 
	 * @param commandid
	 * @param content
	 */
	void messageBack(int commandid, String content);

	/**
	 * 访问成功
	 * 
	 * @param key
	 * @param bytes
	 * @param msg_id
	 */
	void messageBack(int key, int bytes, int msg_id);

	/**
	 * 访问失败
	 */
	void messageBackFailed(int msg_id, String errorMessage);
}
