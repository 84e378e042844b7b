/*
 * Formatting and device helpers: money rounding, version name, local IPv4 lookup, RFC 3339 to
 * local time conversion and short toasts.
 */
package com.fentetro.FentetroCarRentClient.Util;

import android.content.Context;
import android.widget.Toast;

import com.fentetro.FentetroCarRentClient.Common.Func;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

public class CommonUtil {
    /**
     * 金额保留两位小数，如 "12.50"、"0.00"
     */
    public static String twodot(double d) {
        return toAccurate(d);
    }

    /**
     * 精确到分的纯数字字符串（无货币符号、无分组），如 "12.50"
     */
    public static String toAccurate(double d) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 is rounded as written and
        // gives "2.68", and 12.5 gives "12.50". NaN or infinity throws NumberFormatException.
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getVersionName(Context context) {
        return Func.packageInfo(context, "versionName");
    }

    /**
     * @return 本机第一个非回环 IPv4 地址，没有则 "127.0.0.1"
     */
    public static String getNetIp() {
        try {
            // Interfaces and addresses are scanned in the order the system lists them, and IPv6
            // addresses are skipped. Any exception during the scan falls back to loopback.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * RFC3339 时间（如 2019-05-01T10:00:00.123+08:00 / Z / 无时区）转为本地时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String RFC3339ToSimpleDate(String str) throws ParseException {
        // Fractional seconds are dropped first. Without a zone, exactly 19 characters remain and
        // the plain pattern is used. A ".123+08:00" tail leaves "+08:00" for a length of 25, and
        // "Z" gives 20; both are parsed with XXX. The output uses the device's default time zone.
        String s = str.trim().replaceFirst("(T\\d{2}:\\d{2}:\\d{2})\\.\\d+", "$1");
        String pattern = s.length() > 19 ? "yyyy-MM-dd'T'HH:mm:ssXXX" : "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(in.parse(s));
    }

    public static void ToastUtil(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
