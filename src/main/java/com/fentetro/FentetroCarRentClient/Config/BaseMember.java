/*
 * Keeps one remembered login in the "sysconfig" preferences under four fixed keys and reads it
 * back as an immutable LoginEntry. Every method uses BaseSysConfig.spHelper, so Config.init must
 * run first. Only one account is stored, so saving a different user overwrites the previous one,
 * and each value is written with its own apply.
 */
package com.fentetro.FentetroCarRentClient.Config;

import android.text.TextUtils;

/**
 * 保存默认登录账号（用户名、密码、是否保存密码、是否自动登录）
 */
public class BaseMember {
    private static final String KEY_USER = "LoginUserName";
    private static final String KEY_PWD = "LoginPassWord";
    private static final String KEY_SAVE = "LoginSavePassWord";
    private static final String KEY_AUTO = "LoginAutoLogin";

    public static class LoginEntry {
        private final String userName;
        private final String passWord;
        private final boolean savePassWord;
        private final boolean autoLogin;

        public LoginEntry(String userName, String passWord, boolean savePassWord, boolean autoLogin) {
            this.userName = userName;
            this.passWord = passWord;
            this.savePassWord = savePassWord;
            this.autoLogin = autoLogin;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassWord() {
            return passWord;
        }

        public boolean isSavePassWord() {
            return savePassWord;
        }

        public boolean isAutoLogin() {
            return autoLogin;
        }
    }

    /**
     * @return 保存的默认账号，没有则返回null
     */
    public static LoginEntry getDefaultLogin() {
        SpHelper sp = BaseSysConfig.spHelper;
        String user = sp.getString(KEY_USER, "");
        // Only the user name decides whether an entry exists. A stored entry with an empty
        // password is still returned.
        if (TextUtils.isEmpty(user)) {
            return null;
        }
        return new LoginEntry(user, sp.getString(KEY_PWD, ""), sp.getBoolean(KEY_SAVE, false), sp.getBoolean(KEY_AUTO, false));
    }

    /**
     * 注意参数顺序：autoLogin 在前，savePassword 在后；不保存密码时只存用户名
     */
    public static void autoLoginSet(String userName, String password, boolean autoLogin, boolean savePassword) {
        SpHelper sp = BaseSysConfig.spHelper;
        sp.putString(KEY_USER, userName);
        // When savePassword is false, the password key is overwritten with "". getDefaultLogin
        // later returns that user with an empty password.
        sp.putString(KEY_PWD, savePassword ? password : "");
        sp.putBoolean(KEY_SAVE, savePassword);
        sp.putBoolean(KEY_AUTO, autoLogin);
    }

    /**
     * 注销：取消该账号的自动登录并清除保存的密码
     */
    public static void autoLoginOut(String userName) {
        SpHelper sp = BaseSysConfig.spHelper;
        // Acts only when the given name equals the stored one. The user name and save flag stay,
        // so the next getDefaultLogin returns that user with password "" and autoLogin false.
        if (userName != null && userName.equals(sp.getString(KEY_USER, ""))) {
            sp.putString(KEY_PWD, "");
            sp.putBoolean(KEY_AUTO, false);
        }
    }
}
