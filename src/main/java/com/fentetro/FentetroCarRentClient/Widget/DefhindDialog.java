/*
 * Shows a non-cancelable notice dialog with a title, content text and one cancel button. The
 * constructor builds the view and Dialog at once, so show() works straight away, and setTvshow()
 * fills the texts, using defaults for empty values. A tap on the button area goes either to
 * OnCancelClickListener, with the button text as reason and id 0, or to a plain click listener set
 * through setCancel(), which takes its place.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.R;

public class DefhindDialog {
    private Dialog dialog;
    private Context context;

    private TextView tv_title, tv_content;
    private TextView tv_cancel;
    private RelativeLayout rl_cancel;

    private OnCancelClickListener onCancelClickListener = null;

    public DefhindDialog(Context context) {
        this.context = context;
        builder();
    }


    private DefhindDialog builder() {
        View v = LayoutInflater.from(context).inflate(
                R.layout.layout_defhind_dialog, null);

        tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_content = (TextView) v.findViewById(R.id.tv_content);
        tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        rl_cancel = (RelativeLayout) v.findViewById(R.id.rl_cancel);
        // Until setCancel() replaces it, a tap on the cancel area goes to the listener given to
        // setOnCancelClickListener(), with the cancel text as the reason.
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onOrderCancelClick(view, tv_cancel.getText().toString(), 0);
                }
            }
        });

        dialog = new Dialog(context, R.style.DialogDefStyle);
        // Back presses and outside touches do not close it; the cancel handler or dismiss() must.
        dialog.setCancelable(false);

        dialog.setContentView(v);

        return this;
    }

    /**
     * For null or empty arguments, title and cancel get fixed default texts and content becomes
     * blank.
     */
    public void setTvshow(String title, String content, String cancel) {

        if (TextUtils.isEmpty(title)) {
            tv_title.setText("温馨提示");
        } else {
            tv_title.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            tv_content.setText("");
        } else {
            tv_content.setText(content);
        }

        if (TextUtils.isEmpty(cancel)) {
            tv_cancel.setText("我知道了");
        } else {
            tv_cancel.setText(cancel);
        }
    }

    /**
     * The new listener replaces the default one, so OnCancelClickListener is no longer called and
     * the passed listener must dismiss the dialog itself if needed.
     */
    public void setCancel(View.OnClickListener listener) {
        if (rl_cancel != null) {
            rl_cancel.setOnClickListener(listener);
        }
    }

    /**
     * A dialog already showing is dismissed first and then shown again, so repeated calls leave
     * one visible dialog.
     */
    public void show() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public DefhindDialog setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        return this;
    }

    public interface OnCancelClickListener {
        /**
         * 取消订单
         *
         * @param reason 取消原因
         * @param id     取消id
         */
        void onOrderCancelClick(View view, String reason, int id);
    }
}
