/*
 * Binds one summary row per order: number, status text, order time, name, car count and deal
 * total.
 */
package com.fentetro.FentetroCarRentClient.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseViewHolder;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemBelowBean;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.Util.CommonUtil;

import java.util.List;

public class OrderBelowListItem extends BaseQuickAdapter<OrderItemBelowBean.OrderListBean, BaseViewHolder> {

    public OrderBelowListItem(@LayoutRes int layoutResId, @Nullable List<OrderItemBelowBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderItemBelowBean.OrderListBean item) {
        TextView tv_ordernum = holder.getView(R.id.tv_ordernum);

        TextView tv_ordername = holder.getView(R.id.tv_ordername);
        TextView tv_ordertime = holder.getView(R.id.tv_ordertime);
        TextView tv_carnum = holder.getView(R.id.tv_carnum);
        TextView tv_ordertotal = holder.getView(R.id.tv_ordertotal);
        TextView tv_orderstate = holder.getView(R.id.tv_orderstate);

        // Each text field falls back to an empty string when null or empty, so a recycled row
        // never keeps the previous order's text.
        tv_ordernum.setText(!TextUtils.isEmpty(item.getOrderNum()) ? item
                .getOrderNum() : "");
        tv_orderstate.setText(!TextUtils.isEmpty(item.getStatusStr()) ? item
                .getStatusStr() : "");
        tv_ordertime.setText(!TextUtils.isEmpty(item.getOrderTime()) ? item
                .getOrderTime() : "");
        // Counts above zero print with the 辆 suffix, so 3 gives "3辆"; zero or a negative count
        // prints "0辆".
        tv_carnum.setText(item.getRCarCount() > 0 ? item.getRCarCount() + "辆"
                : "0辆");
        tv_ordername.setText(!TextUtils.isEmpty(item.getOrderName()) ? item
                .getOrderName() : "");
        // A total of zero or less shows ￥0.00 without calling CommonUtil.twodot; anything above
        // zero is passed through it after the ￥ sign.
        tv_ordertotal.setText(item.getDealSum() <= 0 ? "￥0.00" : "￥"
                + CommonUtil.twodot(item.getDealSum()));
    }
}
