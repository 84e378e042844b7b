/*
 * Request-only model for the SMS code. Setters fill the four fields and getAuthCodeData turns them
 * into a JSON string.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取短信验证码 (5392) 请求. VerifyType: 1 注册, 2 找回密码, 7 更换手机号.
 */
public class RegisterGetAuthCodeData extends BaseData {

    private String Mobile;
    private int MobileType;
    private int VerifyType;
    private int ObjectType;

    /**
     * The int fields are always written, as 0 if unset. A null Mobile is dropped from the JSON
     * because JSONObject.put removes null values.
     */
    public String getAuthCodeData() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("Mobile", Mobile);
        jo.put("MobileType", MobileType);
        jo.put("VerifyType", VerifyType);
        jo.put("ObjectType", ObjectType);
        return jo.toString();
    }

    public void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    public void setMobileType(int mobileType) {
        this.MobileType = mobileType;
    }

    public void setVerifyType(int verifyType) {
        this.VerifyType = verifyType;
    }

    public void setObjectType(int objectType) {
        this.ObjectType = objectType;
    }
}
