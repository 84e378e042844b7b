/*
 * Renders the coupon choice list, where each row uses the same icon and text view ids as the
 * cancel-reason row.
 */
package com.fentetro.FentetroCarRentClient.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseViewHolder;
import com.fentetro.FentetroCarRentClient.R;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * data may be null, as the annotation allows, and is handed straight to the base adapter.
     */
    public CouponAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView img_cancel_reason = holder.getView(R.id.img_cancel_reason);
        TextView txt_cancel_reason = holder.getView(R.id.txt_cancel_reason);
        View line = holder.getView(R.id.line_coupon);
        // Every row hides its divider and shows the selected icon with the fixed label 不使用优惠券,
        // whatever string the item holds.
        line.setVisibility(View.GONE);

        img_cancel_reason.setImageResource(R.drawable.selected);
        txt_cancel_reason.setText("不使用优惠券");
    }
}
