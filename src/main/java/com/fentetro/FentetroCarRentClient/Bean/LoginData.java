/*
 * Login reply built only through InitData. There are no setters, so the fields cannot change after
 * parsing.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录 (4096) 应答. 缺少的键取 "" (Session 会被 getBytes(), 不能为 null).
 */
public class LoginData extends BaseData {

    private String Key;
    private String Session;
    private String UserPhone;
    private String UserERPName;
    private String UserERPDanwei;
    private String UserUUID;

    /**
     * Returns a new object on each call. Keys are matched by exact case, so a key named "session"
     * would not fill Session.
     */
    public static LoginData InitData(JSONObject jo) throws JSONException {
        LoginData tmp = new LoginData();
        tmp.Key = jo.optString("Key", "");
        tmp.Session = jo.optString("Session", "");
        tmp.UserPhone = jo.optString("UserPhone", "");
        tmp.UserERPName = jo.optString("UserERPName", "");
        tmp.UserERPDanwei = jo.optString("UserERPDanwei", "");
        tmp.UserUUID = jo.optString("UserUUID", "");
        return tmp;
    }

    public String getKey() {
        return Key;
    }

    public String getSession() {
        return Session;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public String getUserERPName() {
        return UserERPName;
    }

    public String getUserERPDanwei() {
        return UserERPDanwei;
    }

    public String getUserUUID() {
        return UserUUID;
    }
}
