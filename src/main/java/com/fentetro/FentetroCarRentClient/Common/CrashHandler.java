/*
 * Logs each uncaught exception with its thread name, then passes it on to the default handler that
 * was installed before init ran.
 */
package com.fentetro.FentetroCarRentClient.Common;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常：记录日志后交给原来的默认处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // This check makes repeated init calls harmless. Without it, a second call would record
        // this handler as its own predecessor, and uncaughtException would then call itself
        // without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
