/*
 * Builds a result made of a code, a content text and a URL string from a JSON object; unlike the
 * other beans it has no base class.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayDetilRecheckData {
    private Integer Code;
    private String Content;
    private String UrlStr;

    public AlipayDetilRecheckData() {
    }


    /**
     * Copies each of the three keys only when it is present, so an absent key leaves its field
     * null; getInt throws JSONException if the Code value cannot be read as a number.
     */
    public static AlipayDetilRecheckData InitData(JSONObject jo) throws JSONException {
        AlipayDetilRecheckData tmp = new AlipayDetilRecheckData();

        if (jo.has("Code")) {
            tmp.Code = jo.getInt("Code");
        }

        if (jo.has("Content")) {
            tmp.Content = jo.getString("Content");
        }

        if (jo.has("UrlStr")) {
            tmp.UrlStr = jo.getString("UrlStr");
        }
        return tmp;
    }


    public Integer getCode() {
        return Code;
    }

    public void setCode(Integer code) {
        this.Code = code;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getUrlStr() {
        return UrlStr;
    }

    public void setUrlStr(String urlStr) {
        this.UrlStr = urlStr;
    }


}
