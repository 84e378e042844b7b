/*
 * Builds a signed unified-order request for WeChat Pay, sends it, and also signs PayReq objects
 * the same way. xiaDan fills a PayInfo from the class constants, a fresh nonce and a time-based
 * order number. It signs the PayInfo with getRequestSign, stores the sign, turns everything into
 * XML with payInfo2Xml and POSTs it on a new thread, reporting back through OnWXListener. The sign
 * must be computed before setSign, because payInfo2Xml writes whatever sign the PayInfo holds.
 * getResponeSign signs a PayReq with the same scheme: fields joined in key order, the secret
 * appended last, and the uppercase MD5 taken.
 */
package com.fentetro.FentetroCarRentClient.WXPay;

import android.content.Context;
import android.text.TextUtils;

import com.fentetro.FentetroCarRentClient.Common.MD5;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

/**
 * @类 名 ：PayUtils
 * @功能描述 ：向微信后台请求预订单号
 */
public class PayUtils {

    /**
     * Sent as appid, both in the request XML and in the string that is signed.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String MCH_ID = "YOUR_MCH_ID";
    /**
     * Appended as &key= to both sign strings; in this file it only feeds the MD5 input and is
     * never written into the request XML.
     */
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String SIGN_TYPE = "MD5";
    public static final String TRADE_TYPE = "APP";
    /**
     * Order description sent as body; its Chinese text is turned into bytes with the platform
     * default charset, both when it is signed and when it is sent.
     */
    public static final String BODY = "来噢-租车APP";
    public static final String FEE_TYPE = "CNY";
    public static final String NOTIFY_URL = "http://wxpay.weixin.qq.com/pub_v2/pay/notify.v2.php";
    public static final String out_trade_no_suffix = "LAIOAPP_FORWX2018";//订单号后缀

    /**
     * Endpoint that xiaDan POSTs the order XML to.
     */
    public static final String ODER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    public static void main(String[] args) {
        // Prints the current epoch time in milliseconds; concatenating it with a string literal
        // turns the long into text.
        System.out.println("" + System.currentTimeMillis());
    }

    /**
     * 获取设备号
     */
    public static String getDevice_info() {
        // Fixed value; xiaDan does not set device_info, so that field is left out of both the
        // request and its sign.
        return "WEB";
    }

