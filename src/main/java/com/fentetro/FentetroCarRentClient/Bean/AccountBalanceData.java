/*
 * Holds an account's balances and the state of a transfer request as boxed values that stay null
 * until set, and it is Serializable through its base class.
 */
package com.fentetro.FentetroCarRentClient.Bean;

/***
 * 账户余额实体
 */
public class AccountBalanceData extends BaseData {
    // 总余额
    private Double Balance;
    // 支付宝余额
    private Double AliPayBalance;
    // 微信余额
    private Double WeChatBalance;
    // 正常：0 在处理：1
    private Integer TransferStatus;
    // 转账申请处理状态，给用户预留的文字信息。
    private String TransferStatusMsg;

    /**
     * Stored exactly as given; nothing here adds up or checks the total against the Alipay and
     * WeChat balances.
     */
    public Double getBalance() {
        return Balance;
    }

    public void setBalance(Double balance) {
        Balance = balance;
    }

    public Double getAliPayBalance() {
        return AliPayBalance;
    }

    public void setAliPayBalance(Double aliPayBalance) {
        AliPayBalance = aliPayBalance;
    }

    public Double getWeChatBalance() {
        return WeChatBalance;
    }

    public void setWeChatBalance(Double weChatBalance) {
        WeChatBalance = weChatBalance;
    }

    /**
     * Boxed, so it is null when never set; check for null or compare with equals before treating
     * it as a number.
     */
    public Integer getTransferStatus() {
        return TransferStatus;
    }

    public void setTransferStatus(Integer transferStatus) {
        TransferStatus = transferStatus;
    }

    public String getTransferStatusMsg() {
        return TransferStatusMsg;
    }

    public void setTransferStatusMsg(String transferStatusMsg) {
        TransferStatusMsg = transferStatusMsg;
    }
}
