/*
 * Binds each cancellation reason to a list row, showing its text and a selected or unselected mark
 * taken from the item's checked flag. The flag is read on every bind, so changing it and redrawing
 * the row updates the mark.
 */
package com.fentetro.FentetroCarRentClient.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseViewHolder;
import com.fentetro.FentetroCarRentClient.Bean.CancelReasonBean;
import com.fentetro.FentetroCarRentClient.R;

import java.util.List;

public class CancelReasonAdapter extends BaseQuickAdapter<CancelReasonBean.ReasonListBean, BaseViewHolder> {


    public CancelReasonAdapter(@LayoutRes int layoutResId, @Nullable List<CancelReasonBean.ReasonListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, CancelReasonBean.ReasonListBean item) {
        ImageView img_cancel_reason = holder.getView(R.id.img_cancel_reason);
        TextView txt_cancel_reason = holder.getView(R.id.txt_cancel_reason);
        // Both branches set the image, so a recycled row never keeps the mark of the item it
        // showed before.
        if (item.isChecked()) {
            img_cancel_reason.setImageResource(R.drawable.selected);
        } else {
            img_cancel_reason.setImageResource(R.drawable.noselected);
        }
        txt_cancel_reason.setText(item.getReason());
    }
}
