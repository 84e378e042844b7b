/*
 * Carries both the register and reset-password request and their Code and Content reply.
 * getSubmitData writes only the request fields. InitData returns a new instance with only the
 * reply fields set.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册 (5381) / 重置密码 (5383) 请求; 这两个及 5392 的应答 (Code, Content) 也由 InitData 解析.
 */
public class RegisterSubmitData extends BaseData {

    private String Mobile;
    private String VerifyCode;
    private String Password;
    private int ObjectType;

    private int Code;
    private String Content;

    /**
     * Any field that is still null is left out, since JSONObject.put removes keys whose value is
     * null.
     */
    public String getSubmitData() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("Mobile", Mobile);
        jo.put("VerifyCode", VerifyCode);
        jo.put("Password", Password);
        jo.put("ObjectType", ObjectType);
        return jo.toString();
    }

    public static RegisterSubmitData InitData(JSONObject jo) throws JSONException {
        RegisterSubmitData tmp = new RegisterSubmitData();
        // Each key is read only when present. A missing Code stays 0 and a missing Content stays
        // null, not "". getInt accepts "1" as 1 but throws JSONException for a value such as "x".
        if (jo.has("Code")) {
            tmp.Code = jo.getInt("Code");
        }
        if (jo.has("Content")) {
            tmp.Content = jo.getString("Content");
        }
        return tmp;
    }

    public void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    public void setVerifyCode(String verifyCode) {
        this.VerifyCode = verifyCode;
    }

    public void setPassword(String password) {
        this.Password = password;
    }

    public void setObjectType(int objectType) {
        this.ObjectType = objectType;
    }

    public int getCode() {
        return Code;
    }

    public String getContent() {
        return Content;
    }
}