    /**
     * 产生随机字符串的方法
     */
    public static String create_nonce_str() {
        // A UUID string has 36 characters including four hyphens; removing them leaves 32 hex
        // characters, which xiaDan uses as nonce_str.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 获取响应参数的签名
     */
    public static String getResponeSign(PayReq info) {
        // Returns null for a null PayReq; otherwise returns the uppercase MD5 hex of the joined
        // fields.
        String sign = null;
        if (info == null) {
            return sign;
        }
        StringBuilder temp = new StringBuilder();
        String appId = info.appId;
        String nonceStr = info.nonceStr;
        String packageValue = info.packageValue;
        String partnerId = info.partnerId;
        String prepayId = info.prepayId;
        String timeStamp = info.timeStamp;
        // Fields are appended in ascending key order (appid, noncestr, package, partnerid,
        // prepayid, timestamp) because the digest covers that exact string; any reordering changes
        // the sign.
        if (!TextUtils.isEmpty(appId)) {
            temp.append("appid=").append(appId);
        }
        if (!TextUtils.isEmpty(nonceStr)) {
            temp.append("&noncestr=").append(nonceStr);
        }
        // package and timestamp are appended without the emptiness check that guards the other
        // fields.
        temp.append("&package=").append(packageValue);

        if (!TextUtils.isEmpty(partnerId)) {

            temp.append("&partnerid=").append(partnerId);
        }
        if (!TextUtils.isEmpty(prepayId)) {
            temp.append("&prepayid=").append(prepayId);
        }
        temp.append("&timestamp=").append(timeStamp);

        // The secret goes last, after all fields, so the hashed text has the form
        // appid=A&noncestr=N&package=P&partnerid=M&prepayid=X&timestamp=T&key=K.
        temp.append("&key=").append(API_KEY);
        sign = MD5.getMessageDigest(temp.toString().getBytes())
                .toUpperCase();
        return sign;
    }

    /**
     * 获取请求参数的签名
     */
    public static String getRequestSign(PayInfo info) {
        // Returns null for a null PayInfo. The sign field is never read here, so any sign already
        // stored does not affect the result.
        String sign = null;
        if (info == null) {
            return sign;
        }
        StringBuilder temp = new StringBuilder();
        String appid = info.getAppid();
        String mch_id = info.getMch_id();
        String device_info = info.getDevice_info();
        String nonce_str = info.getNonce_str();
        String sign_type = info.getSign_type();
        String body = info.getBody();
        String detail = info.getDetail();
        String attach = info.getAttach();
        String out_trade_no = info.getOut_trade_no();
        String fee_type = info.getFee_type();
        int total_fee = info.getTotal_fee();
        String spbill_create_ip = info.getSpbill_create_ip();
        String time_start = info.getTime_start();
        String time_expire = info.getTime_expire();
        String goods_tag = info.getGoods_tag();
        String notify_url = info.getNotify_url();
        String trade_type = info.getTrade_type();
        String limit_pay = info.getLimit_pay();
        String scene_info = info.getScene_info();

        // Keys are tested in ascending ASCII order from appid to trade_type. An empty or null
        // value drops both the key and the value, so a missing field is simply absent rather than
        // appearing as key= with nothing after it.
        if (!TextUtils.isEmpty(appid)) {
            temp.append("appid=").append(appid);
        }
        if (!TextUtils.isEmpty(attach)) {
            temp.append("&attach=").append(attach);
        }
        if (!TextUtils.isEmpty(body)) {
            temp.append("&body=").append(body);
        }
        if (!TextUtils.isEmpty(detail)) {
            temp.append("&detail=").append(detail);
        }
        if (!TextUtils.isEmpty(device_info)) {
            temp.append("&device_info=").append(device_info);
        }
        if (!TextUtils.isEmpty(fee_type)) {
            temp.append("&fee_type=").append(fee_type);
        }
        if (!TextUtils.isEmpty(goods_tag)) {
            temp.append("&goods_tag=").append(goods_tag);
        }
        if (!TextUtils.isEmpty(limit_pay)) {
            temp.append("&limit_pay=").append(limit_pay);
        }
        if (!TextUtils.isEmpty(mch_id)) {
            temp.append("&mch_id=").append(mch_id);
        }
        if (!TextUtils.isEmpty(nonce_str)) {
            temp.append("&nonce_str=").append(nonce_str);
        }
        if (!TextUtils.isEmpty(notify_url)) {
            temp.append("&notify_url=").append(notify_url);
        }
        if (!TextUtils.isEmpty(out_trade_no)) {
            temp.append("&out_trade_no=").append(out_trade_no);
        }
        if (!TextUtils.isEmpty(scene_info)) {
            temp.append("&scene_info=").append(scene_info);
        }
        if (!TextUtils.isEmpty(sign_type)) {
            temp.append("&sign_type=").append(sign_type);
        }
        if (!TextUtils.isEmpty(spbill_create_ip)) {
            temp.append("&spbill_create_ip=").append(spbill_create_ip);
        }
        if (!TextUtils.isEmpty(time_expire)) {
            temp.append("&time_expire=").append(time_expire);
        }
        if (!TextUtils.isEmpty(time_start)) {
            temp.append("&time_start=").append(time_start);
        }
        // total_fee is an int and is always included; for money 100 the string gets
        // &total_fee=100, placed between time_start and trade_type.
        temp.append("&total_fee=").append(total_fee);
        if (!TextUtils.isEmpty(trade_type)) {
            temp.append("&trade_type=").append(trade_type);
        }
        // The key is appended last and is part of the hashed input only.
        temp.append("&key=").append(API_KEY);
        // getBytes() uses the platform default charset, the same one the PrintWriter in xiaDan
        // uses to encode the request body.
        sign = MD5.getMessageDigest(temp.toString().getBytes())
                .toUpperCase();
        return sign;
    }

    /**
     * 获取订单号: to the millisecond, so orders placed within one second differ; with the suffix
     * it stays within WeChat's 32 characters.
     */
    public static String getOutTradeNo() {
        Calendar calendar = Calendar.getInstance();
        // The pattern gives 15 digits: two each for year, month, day, hour, minute and second,
        // plus three for milliseconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
        String outTradeNo = dateFormat.format(calendar.getTime());
        // Adding the 17-character suffix makes 32 characters in total.
        outTradeNo = outTradeNo + out_trade_no_suffix;// 加上后缀.
        return outTradeNo;
    }

    /**
     * Each byte becomes two hex characters through byteToHexStr, so n bytes give 2n characters; an
     * empty array gives an empty string.
     */
    public static String byteToStr(byte[] byteArray) {
        String strDigest = "";
        for (int i = 0; i < byteArray.length; i++) {
            strDigest += byteToHexStr(byteArray[i]);
        }
        return strDigest;
    }

    public static String byteToHexStr(byte mByte) {
        char[] Digit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
                'B', 'C', 'D', 'E', 'F'};
        char[] tempArr = new char[2];
        // Before the shift the byte is widened to int with sign extension, and the mask with 0x0F
        // keeps only the high nibble; for (byte) 0xFF this gives index 15, which is 'F'.
        tempArr[0] = Digit[(mByte >>> 4) & 0X0F];
        // Low nibble; 0xFF gives "FF" and 0x0A gives "0A", so the result is always two uppercase
        // digits.
        tempArr[1] = Digit[mByte & 0X0F];
        String s = new String(tempArr);
        return s;
    }

