/*
 * Fills one order-list row from an OrderList3ItemBean.OrderListBean, showing the car photo, order
 * number, status label, car name with its spec line, and rental length. The layout and list go to
 * the base adapter through the constructor, and convert sets each view of a row from the item it
 * is given.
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
import com.fentetro.FentetroCarRentClient.Bean.OrderList3ItemBean;
import com.fentetro.FentetroCarRentClient.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class OrderListFragment3Adapter extends BaseQuickAdapter<OrderList3ItemBean.OrderListBean, BaseViewHolder> {
    public OrderListFragment3Adapter(@LayoutRes int layoutResId, @Nullable List<OrderList3ItemBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList3ItemBean.OrderListBean item) {
        // All eight ids have to be present in the row layout given to the constructor, because
        // each bind fetches them from the holder.
        ImageView img_photo = helper.getView(R.id.img_photo);
        TextView txt_order_id = helper.getView(R.id.txt_order_id);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView txt_order_car = helper.getView(R.id.txt_order_car);
        TextView txt_order_car_structure = helper.getView(R.id.txt_order_car_structure);
        TextView txt_order_car_displacement = helper.getView(R.id.txt_order_car_displacement);
        TextView txt_order_car_seat = helper.getView(R.id.txt_order_car_seat);
        TextView txt_order_rent_time = helper.getView(R.id.txt_order_rent_time);
        // The application context keeps this load bound to the application's lifecycle instead of
        // an activity. The placeholder stays in place until the car image loads, and crossFade
        // blends it in.
        Glide.with(MyApplication.getInstance().getApplicationContext())
                .load(item.getCarImg())
                .placeholder(R.mipmap.placeholder_img)
                .crossFade()
                .into(img_photo);
        txt_order_id.setText("订单编号: " + item.getOrderNum());
        // Only RStatus values 1, 3 and 4 map to a label: paid, renting and completed; others show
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
        // The brand and model texts are concatenated and every space is stripped, so "Audi " plus
        // "A4 L" shows "AudiA4L". A null brand or model is joined as the text null.
        txt_order_car.setText((item.getBrand() + item.getModel()).replace(" ", ""));
        // Visibility is set in both branches, so a recycled row whose structure view was hidden
        // shows it again for the next item that has one. Either null or "" hides it.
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
            // The separator is written only together with a present engine output, for example
            // 1.6L becomes " | 1.6L".
            txt_order_car_displacement.setText(" | " + item.getEngineOutput());
        }
        // The seat line has no empty check, so it always appears with its " | " prefix. The amount
        // is suffixed with 天, so 5 reads 5天.
        txt_order_car_seat.setText(" | " + item.getSeatCount());
        txt_order_rent_time.setText(item.getAmount() + "天");
    }
}
