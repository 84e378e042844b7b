/*
 * Binds a list of MySortBean choices, with each row showing the item's name and an icon chosen by
 * its ischecked flag.
 */
package com.fentetro.FentetroCarRentClient.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseViewHolder;
import com.fentetro.FentetroCarRentClient.Bean.MySortBean;
import com.fentetro.FentetroCarRentClient.R;

import java.util.List;

public class SortAdapter extends BaseQuickAdapter<MySortBean, BaseViewHolder> {
    public SortAdapter(@LayoutRes int layoutResId, @Nullable List<MySortBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySortBean item) {
        TextView txt_sort = helper.getView(R.id.txt_sort);
        ImageView img_sort = helper.getView(R.id.img_sort);
        txt_sort.setText(item.getName());
        // Both branches set the image, so a recycled row never keeps the previous item's icon.
        // Changing a choice means changing the bean and binding the row again.
        if (item.ischecked()) {
            img_sort.setImageResource(R.drawable.selected);
        } else {
            img_sort.setImageResource(R.drawable.noselected);
        }

    }
}
