/*
 * One class serves both directions of the version check. Setters fill the request fields, and
 * getCheckVersionUpgrade turns them into a JSON string. InitData builds a fresh instance with only
 * the reply fields set. A parsed object therefore has null or zero request fields, and a request
 * object has default reply fields.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本检查 (4176): 请求字段由 getCheckVersionUpgrade() 拼成 JSON, 应答由 InitData 解析.
 */
public class CheckVersionUpdate extends BaseData {

    // 请求
    private String SoftVersion;
    private String SystemType;
    private String SystemVersion;
    private String PhoneManufacturers;
    private String PhoneModel;
    private String GUID;
    private int AppType;

    // 应答: IsNeetUpgrade 0 不升级, 1 可选升级, 2 强制升级
    private int IsNeetUpgrade;
    private String Content;
    private String UpgradeURL;
    private String MD5;

    /**
     * JSONObject.put with a null value removes the key, so unset string fields are left out of the
     * JSON. AppType is always written, as 0 if never set.
     */
    public String getCheckVersionUpgrade() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("SoftVersion", SoftVersion);
        jo.put("SystemType", SystemType);
        jo.put("SystemVersion", SystemVersion);
        jo.put("PhoneManufacturers", PhoneManufacturers);
        jo.put("PhoneModel", PhoneModel);
        jo.put("GUID", GUID);
        jo.put("AppType", AppType);
        return jo.toString();
    }

    public static CheckVersionUpdate InitData(JSONObject jo) throws JSONException {
        CheckVersionUpdate tmp = new CheckVersionUpdate();
        // Each reply field falls back when its key is missing: 0 for IsNeetUpgrade and "" for the
        // strings.
        tmp.IsNeetUpgrade = jo.optInt("IsNeetUpgrade", 0);
        tmp.Content = jo.optString("Content", "");
        tmp.UpgradeURL = jo.optString("UpgradeURL", "");
        tmp.MD5 = jo.optString("MD5", "");
        return tmp;
    }

    public void setSoftVersion(String softVersion) {
        this.SoftVersion = softVersion;
    }

    public void setSystemType(String systemType) {
        this.SystemType = systemType;
    }

    public void setSystemVersion(String systemVersion) {
        this.SystemVersion = systemVersion;
    }

    public void setPhoneManufacturers(String phoneManufacturers) {
        this.PhoneManufacturers = phoneManufacturers;
    }

    public void setPhoneModel(String phoneModel) {
        this.PhoneModel = phoneModel;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public void setAppType(int appType) {
        this.AppType = appType;
    }

    public int getIsNeetUpgrade() {
        return IsNeetUpgrade;
    }

    public String getContent() {
        return Content;
    }

    public String getUpgradeURL() {
        return UpgradeURL;
    }

    public String getMD5() {
        return MD5;
    }
}
