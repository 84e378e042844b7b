/*
 * Logs under the simple name of the given class as tag. String.valueOf lets a null message print
 * as "null".
 */
package com.fentetro.FentetroCarRentClient.Common;

import android.util.Log;

/**
 * 以类名为标签的日志
 */
public class MyLog {
    private final String tag;

    public MyLog(Class<?> clazz) {
        tag = clazz.getSimpleName();
    }

    public void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void i(String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
