/*
 * Fills one order-list row from an OrderList2ItemBean.OrderListBean, showing the car photo, order
 * number, status label, car name with its spec line, and rental length. The constructor hands the
 * row layout and the list to the base adapter, and convert writes every view of a row from its
 * item.
 */
package com.fentetro.FentetroCarRentClient.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Application.MyApplication;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseViewHolder;
import com.fentetro.FentetroCarRentClient.Bean.OrderList2ItemBean;
import com.fentetro.FentetroCarRentClient.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class OrderListFragment2Adapter extends BaseQuickAdapter<OrderList2ItemBean.OrderListBean, BaseViewHolder> {
    public OrderListFragment2Adapter(@LayoutRes int layoutResId, @Nullable List<OrderList2ItemBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList2ItemBean.OrderListBean item) {
        // These eight ids come from the row layout passed to the constructor and are looked up
        // again on each bind.
        ImageView img_photo = helper.getView(R.id.img_photo);
        TextView txt_order_id = helper.getView(R.id.txt_order_id);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView txt_order_car = helper.getView(R.id.txt_order_car);
        TextView txt_order_car_structure = helper.getView(R.id.txt_order_car_structure);
        TextView txt_order_car_displacement = helper.getView(R.id.txt_order_car_displacement);
        TextView txt_order_car_seat = helper.getView(R.id.txt_order_car_seat);
        TextView txt_order_rent_time = helper.getView(R.id.txt_order_rent_time);
        // Loading through the application context ties the request to the application's lifecycle
        // rather than to one screen. The placeholder shows until the image is ready, then
        // crossFade fades it in.
        Glide.with(MyApplication.getInstance().getApplicationContext())
                .load(item.getCarImg())
                .placeholder(R.mipmap.placeholder_img)
                .crossFade()
                .into(img_photo);
        txt_order_id.setText("订单编号: " + item.getOrderNum());
        // Only RStatus values 1, 3 and 4 get a label here: paid, renting and completed; others show
        // none, also in a recycled row.
        if (item.getRStatus() == 1) {
            tv_status.setText("已付款");
        } else if (item.getRStatus() == 3) {
            tv_status.setText("租赁中");
        } else if (item.getRStatus() == 4) {
            tv_status.setText("已完成");
        } else {
            tv_status.setText("");
        }
        // Brand and model are joined, then every space is removed, so "Audi " and "A4 L" give
        // "AudiA4L". A null part is concatenated as the text null.
        txt_order_car.setText((item.getBrand() + item.getModel()).replace(" ", ""));
        // Both branches set visibility, so a recycled row that hid this view shows it again for an
        // item that has a structure. Null and empty strings both hide it.
        if (TextUtils.isEmpty(item.getStructure())) {
            txt_order_car_structure.setVisibility(View.GONE);
        } else {
            txt_order_car_structure.setVisibility(View.VISIBLE);
            txt_order_car_structure.setText(item.getStructure());
        }
        if (TextUtils.isEmpty(item.getEngineOutput())) {
            txt_order_car_displacement.setVisibility(View.GONE);
        } else {
            txt_order_car_displacement.setVisibility(View.VISIBLE);
            // The " | " prefix is added only when engine output exists, so 2.0T shows as " |
            // 2.0T".
            txt_order_car_displacement.setText(" | " + item.getEngineOutput());
        }
        // Seat count is not checked for empty, so it always shows with its separator. The rent
        // length gets 天 appended, so an amount of 3 shows as 3天.
        txt_order_car_seat.setText(" | " + item.getSeatCount());
        txt_order_rent_time.setText(item.getAmount() + "天");
    }
}