    /**
     * 生成xml文件
     */
    public static String payInfo2Xml(PayInfo info) {
        // A null PayInfo yields an empty string rather than an empty xml element.
        StringBuilder builder = new StringBuilder();
        if (info == null) {
            return builder.toString();
        }

        builder.append("<xml>");

        String appid = info.getAppid();
        String mch_id = info.getMch_id();
        String device_info = info.getDevice_info();
        String nonce_str = info.getNonce_str();
        String sign = info.getSign();
        String sign_type = info.getSign_type();
        String body = info.getBody();
        String detail = info.getDetail();
        String attach = info.getAttach();
        String out_trade_no = info.getOut_trade_no();
        String fee_type = info.getFee_type();
        int total_fee = info.getTotal_fee();
        String spbill_create_ip = info.getSpbill_create_ip();
        String time_start = info.getTime_start();
        String time_expire = info.getTime_expire();
        String goods_tag = info.getGoods_tag();
        String notify_url = info.getNotify_url();
        String trade_type = info.getTrade_type();
        String limit_pay = info.getLimit_pay();
        String scene_info = info.getScene_info();
        // Each non-empty field becomes one child element with its value inserted as is; empty or
        // null fields are left out, the same way getRequestSign skips them.
        if (!TextUtils.isEmpty(appid)) {

            builder.append("<appid>").append(appid).append("</appid>");
        }

        if (!TextUtils.isEmpty(mch_id)) {

            builder.append("<mch_id>").append(mch_id).append("</mch_id>");
        }

        if (!TextUtils.isEmpty(device_info)) {

            builder.append("<device_info>").append(device_info)
                    .append("</device_info>");
        }

        if (!TextUtils.isEmpty(nonce_str)) {

            builder.append("<nonce_str>").append(nonce_str)
                    .append("</nonce_str>");
        }

        // Unlike getRequestSign, this method includes the sign, so the sign has to be set on the
        // PayInfo before this call.
        if (!TextUtils.isEmpty(sign)) {

            builder.append("<sign>").append(sign).append("</sign>");
        }

        if (!TextUtils.isEmpty(sign_type)) {

            builder.append("<sign_type>").append(sign_type)
                    .append("</sign_type>");
        }

        if (!TextUtils.isEmpty(body)) {

            builder.append("<body>").append(body).append("</body>");
        }

        if (!TextUtils.isEmpty(detail)) {

            builder.append("<detail>").append(detail).append("</detail>");
        }

        if (!TextUtils.isEmpty(attach)) {

            builder.append("<attach>").append(attach).append("</attach>");
        }

        if (!TextUtils.isEmpty(out_trade_no)) {

            builder.append("<out_trade_no>").append(out_trade_no)
                    .append("</out_trade_no>");
        }

        if (!TextUtils.isEmpty(fee_type)) {

            builder.append("<fee_type>").append(fee_type).append("</fee_type>");
        }

        // total_fee is always written, even when it is zero.
        builder.append("<total_fee>").append(total_fee).append("</total_fee>");

        if (!TextUtils.isEmpty(spbill_create_ip)) {

            builder.append("<spbill_create_ip>").append(spbill_create_ip)
                    .append("</spbill_create_ip>");
        }

        if (!TextUtils.isEmpty(time_start)) {

            builder.append("<time_start>").append(time_start)
                    .append("</time_start>");
        }

        if (!TextUtils.isEmpty(time_expire)) {

            builder.append("<time_expire>").append(time_expire)
                    .append("</time_expire>");
        }

        if (!TextUtils.isEmpty(goods_tag)) {

            builder.append("<goods_tag>").append(goods_tag)
                    .append("</goods_tag>");
        }

        if (!TextUtils.isEmpty(notify_url)) {

            builder.append("<notify_url>").append(notify_url)
                    .append("</notify_url>");
        }

        if (!TextUtils.isEmpty(trade_type)) {

            builder.append("<trade_type>").append(trade_type)
                    .append("</trade_type>");
        }

        if (!TextUtils.isEmpty(limit_pay)) {

            builder.append("<limit_pay>").append(limit_pay)
                    .append("</limit_pay>");
        }

        if (!TextUtils.isEmpty(scene_info)) {

            builder.append("<scene_info>").append(scene_info)
                    .append("</scene_info>");
        }

        builder.append("</xml>");

        return builder.toString();
    }

