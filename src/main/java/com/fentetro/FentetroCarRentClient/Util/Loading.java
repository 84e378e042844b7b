/*
 * Keeps one static progress dialog. show replaces any open one and uses the base_waiting string
 * when no message is given.
 */
package com.fentetro.FentetroCarRentClient.Util;

import android.app.ProgressDialog;
import android.content.Context;

import com.fentetro.FentetroCarRentClient.R;

/**
 * 全局加载框 (与页面基类的等待框互不相干), close() 关闭.
 */
public class Loading {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        show(context, context.getString(R.string.base_waiting));
    }

    public static void show(Context context, String msg) {
        close();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // Only outside touches are blocked. The back key can still cancel the dialog, after which
        // close just clears the reference.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
