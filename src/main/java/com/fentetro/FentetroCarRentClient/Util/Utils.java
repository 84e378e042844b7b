/*
 * Miscellaneous helpers: manifest meta-data lookup, a one-button notice dialog and a global
 * double-tap guard.
 */
package com.fentetro.FentetroCarRentClient.Util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;

public class Utils {
    private static long lastRunTime;

    /**
     * @return AndroidManifest 中 application 的 meta-data 值，没有则 null
     */
    public static String getMetaValue(Context context, String metaKey) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.get(metaKey) != null) {
                // Any value type is turned into a string, so an integer meta-data entry comes back
                // as its decimal text.
                return String.valueOf(ai.metaData.get(metaKey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void showDialog(Activity activity, String msg) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(msg).setPositiveButton("确定", null).show();
    }

    /**
     * @return 距上次（未被拦截的）调用不足500毫秒时返回true，用于防止重复点击
     */
    public static boolean fastRun() {
        long now = SystemClock.elapsedRealtime();
        // Rejected calls don't move lastRunTime, so calls at 1000, 1300 and 1600 ms return false,
        // true and false. The very first call is never blocked, and every caller shares the same
        // timer.
        if (lastRunTime != 0 && now >= lastRunTime && now - lastRunTime < 500) {
            return true;
        }
        lastRunTime = now;
        return false;
    }
}
