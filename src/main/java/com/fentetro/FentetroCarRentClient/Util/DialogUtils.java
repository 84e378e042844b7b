/*
 * Only the latest dialog is tracked, in a static field. Each showDialog dismisses the previous one
 * first, so at most one of these dialogs is open at a time.
 */
package com.fentetro.FentetroCarRentClient.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 两个按钮的确认对话框; 保留最近一次显示的对话框, closeDialog() 关闭它.
 */
public class DialogUtils {
    private static AlertDialog dialog;

    public static void showDialog(Context context, String title, String msg, boolean cancelable,
                                  String negativeText, DialogInterface.OnClickListener negativeListener,
                                  String positiveText, DialogInterface.OnClickListener positiveListener) {
        closeDialog();
        // A null listener still gives a button that just dismisses the dialog.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .create();
        dialog.show();
    }

    public static void closeDialog() {
        // A dialog already dismissed by a button or by cancel is skipped, but the reference is
        // cleared in every case.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
