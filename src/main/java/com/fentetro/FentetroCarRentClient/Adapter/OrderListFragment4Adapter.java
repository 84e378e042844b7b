/*
 * Fills one order-list row from an OrderList4ItemBean.OrderListBean, showing the car photo, order
 * number, status label, car name with its spec line, and rental length. The base adapter receives
 * the row layout and data through the constructor, and convert writes every view in the row from
 * its item.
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
import com.fentetro.FentetroCarRentClient.Bean.OrderList4ItemBean;
import com.fentetro.FentetroCarRentClient.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class OrderListFragment4Adapter extends BaseQuickAdapter<OrderList4ItemBean.OrderListBean, BaseViewHolder> {
    public OrderListFragment4Adapter(@LayoutRes int layoutResId, @Nullable List<OrderList4ItemBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList4ItemBean.OrderListBean item) {
        // The row layout supplied to the constructor has to contain these eight ids, since they
        // are fetched anew on each bind.
        ImageView img_photo = helper.getView(R.id.img_photo);
        TextView txt_order_id = helper.getView(R.id.txt_order_id);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView txt_order_car = helper.getView(R.id.txt_order_car);
        TextView txt_order_car_structure = helper.getView(R.id.txt_order_car_structure);
        TextView txt_order_car_displacement = helper.getView(R.id.txt_order_car_displacement);
        TextView txt_order_car_seat = helper.getView(R.id.txt_order_car_seat);
        TextView txt_order_rent_time = helper.getView(R.id.txt_order_rent_time);
        // Loading via the application context ties the request to the application's lifecycle, not
        // a screen's. The placeholder is drawn until the image loads, and crossFade then fades it
        // in.
        Glide.with(MyApplication.getInstance().getApplicationContext())
                .load(item.getCarImg())
                .placeholder(R.mipmap.placeholder_img)
                .crossFade()
                .into(img_photo);
        txt_order_id.setText("订单编号: " + item.getOrderNum());
        // Labels exist only for RStatus values 1, 3 and 4: paid, renting and completed; others show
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
        // Brand and model are concatenated and all spaces are removed afterwards, so "Audi " with
        // "A4 L" yields "AudiA4L". A null value joins as the text null.
        txt_order_car.setText((item.getBrand() + item.getModel()).replace(" ", ""));
        // Setting visibility in both branches lets a recycled row bring back a structure view that
        // an earlier item hid. Null and empty both count as missing.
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
            // The " | " separator is added only with a present engine output, so 2.5T is shown as
            // " | 2.5T".
            txt_order_car_displacement.setText(" | " + item.getEngineOutput());
        }
        // The seat count always shows with its separator, because it has no empty check. The
        // amount gets 天 appended, so 7 shows 7天.
        txt_order_car_seat.setText(" | " + item.getSeatCount());
        txt_order_rent_time.setText(item.getAmount() + "天");

    }
}
