/*
 * Static helpers that forward data-center start and stop, look up PackageInfo fields by
 * reflection, and check mobile numbers.
 */
package com.fentetro.FentetroCarRentClient.Common;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.fentetro.FentetroCarRentClient.Service.DataCenter;

public class Func {
    /**
     * 启动数据中心（直接创建 DataCenter 单例）
     */
    public static void startDataCenter(Context context) {
        // Config.init must already have run, because start reads the server host and port from
        // Config.
        DataCenter.start();
    }

    /**
     * 停止数据中心
     */
    public static void stopDataCenter(Context context) {
        DataCenter.stop();
    }

    /**
     * @param field PackageInfo 的字段名，如 "versionName"
     * @return 字段值，取不到时返回""
     */
    public static String packageInfo(Context context, String field) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Any public PackageInfo field can be read this way, and an int field comes back as
            // decimal text. An unknown field name throws, and the method then returns "".
            Object value = PackageInfo.class.getField(field).get(info);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 中国大陆11位手机号
     */
    public static boolean isMobileNO(String mobiles) {
        // String.matches needs the whole string to match: exactly 11 digits, a 1 followed by 3–9.
        // So a "+86" prefix or embedded spaces fail.
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }
}
