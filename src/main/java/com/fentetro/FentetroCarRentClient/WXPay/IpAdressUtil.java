/*
 * Gives the IP address sent with a payment order by returning CommonUtil.getNetIp().
 */
package com.fentetro.FentetroCarRentClient.WXPay;

import android.content.Context;

import com.fentetro.FentetroCarRentClient.Util.CommonUtil;

/**
 * 微信下单所需的本机IP（spbill_create_ip）
 */
public class IpAdressUtil {
    public static String getIp(Context context) {
        return CommonUtil.getNetIp();
    }
}
