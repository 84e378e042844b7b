/*
 * Binds each rental order to a row with the car photo, order number, status label, car name,
 * optional structure and engine output, seat count and rental length in days. The label comes from
 * the numeric RStatus, and the optional fields are hidden or shown on every bind so recycled rows
 * stay consistent.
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
import com.fentetro.FentetroCarRentClient.Bean.OrderList1ItemBean;
import com.fentetro.FentetroCarRentClient.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class OrderListFragment1Adapter extends BaseQuickAdapter<OrderList1ItemBean.OrderListBean, BaseViewHolder> {

    public OrderListFragment1Adapter(@LayoutRes int layoutResId, @Nullable List<OrderList1ItemBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderList1ItemBean.OrderListBean item) {
        ImageView img_photo = holder.getView(R.id.img_photo);
        TextView txt_order_id = holder.getView(R.id.txt_order_id);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView txt_order_car = holder.getView(R.id.txt_order_car);
        TextView txt_order_car_structure = holder.getView(R.id.txt_order_car_structure);
        TextView txt_order_car_displacement = holder.getView(R.id.txt_order_car_displacement);
        TextView txt_order_car_seat = holder.getView(R.id.txt_order_car_seat);
        TextView txt_order_rent_time = holder.getView(R.id.txt_order_rent_time);
        // Glide shows the placeholder while the photo loads and cross-fades it in once it arrives.
        Glide.with(MyApplication.getInstance().getApplicationContext()).load(item.getCarImg())
                .placeholder(R.mipmap.placeholder_img).crossFade().into(img_photo);
        txt_order_id.setText("订单编号: " + item.getOrderNum());
        // Spaces are stripped after joining brand and model, but unlike the car list the （最远）
        // marker is kept.
        txt_order_car.setText((item.getBrand() + item.getModel()).replace(" ", ""));
        // Only statuses 1, 3 and 4 have labels; any other status shows none, also in a recycled
        // row.
        if(item.getRStatus()==1){
            tv_status.setText("已付款");
        }else if(item.getRStatus()==3){
            tv_status.setText("租赁中");
        }else if(item.getRStatus()==4){
        tv_status.setText("已完成");
        }else{
            tv_status.setText("");
        }
        // Hiding on empty and re-showing with text otherwise keeps a reused row from showing
        // another order's structure or engine output.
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
            txt_order_car_displacement.setText(" | " + item.getEngineOutput());
        }
        // Seat count gets only the separator, with no unit after the number.
        txt_order_car_seat.setText(" | " + item.getSeatCount());
        // Amount is printed with the 天 suffix, so 3 gives "3天".
        txt_order_rent_time.setText(item.getAmount() + "天");
    }
}
