/*
 * Fills a grid of car configuration names, sizing each cell from the current display width every
 * time a row is bound.
 */
package com.fentetro.FentetroCarRentClient.Adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Application.MyApplication;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseViewHolder;
import com.fentetro.FentetroCarRentClient.Bean.CarConfigureBean;
import com.fentetro.FentetroCarRentClient.R;

import java.util.List;

public class CarConfigureAdapter extends BaseQuickAdapter<CarConfigureBean.AnnexListBean, BaseViewHolder> {

    public CarConfigureAdapter(@LayoutRes int layoutResId, @Nullable List<CarConfigureBean.AnnexListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarConfigureBean.AnnexListBean item) {
        TextView txt_configure = holder.getView(R.id.txt_configure);

        // Three items per row across the screen width
        WindowManager wm = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Removes 20 pixels and splits the rest three ways with integer division, dropping any
        // remainder; on a 1080-pixel display each cell is (1080 - 20) / 3 = 353 pixels wide.
        txt_configure.setWidth((width - 20) / 3);
        txt_configure.setText(item.getName());
    }
}
