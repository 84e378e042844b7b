/*
 * Bottom sheet for filtering cars by one price tab and any number of brands. init() inflates the
 * layout, stretches it to screen width and wires the five price tabs, the brand grid, a clear
 * button and a submit button. Tab taps go through seleTv() and set subprice. Grid taps toggle the
 * highlight on HotBrandListBean items and keep their ids in brands, and the grid shows only what
 * setBrandDate() supplies. Submit passes subprice and brands to subOnClickListener, then
 * dismisses.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Bean.SortBrandBean;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.Util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogsortCar extends Dialog {
    /**
     * Price tabs in order tv_00 to tv_04; the array index matches the pos passed to seleTv().
     */
    private TextView[] tvPrice = new TextView[5];
    private GridView gd_view;
    private Context context;
    private TextView tv_sub;
    private List<String> brands = new ArrayList<>();
    private boolean defBoolen = false;

    /**
     * Price value of the selected tab; 0 when no tab is selected or the first one is.
     */
    private int subprice = 0;
    private subOnClickListener subOnClickListener;

    /**
     * No listener is set here, so tv_sub reports nothing and only closes the sheet.
     */
    public DialogsortCar(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        init(context);
    }

    /**
     * The listener given here receives the filter on submit; the style is fixed to DialogDefStyle.
     */
    public DialogsortCar(@NonNull Context mContext, subOnClickListener listener) {
        super(mContext, R.style.DialogDefStyle);
        this.context = mContext;
        this.subOnClickListener = listener;
        init(mContext);
    }

    private void init(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sortcar_dialog, null);
        setContentView(view);

        // Width becomes the full screen width in pixels, and a 200dp top margin leaves space above
        // the sheet.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.topMargin = DensityUtils.dp2px(mContext, 200);
        view.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        TextView tv_00 = (TextView) view.findViewById(R.id.tv_00);
        TextView tv_01 = (TextView) view.findViewById(R.id.tv_01);
        TextView tv_02 = (TextView) view.findViewById(R.id.tv_02);
        TextView tv_03 = (TextView) view.findViewById(R.id.tv_03);
        TextView tv_04 = (TextView) view.findViewById(R.id.tv_04);

        tvPrice[0] = tv_00;
        tvPrice[1] = tv_01;
        tvPrice[2] = tv_02;
        tvPrice[3] = tv_03;
        tvPrice[4] = tv_04;
        // Tab 0 starts selected while indexpos is still -1, so a first tap on it goes through the
        // select-alone branch and keeps it selected.
        tv_00.setSelected(true);
        // myOnClickListener is already set here although it is declared below, because instance
        // field initializers run after super() and before the constructor calls init().
        tv_00.setOnClickListener(myOnClickListener);
        tv_01.setOnClickListener(myOnClickListener);
        tv_02.setOnClickListener(myOnClickListener);
        tv_03.setOnClickListener(myOnClickListener);
        tv_04.setOnClickListener(myOnClickListener);

        gd_view = (GridView) view.findViewById(R.id.gd_view);
        adapter = new sortCarAdpter();

        gd_view.setAdapter(adapter);
        gd_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Toggle: brands holds the ids of highlighted brands, and an id is removed only if
                // present.
                if (gdviewData.get(i).isDefBg()) {
                    gdviewData.get(i).setDefBg(false);
                    if (brands.contains(gdviewData.get(i).getId())) {
                        brands.remove(gdviewData.get(i).getId());
                    }
                } else {
                    gdviewData.get(i).setDefBg(true);
                    brands.add(gdviewData.get(i).getId());
                }

                adapter.notifyDataSetChanged();

            }
        });

        view.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unselecting tab 0 first makes seleTv(0) end with it selected in both branches:
                // if indexpos is 0 the toggle turns it back on, otherwise it is selected alone.
                // Then all brand highlights, brands and subprice are reset.
                tvPrice[0].setSelected(false);
                seleTv(0);
                for (SortBrandBean.HotBrandListBean data : gdviewData) {
                    data.setDefBg(false);
                }
                brands.clear();
                subprice = 0;
                adapter.notifyDataSetInvalidated();
            }
        });
        tv_sub = (TextView) view.findViewById(R.id.tv_sub);
        tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller receives the brands list itself, not a copy, so later taps in this
                // dialog change it.
                if (subOnClickListener != null)
                    subOnClickListener.subID(subprice, brands);
                dismiss();
            }
        });
    }

    /**
     * Last tab passed to seleTv(); -1 means no tab has been tapped yet.
     */
    private int indexpos = -1;

    /**
     * A second tap on the same tab toggles its highlight, and a different tab is selected alone.
     * A tab toggled off leaves no price filter (subprice 0).
     */
    private void seleTv(int pos) {
        if (indexpos == pos) {

            if (tvPrice[pos].isSelected()) {
                tvPrice[pos].setSelected(false);
            } else {
                tvPrice[pos].setSelected(true);
            }
        } else {

            for (int i = 0; i < tvPrice.length; i++) {
                if (pos == i) {
                    tvPrice[i].setSelected(true);
                } else {
                    tvPrice[i].setSelected(false);
                }
            }
        }
        indexpos = pos;
    }


    public interface subOnClickListener {
        void subID(int prices, List<String> brands);
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Example: tapping tv_01 selects it and sets 150; tapping it again toggles it off, and
            // the check below resets subprice to 0.
            switch (v.getId()) {
                case R.id.tv_00:
                    seleTv(0);
                    subprice = 0;
                    break;
                case R.id.tv_01:
                    seleTv(1);
                    subprice = 150;
                    break;
                case R.id.tv_02:
                    seleTv(2);
                    subprice = 300;
                    break;
                case R.id.tv_03:
                    seleTv(3);
                    subprice = 500;
                    break;
                case R.id.tv_04:
                    seleTv(4);
                    subprice = 501;
                    break;
            }
            // v.isSelected() reflects the state seleTv() has just set, because the switch runs
            // first.
            if (!v.isSelected())
                subprice = 0;

        }
    };

    /**
     * Grid items; empty until setBrandDate() is called, and initialised before init() binds the
     * adapter to it.
     */
    private List<SortBrandBean.HotBrandListBean> gdviewData = new ArrayList<>();

    /**
     * Only the grid items are replaced; brands keeps ids selected before, even if those brands are
     * no longer shown.
     */
    public void setBrandDate(List<SortBrandBean.HotBrandListBean> data) {
        // The caller's list is copied element by element, so adding or removing in it later does
        // not change the grid, while the bean objects and their highlight flags are shared.
        gdviewData.clear();
        gdviewData.addAll(data);
        adapter.notifyDataSetChanged();
    }

    private sortCarAdpter adapter;

    private class sortCarAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            return gdviewData.size();
        }

        @Override
        public SortBrandBean.HotBrandListBean getItem(int position) {
            return gdviewData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions stand in as ids; the grid click handler indexes gdviewData by position.
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are inflated once and then reused through the ViewHolder stored as the view's
            // tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_sortcar_dialog_item, null);
                holder = new ViewHolder();
                holder.gd_tvband = (TextView) view.findViewById(R.id.gd_tvband);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The highlight follows isDefBg(), so toggles and clears show after the notify calls.
            if (getItem(i).isDefBg()) {
                holder.gd_tvband.setSelected(true);
            } else {
                holder.gd_tvband.setSelected(false);
            }

            // A null or empty name is shown as blank text.
            holder.gd_tvband.setText(TextUtils.isEmpty(getItem(i).getName()) ? "" : getItem(i).getName());
            return view;
        }
    }

    public void setClickListener(View.OnClickListener onClickListener) {

    }

    static class ViewHolder {
        public TextView gd_tvband;
    }
}
