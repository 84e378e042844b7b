package com.fentetro.FentetroCarRentClient.Common;

/**
 * 广播名称
 */
public class BroadCastNameManager {
    /* 退出整个程序 */
    public static final String DESTORY = "com.fentetro.FentetroCarRentClient.DESTORY";
}
