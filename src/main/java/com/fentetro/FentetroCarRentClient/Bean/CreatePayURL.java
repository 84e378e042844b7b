/*
 * Payment-creation reply whose public fields are read directly. UrlStr and WXPayList are separate
 * results, and PaySum holds the amount as a float.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import java.util.List;

/**
 * 创建支付 (10626) 应答: 支付宝用 UrlStr, 微信用 WXPayList 中的 mweb_url.
 */
public class CreatePayURL extends BaseData {

    public int Code;
    public String Content;
    public String OrderNum;
    public float PaySum;
    public String UrlStr;
    public List<WxPay> WXPayList;

    public static class WxPay extends BaseData {

        private String mweb_url;

        public String getMweb_url() {
            return mweb_url;
        }

        public void setMweb_url(String mweb_url) {
            this.mweb_url = mweb_url;
        }
    }
}
