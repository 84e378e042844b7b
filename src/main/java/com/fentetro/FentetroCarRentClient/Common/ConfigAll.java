/*
 * Holds login state, session, user details and location defaults in static fields shared across
 * the whole process. Nothing here is synchronized. isLogin is public, so code can write it
 * directly and bypass setLogin. reset clears only the login-related fields.
 */
package com.fentetro.FentetroCarRentClient.Common;

import com.baidu.location.BDLocation;

/**
 * 全局登录状态与公共参数
 */
public class ConfigAll {
    /* 是否已登录，由 setLogin 写入 */
    public static boolean isLogin = false;

    /* 是否正在登录 */
    public static boolean isLogining = false;

    /**
     * Reachable only through getKey and setKey; it is null before it is set and again after reset.
     */
    private static String Key;

    /* 登录返回的会话，随每个请求发送 */
    private static byte[] Session;

    /**
     * The user strings start as "" and reset sets them back to "", not to null.
     */
    public static String UserPhone = "";

    public static String UserUUID = "";

    public static String UserERPName = "";

    public static String UserERPDanwei = "";

    /* 升级包下载目录，以"/"结尾，由 Config.init 设置 */
    public static String APP_UPDATE_PATH = "";

    /* 默认坐标（成都） */
    public static double defaultLat = 30.659462;

    /**
     * Longitude that pairs with defaultLat.
     */
    public static double defaultLng = 104.065735;

    /* 最近一次定位结果，由 BDLocationUtil 写入 */
    public static BDLocation bdLocation;

    /* 默认城市代码（成都） */
    public static String DefaultCityDM = "510100";

    public static boolean isLogin() {
        return isLogin;
    }

    public static void setLogin(boolean login) {
        isLogin = login;
    }

    public static String getKey() {
        return Key;
    }

    public static void setKey(String key) {
        Key = key;
    }

    /**
     * Returns the stored array itself, so a caller that changes its bytes changes the session held
     * here.
     */
    public static byte[] getSession() {
        return Session;
    }

    public static void setSession(byte[] session) {
        Session = session;
    }

    public static void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public static void setUserUUID(String userUUID) {
        UserUUID = userUUID;
    }

    public static void setUserERPName(String userERPName) {
        UserERPName = userERPName;
    }

    public static void setUserERPDanwei(String userERPDanwei) {
        UserERPDanwei = userERPDanwei;
    }

    /**
     * 注销时清除登录状态、会话、密钥和用户信息
     */
    public static void reset() {
        // bdLocation, the default coordinates, DefaultCityDM and APP_UPDATE_PATH are kept across
        // reset.
        isLogin = false;
        isLogining = false;
        Key = null;
        Session = null;
        UserPhone = "";
        UserUUID = "";
        UserERPName = "";
        UserERPDanwei = "";
    }
}
