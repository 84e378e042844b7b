/*
 * Holds a user's Alipay account details (login name, nickname, avatar and verification state) as
 * plain get and set pairs on top of the Serializable base class.
 */
package com.fentetro.FentetroCarRentClient.Bean;

/***
 * 支付宝账户信息实体
 */
public class AccountAlipayInfoData extends BaseData {
    // 登录名（邮箱或手机）
    private String AliAccount;
    // 支付宝昵称
    private String AliNickName;
    // 支付宝头像
    private String AliAvatar;
    // 认证结果，0-未认证；1-已认证
    private Integer AliIsVerify;

    public String getAliAccount() {
        return AliAccount;
    }

    public void setAliAccount(String aliAccount) {
        AliAccount = aliAccount;
    }

    public String getAliNickName() {
        return AliNickName;
    }

    public void setAliNickName(String aliNickName) {
        AliNickName = aliNickName;
    }

    public String getAliAvatar() {
        return AliAvatar;
    }

    public void setAliAvatar(String aliAvatar) {
        AliAvatar = aliAvatar;
    }

    /**
     * Returns a boxed Integer that stays null until it is set, so unboxing it to int without a
     * check throws NullPointerException.
     */
    public Integer getAliIsVerify() {
        return AliIsVerify;
    }

    public void setAliIsVerify(Integer aliIsVerify) {
        AliIsVerify = aliIsVerify;
    }
}
