/*
 * Login and logout request bodies as plain getter and setter beans. fastjson takes each key name
 * from its getter, so getUsername gives the key "username".
 */
package com.fentetro.FentetroCarRentClient.Bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 登录/注销请求, 由 fastjson JSON.toJSONString 序列化 (键名取自 getter).
 */
public class MemberProtos {

    /**
     * Login request fields. By fastjson's default settings unset String fields are left out, while
     * codeNum is always written, as 0 if never set.
     */
    public static class LoginReq {
        private String username;
        private String userpassword;
        private String type;
        private String danwei;
        private String ver;
        private String phoneManufacturers;
        private String phoneModel;
        private String systemVersion;
        private String systemType;
        private String userToken;
        private String GUID;
        private int codeNum;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserpassword() {
            return userpassword;
        }

        public void setUserpassword(String userpassword) {
            this.userpassword = userpassword;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDanwei() {
            return danwei;
        }

        public void setDanwei(String danwei) {
            this.danwei = danwei;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getPhoneManufacturers() {
            return phoneManufacturers;
        }

        public void setPhoneManufacturers(String phoneManufacturers) {
            this.phoneManufacturers = phoneManufacturers;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public String getSystemType() {
            return systemType;
        }

        public void setSystemType(String systemType) {
            this.systemType = systemType;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        /**
         * The annotation makes the key exactly "GUID", whatever name fastjson would otherwise
         * derive from the getter.
         */
        @JSONField(name = "GUID")
        public String getGUID() {
            return GUID;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public int getCodeNum() {
            return codeNum;
        }

        public void setCodeNum(int codeNum) {
            this.codeNum = codeNum;
        }
    }

    /**
     * Logout sends only the username.
     */
    public static class LogoutReq {
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
