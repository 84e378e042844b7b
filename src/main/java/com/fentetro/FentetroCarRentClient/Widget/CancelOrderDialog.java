/*
 * Shows a non-cancelable dialog where the user picks an order-cancel reason from a list or types
 * one, then reports the chosen text and id through OnOrderCancelClickListener. builder() inflates
 * the layout, wires the list and buttons and creates the Dialog, so it must run before show() or
 * dismiss(). Row taps keep a single checked bean in the shared reason list and record its id and
 * text. The submit button fills any gaps from the typed text or the checked beans. The dialog
 * stays open after submit, so the listener has to call dismiss().
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Adapter.CancelReasonAdapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Bean.CancelReasonBean;
import com.fentetro.FentetroCarRentClient.Common.ConfigallTea;
import com.fentetro.FentetroCarRentClient.R;

import java.util.List;

public class CancelOrderDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context context;

    private ImageView img_close;
    private EditText edt_reason;

    private RecyclerView recyclerView;
    private CancelReasonAdapter cancelReasonAdapter;
    private TextView btn_order_cancel;

    /**
     * Same list object as ConfigallTea.list_reason, so checked flags set here stay on those beans
     * for later dialogs that use that list.
     */
    private List<CancelReasonBean.ReasonListBean> list_reason = ConfigallTea.list_reason;

    /**
     * Id of the tapped reason; 0 means no row was tapped in this dialog.
     */
    private int id;
    private String reason = "";

    private OnOrderCancelClickListener onOrderCancelClickListener = null;

    public CancelOrderDialog(Context context) {
        this.context = context;
    }

    public CancelOrderDialog builder() {
        View v = LayoutInflater.from(context).inflate(
                R.layout.layout_cancel_order_dialog, null);

        img_close = (ImageView) v.findViewById(R.id.img_close);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView_reason);

        edt_reason = (EditText) v.findViewById(R.id.edt_reason);
        btn_order_cancel = (TextView) v.findViewById(R.id.btn_order_cancel);

        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));

        cancelReasonAdapter = new CancelReasonAdapter(
                R.layout.item_cancel_reason, list_reason);
        recyclerView.setAdapter(cancelReasonAdapter);

        cancelReasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly the tapped row ends checked and all others unchecked; e.g. tapping
                // position 2 of 4 checks bean 2 and clears beans 0, 1 and 3.
                for (int i = 0; i < list_reason.size(); i++) {
                    if (i == position) {
                        id = list_reason.get(i).getId();
                        list_reason.get(i).setChecked(true);

                        // For id 6 the reason is cleared, so onClick() falls back to the text
                        // typed in edt_reason.
                        if (id == 6) {
                            reason = "";
                        } else {
                            reason = list_reason.get(i).getReason();
                        }
                    } else {
                        list_reason.get(i).setChecked(false);
                    }
                }

                cancelReasonAdapter.notifyDataSetChanged();
            }
        });

        btn_order_cancel.setOnClickListener(this);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Back presses and outside touches do not close it, so img_close or dismiss() has to.
        dialog = new Dialog(context, R.style.MoneyDialogStyle);
        dialog.setCancelable(false);
        dialog.setContentView(v);

        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public CancelOrderDialog setOnOrderCancelClickListener(OnOrderCancelClickListener onOrderCancelClickListener) {
        this.onOrderCancelClickListener = onOrderCancelClickListener;
        return this;
    }

    /**
     * Does nothing without a listener. An empty reason is replaced by the trimmed typed text. If
     * no row was tapped (id 0), checked beans left in the shared list supply id and reason, with
     * the last checked one winning and overwriting typed text.
     */
    @Override
    public void onClick(View v) {
        if (onOrderCancelClickListener != null) {

            if (TextUtils.isEmpty(reason)) {
                reason = edt_reason.getText().toString().trim();
            }
            if (id == 0) {
                for (int i = 0; i < list_reason.size(); i++) {
                    if (list_reason.get(i).isChecked()) {
                        id = list_reason.get(i).getId();
                        reason = list_reason.get(i).getReason();
                    }
                }
            }

            onOrderCancelClickListener.onOrderCancelClick(v, reason, id);
        }
    }

    public interface OnOrderCancelClickListener {
        /**
         * 取消订单
         *
         * @param reason 取消原因
         * @param id     取消id
         */
        void onOrderCancelClick(View view, String reason, int id);
    }
}
