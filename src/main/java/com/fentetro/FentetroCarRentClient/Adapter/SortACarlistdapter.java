package com.fentetro.FentetroCarRentClient.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseViewHolder;
import com.fentetro.FentetroCarRentClient.Bean.SortGradeBean;
import com.fentetro.FentetroCarRentClient.R;

import java.util.List;

/**
 * Binds one level-list entry as a text label. An entry whose id is null or empty is drawn as
 * selected.
 */
public class SortACarlistdapter extends BaseQuickAdapter<SortGradeBean.LevelListBean, BaseViewHolder> {
    public SortACarlistdapter(@LayoutRes int layoutResId, @Nullable List<SortGradeBean.LevelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortGradeBean.LevelListBean item) {
        TextView txt_sort = helper.getView(R.id.txt_sort);
        txt_sort.setText(item.getName());
        // TextUtils.isEmpty treats both null and "" as empty, so either id marks the entry
        // selected; any other entry is drawn unselected, also in a recycled row.
        txt_sort.setSelected(TextUtils.isEmpty(item.getId()));
    }
}
