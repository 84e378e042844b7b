/*
 * Carries an account's verification flags and its phone number, where Mobile starts out as an
 * empty string.
 */
package com.fentetro.FentetroCarRentClient.Bean;

public class AccountStatusInfoData extends BaseData {
    public int MobileIsVerify;
    public int PayPwdIsSet;// 支付密码是否设置
    public int AlipayIsVerify;
    public String Mobile = "";
}