    /**
     * Places an order with money as total_fee. The method returns at once and reports the outcome
     * later through listener, from a background thread.
     */
    public static void xiaDan(Context context, final OnWXListener listener, int money) {
        PayInfo info = new PayInfo();
        info.setAppid(PayUtils.APP_ID);
        info.setMch_id(PayUtils.MCH_ID);
        info.setNonce_str(PayUtils.create_nonce_str());
        info.setBody(PayUtils.BODY);
        info.setOut_trade_no(PayUtils.getOutTradeNo());
        info.setTotal_fee(money);
        info.setSpbill_create_ip(IpAdressUtil.getIp(context));
        info.setNotify_url(PayUtils.NOTIFY_URL);// 此路径是微信服务器调用支付结果通知路径.
        info.setTrade_type(PayUtils.TRADE_TYPE);
        // The sign is computed before setSign, so the signed string leaves out the sign field;
        // payInfo2Xml then writes the sign together with the other fields.
        String sign = PayUtils.getRequestSign(info);
        info.setSign(sign);
        final String xmlData = PayUtils.payInfo2Xml(info);

        // Network I/O runs off the calling thread, so listener callbacks arrive on this worker
        // thread and a UI caller must switch threads itself.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL(ODER_URL);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    // The PrintWriter encodes the XML with the platform default charset; closing
                    // it finishes the request body before the response code is read.
                    PrintWriter pw = new PrintWriter(conn.getOutputStream());
                    pw.write(xmlData);
                    pw.flush();
                    pw.close();

                    // getResponseCode sends the request and waits for the status line.
                    int code = conn.getResponseCode();
                    if (code == 200) {

                        // On a 200 response the raw response stream is passed to the listener
                        // unread; this code does not parse it.
                        InputStream is = conn.getInputStream();

                        if (listener != null) {

                            // The callback runs synchronously, so the listener must finish reading
                            // the stream before it returns, because disconnect follows.
                            listener.onWXResultForInputStream(is);

                        }
                    } else if (listener != null) {
                        // Any status other than 200 is reported as a null result.
                        listener.onWXResult(null);
                    }
                    conn.disconnect();

                } catch (MalformedURLException e) {
                    // MalformedURLException is a subclass of IOException, so its handler must come
                    // first to be reachable; both handlers report null.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onWXResult(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onWXResult(null);
                    }
                }

            }
        }).start();
    }

    /**
     * @方法功能：将输入流转为字符串
     */
    private static String inputstream2String(InputStream is) {
        // Reads 1024-byte chunks until read returns -1, then decodes all the bytes as UTF-8; an
        // IOException gives null.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
                baos.flush();
            }
            return baos.toString("utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] inputstream2Byte(InputStream is) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
                baos.flush();
            }
            // Decodes the bytes as UTF-8 and re-encodes them with the platform default charset
            // instead of returning the bytes as read.
            return baos.toString("utf-8").getBytes();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @接口功能描述 ：向微信后台请求预订单号返回接口
     */
    public interface OnWXListener {
        /** result 为 null: 下单请求失败(网络错误或非 200 应答) */
        void onWXResult(String result);

        /**
         * Receives the open response body on the worker thread; the connection is disconnected as
         * soon as this callback returns.
         */
        void onWXResultForInputStream(InputStream is);
    }

}
