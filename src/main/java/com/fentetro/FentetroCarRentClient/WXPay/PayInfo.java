/*
 * Plain data holder for one WeChat Pay unified-order request. It does no validation, formatting or
 * signing, so callers must fill in and sign the values themselves.
 */
package com.fentetro.FentetroCarRentClient.WXPay;

/**
 * 微信统一下单参数, 字段名即统一下单 XML 的元素名.
 */
public class PayInfo {

    private String appid;
    private String mch_id;
    private String device_info;
    /**
     * Random string that makes each request distinct; it is also part of the signed content.
     */
    private String nonce_str;
    /**
     * Signature over the other parameters. Under the unified-order rules it is computed once every
     * other field is final and is left out of its own calculation.
     */
    private String sign;
    private String sign_type;
    private String body;
    private String detail;
    private String attach;
    /**
     * Merchant-side order number, which must be unique within the merchant account.
     */
    private String out_trade_no;
    private String fee_type;
    /**
     * Amount in fen, the smallest currency unit, which is why it is an int: 12.50 yuan is sent as
     * 1250.
     */
    private int total_fee;
    /**
     * IpAdressUtil.getIp produces the value for this field as a dotted IPv4 string.
     */
    private String spbill_create_ip;
    /**
     * time_start and time_expire use the compact yyyyMMddHHmmss form when set.
     */
    private String time_start;
    private String time_expire;
    private String goods_tag;
    /**
     * Server URL that WeChat Pay notifies with the payment result.
     */
    private String notify_url;
    /**
     * Payment channel. "MWEB" is the H5 type, whose response carries the mweb_url that
     * WXWebActivity loads.
     */
    private String trade_type;
    private String limit_pay;
    private String scene_info;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getDevice_info() {
        return device_info;
    }


    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign_type() {
        return sign_type;
    }


    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDetail() {
        return detail;
    }


    public String getAttach() {
        return attach;
    }


    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getFee_type() {
        return fee_type;
    }


    public int getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public String getSpbill_create_ip() {
        return spbill_create_ip;
    }

    public void setSpbill_create_ip(String spbill_create_ip) {
        this.spbill_create_ip = spbill_create_ip;
    }

    public String getTime_start() {
        return time_start;
    }


    public String getTime_expire() {
        return time_expire;
    }


    public String getGoods_tag() {
        return goods_tag;
    }


    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getLimit_pay() {
        return limit_pay;
    }


    public String getScene_info() {
        return scene_info;
    }

}
