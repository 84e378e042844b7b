/*
 * Shows a vertical list of coupon strings in a dialog and hands the one the user taps to
 * OnRbClickListener. builder() creates the list, the adapter and the Dialog, so setCancelable()
 * and show() only work after it. Tapping a row both closes the dialog and reports the choice.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.fentetro.FentetroCarRentClient.Adapter.CouponAdapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.R;

import java.util.List;

public class CouponDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context context;

    private RecyclerView recyclerView;
    private CouponAdapter couponAdapter;

    /**
     * Coupon strings in display order; the adapter position indexes straight into this list.
     */
    private List<String> list;
    private String coupon;
    private String couponStr;

    private OnRbClickListener onRbClickListener = null;

    public CouponDialog(Context context, List<String> list, String couponStr) {
        this.context = context;
        this.list = list;
        this.couponStr = couponStr;
    }

    public CouponDialog builder() {
        View v = LayoutInflater.from(context).inflate(
                R.layout.layout_coupon_dialog, null);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView_coupon);

        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));

        // Rows reuse the cancel-reason item layout.
        couponAdapter = new CouponAdapter(
                R.layout.item_cancel_reason, list);
        recyclerView.setAdapter(couponAdapter);

        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap stores the choice, closes and reports it to the listener when one is set.
                coupon = list.get(position);
                dialog.dismiss();
                if (onRbClickListener != null)
                    onRbClickListener.onRbClick(view, coupon);
            }
        });

        // Stays cancelable, which is the Dialog default, until setCancelable(false) is called.
        dialog = new Dialog(context, R.style.MoneyDialogStyle);
        dialog.setContentView(v);

        return this;
    }

    /**
     * Must follow builder(), as dialog is still null before it.
     */
    public CouponDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public CouponDialog setOnRbClickListener(OnRbClickListener onRbClickListener) {
        this.onRbClickListener = onRbClickListener;
        return this;
    }

    /**
     * Dismisses and reports coupon, which is null until a row has been tapped; nothing happens
     * without a listener.
     */
    @Override
    public void onClick(View v) {
        if (onRbClickListener != null) {
            dialog.dismiss();
            onRbClickListener.onRbClick(v, coupon);
        }
    }

    public interface OnRbClickListener {
        void onRbClick(View view, String coup);
    }
}
