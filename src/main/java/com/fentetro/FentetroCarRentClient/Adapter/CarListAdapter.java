/*
 * Binds each available rental car to a row: photo, cleaned-up name, optional structure and engine
 * output, seat count, distance, whole-number price and a credit star image. The rent button is
 * registered for clicks on each bind, so the screen that owns the adapter can react per row.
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
import com.fentetro.FentetroCarRentClient.Bean.CarListTotalBean;
import com.fentetro.FentetroCarRentClient.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class CarListAdapter extends BaseQuickAdapter<CarListTotalBean.CarListBean, BaseViewHolder> {

    public CarListAdapter(@LayoutRes int layoutResId, @Nullable List<CarListTotalBean.CarListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarListTotalBean.CarListBean item) {
        ImageView img_star = holder.getView(R.id.img_star);
        ImageView img_carlist_photo = holder.getView(R.id.img_carlist_photo);
        TextView txt_carlist_car = holder.getView(R.id.txt_carlist_car);
        TextView txt_carlist_car_configure1 = holder.getView(R.id.txt_carlist_car_configure1);
        TextView txt_carlist_car_displacement = holder.getView(R.id.txt_carlist_car_displacement);
        TextView txt_carlist_car_seat = holder.getView(R.id.txt_carlist_car_seat);
        TextView txt_carlist_distance = holder.getView(R.id.txt_carlist_distance);
        TextView txt_carlist_price = holder.getView(R.id.txt_carlist_price);

        holder.addOnClickListener(R.id.btn_carlist_rent_car);
        // Glide shows the placeholder until the photo loads, then cross-fades to it; using the
        // application context ties the load to the app rather than to one screen.
        Glide.with(MyApplication.getInstance().getApplicationContext()).load(item.getCarImg())
                .placeholder(R.mipmap.placeholder_img).crossFade().into(img_carlist_photo);

        // Brand and model are joined directly, then the literal marker （最远） and every space are
        // removed; brand "AB " and model "C 1（最远）" give "ABC1".
        String carName = item.getBrand() + item.getModel();
        carName = carName.replace("（最远）", "");
        carName = carName.replace(" ", "");
        txt_carlist_car.setText(carName);
        // Each optional field hides its view when empty and re-shows it otherwise, so a recycled
        // row doesn't keep another car's visibility.
        if (!TextUtils.isEmpty(item.getStructure())) {
            txt_carlist_car_configure1.setText(item.getStructure());
            txt_carlist_car_configure1.setVisibility(View.VISIBLE);
        } else {
            txt_carlist_car_configure1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getEngineOutput())) {
            txt_carlist_car_displacement.setText(" | " + item.getEngineOutput());
            txt_carlist_car_displacement.setVisibility(View.VISIBLE);
        } else {
            txt_carlist_car_displacement.setVisibility(View.GONE);
        }
        // Seat count gets a separator in front and the 座 suffix after, so 5 becomes " | 5座".
        txt_carlist_car_seat.setText(" | " + item.getSeatCount() + "座");
        txt_carlist_distance.setText(item.getDistance());
        // The cast truncates toward zero, so a rent price of 199.9 displays as 199.
        txt_carlist_price.setText((int) item.getRentPrice() + "");

        // Ranks 0 to 5 pick the matching star image; any other rank leaves img_star as it was.
        switch (item.getCreditRank()) {
            case 0:
                img_star.setImageResource(R.mipmap.star_0);
                break;
            case 1:
                img_star.setImageResource(R.mipmap.star_1);
                break;
            case 2:
                img_star.setImageResource(R.mipmap.star_2);
                break;
            case 3:
                img_star.setImageResource(R.mipmap.star_3);
                break;
            case 4:
                img_star.setImageResource(R.mipmap.star_4);
                break;
            case 5:
                img_star.setImageResource(R.mipmap.star_5);
                break;
            default:
                break;
        }
    }
}
