/*
 * Shows three filter lists for the car search (price, grade and brand) and, when the confirm
 * button is tapped, writes the chosen filters into static fields of ConfigallTea. The option lists
 * are built once and stored in ConfigallTea, so a later visit rebuilds its lists from the stored
 * entries and their checked flags. Grade and brand options are derived from
 * ConfigallTea.list_grade and ConfigallTea.list_brand. Item clicks only change the ischecked
 * flags; onClick reads the flags back into PriceRange, LevelIds and BrandIds and returns
 * RESULT_OK. A RadioGroup switches which of the three lists is visible.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Adapter.SortAdapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.MySortBean;
import com.fentetro.FentetroCarRentClient.Common.ConfigallTea;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置筛选条件
 */

public class SortActivity extends BaseTeaActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Tab group whose checked button decides which of the three RecyclerViews is shown.
     */
    private RadioGroup rg;
    private RecyclerView recyclerView_sort_price, recyclerView_sort_grade, recyclerView_sort_brand;
    /**
     * Option beans for each filter; entry 0 is treated as no restriction and is the one checked
     * when a list is first built.
     */
    private List<MySortBean> list_price = new ArrayList<>();
    private List<MySortBean> list_grade = new ArrayList<>();
    private List<MySortBean> list_brand = new ArrayList<>();
    private SortAdapter sortAdapter_price, sortAdapter_grade, sortAdapter_brand;
    private TextView btn_sort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort);
        initView();
    }

    private void initView() {
        rg = (RadioGroup) findViewById(R.id.rg);
        recyclerView_sort_price = (RecyclerView) findViewById(R.id.recyclerView_sort_price);
        recyclerView_sort_grade = (RecyclerView) findViewById(R.id.recyclerView_sort_grade);
        recyclerView_sort_brand = (RecyclerView) findViewById(R.id.recyclerView_sort_brand);
        btn_sort = (TextView) findViewById(R.id.btn_sort);
        //构建适配器
        setData();
        // setAdapter sets the layout managers and then runs setData a second time.
        setAdapter();
        setListener();
    }

    /**
     * 构建适配器数据
     */
    private void setData() {
        //价格
        if (ConfigallTea.list_price.size() < 1) {
            // Built only while ConfigallTea holds no price options; each id is the upper end of
            // its range, with 0 for no limit and 501 for above 500, e.g. index 2 "￥150-￥300" gets
            // "300".
            List<String> list_price_str = new ArrayList<>();
            list_price_str.add("价格不限");
            list_price_str.add("￥150以下");
            list_price_str.add("￥150-￥300");
            list_price_str.add("￥300-￥500");
            list_price_str.add("￥500以上");
            for (int i = 0; i < list_price_str.size(); i++) {
                MySortBean mySortBean = new MySortBean();
                mySortBean.setName(list_price_str.get(i));
                if (i == 0) {
                    mySortBean.setId("0");
                } else if (i == 1) {
                    mySortBean.setId("150");
                } else if (i == 2) {
                    mySortBean.setId("300");
                } else if (i == 3) {
                    mySortBean.setId("500");
                } else {
                    mySortBean.setId("501");
                }
                if (i == 0) {
                    mySortBean.setIschecked(true);
                } else {
                    mySortBean.setIschecked(false);
                }
                list_price.add(mySortBean);
            }
            // Storing the built list makes the next visit take the else branch instead of
            // rebuilding the defaults.
            ConfigallTea.list_price.clear();
            ConfigallTea.list_price.addAll(list_price);
        } else {
            // Later visits and the second setData pass refill the local list from the stored
            // entries, keeping their checked flags.
            list_price.clear();
            list_price.addAll(ConfigallTea.list_price);
        }
        sortAdapter_price = new SortAdapter(R.layout.item_sort, list_price);
        recyclerView_sort_price.setAdapter(sortAdapter_price);
        sortAdapter_price.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Price is single choice: tapping 0 checks only entry 0, and tapping any other
                // position checks only that entry and clears the rest, including 0.
                if (position == 0) {
                    for (int i = 0; i < list_price.size(); i++) {
                        if (i == 0) {
                            list_price.get(i).setIschecked(true);
                        } else {
                            list_price.get(i).setIschecked(false);
                        }
                    }
                } else {
                    for (int i = 0; i < list_price.size(); i++) {
                        if (i == 0) {
                            list_price.get(0).setIschecked(false);
                        } else if (i == position) {
                            list_price.get(position).setIschecked(true);
                        } else {
                            list_price.get(i).setIschecked(false);
                        }
                    }
                }
                // Redraw every row, because more than one row's flag can change on a single tap.
                sortAdapter_price.notifyDataSetChanged();
            }
        });
        //等级
        if (ConfigallTea.list_grade_sort.size() < 1) {
            // When ConfigallTea.list_grade is null or empty, nothing is built, and list_grade_sort
            // stays empty so the next visit tries again.
            if (ConfigallTea.list_grade != null && ConfigallTea.list_grade.size() > 0) {
                for (int i = 0; i < ConfigallTea.list_grade.size(); i++) {
                    MySortBean mySortBean = new MySortBean();
                    if (i == 0) {
                        mySortBean.setIschecked(true);
                    }
                    mySortBean.setName(ConfigallTea.list_grade.get(i).getName());
                    mySortBean.setId(ConfigallTea.list_grade.get(i).getId());
                    list_grade.add(mySortBean);
                }
                // The same list object is stored, so checks made on this screen stay in
                // ConfigallTea.list_grade_sort for the next visit.
                ConfigallTea.list_grade_sort = list_grade;
            }
        } else {
            // Shares the stored list, so taps here change the stored beans directly.
            list_grade = ConfigallTea.list_grade_sort;
        }
        sortAdapter_grade = new SortAdapter(R.layout.item_sort, list_grade);
        recyclerView_sort_grade.setAdapter(sortAdapter_grade);
        sortAdapter_grade.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    for (int i = 0; i < list_grade.size(); i++) {
                        if (i == 0) {
                            list_grade.get(i).setIschecked(true);
                        } else {
                            list_grade.get(i).setIschecked(false);
                        }
                    }
                } else {
                    // Grade is multi choice: a non-zero tap clears entry 0 and toggles only its
                    // own flag; e.g. starting with 0 checked, tapping 2 and then 3 leaves 2 and 3
                    // checked.
                    for (int i = 0; i < list_grade.size(); i++) {
                        if (i == 0) {
                            list_grade.get(0).setIschecked(false);
                        } else if (i == position) {
                            if (list_grade.get(position).ischecked()) {
                                list_grade.get(position).setIschecked(false);
                            } else {
                                list_grade.get(position).setIschecked(true);
                            }
                        }
                    }
                }
                sortAdapter_grade.notifyDataSetChanged();
            }
        });
        //品牌
        if (ConfigallTea.list_brand_sort.size() < 1) {
            // Built the same way as grade, from ConfigallTea.list_brand, and stored as the same
            // list object in list_brand_sort.
            if (ConfigallTea.list_brand != null && ConfigallTea.list_brand.size() > 0) {
                for (int i = 0; i < ConfigallTea.list_brand.size(); i++) {
                    MySortBean mySortBean = new MySortBean();
                    if (i == 0) {
                        mySortBean.setIschecked(true);
                    }
                    mySortBean.setName(ConfigallTea.list_brand.get(i).getName());
                    mySortBean.setId(ConfigallTea.list_brand.get(i).getId());
                    list_brand.add(mySortBean);
                }
                ConfigallTea.list_brand_sort = list_brand;
            }
        } else {
            list_brand = ConfigallTea.list_brand_sort;
        }
        sortAdapter_brand = new SortAdapter(R.layout.item_sort, list_brand);
        recyclerView_sort_brand.setAdapter(sortAdapter_brand);
        sortAdapter_brand.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    for (int i = 0; i < list_brand.size(); i++) {
                        if (i == 0) {
                            list_brand.get(i).setIschecked(true);
                        } else {
                            list_brand.get(i).setIschecked(false);
                        }
                    }
                } else {
                    // Same multi-choice rule as grade: entry 0 is cleared, and the tapped brand is
                    // toggled while the others keep their state.
                    for (int i = 0; i < list_brand.size(); i++) {
                        if (i == 0) {
                            list_brand.get(0).setIschecked(false);
                        } else if (i == position) {
                            if (list_brand.get(position).ischecked()) {
                                list_brand.get(position).setIschecked(false);
                            } else {
                                list_brand.get(position).setIschecked(true);
                            }
                        }
                    }
                }
                sortAdapter_brand.notifyDataSetChanged();
            }
        });
    }

    private void setAdapter() {
        recyclerView_sort_price.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_sort_grade.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_sort_brand.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // On this second pass the stored lists are already filled, so each list comes from
        // ConfigallTea and new adapters replace the ones set a moment before.
        setData();
    }

    private void setListener() {
        btn_sort.setOnClickListener(this);
        rg.setOnCheckedChangeListener(this);
    }


    @Override
    protected void setTitleFunc() {
        setTitle("设置筛选条件");
    }

    @Override
    protected void setActionBarButtonFunc() {
        // Button id 0 is the one actionBarButtonCallBack treats as back.
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));
    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0://返回
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sort:
                String id_grade = "", id_brand = "";
                // The break after the switch stops at the first checked entry and maps its index
                // to PriceRange; if no entry is checked, PriceRange keeps its previous value.
                for (int i = 0; i < list_price.size(); i++) {
                    if (!list_price.get(i).ischecked()) {
                        continue;
                    }
                    switch (i) {
                        case 0:
                            ConfigallTea.PriceRange = 0;
                            break;
                        case 1:
                            ConfigallTea.PriceRange = 150;
                            break;
                        case 2:
                            ConfigallTea.PriceRange = 300;
                            break;
                        case 3:
                            ConfigallTea.PriceRange = 500;
                            break;
                        case 4:
                            ConfigallTea.PriceRange = 501;
                            break;
                    }
                    break;
                }
                // If entry 0 is checked, there is no grade limit: LevelIds is cleared and
                // collecting stops. Otherwise each checked id is appended with a comma, e.g. ids 3
                // and 7 give "3,7,".
                for (int i = 0; i < list_grade.size(); i++) {
                    if (list_grade.get(0).ischecked()) {
                        ConfigallTea.LevelIds = "";
                        break;
                    }
                    if (list_grade.get(i).ischecked()) {
                        id_grade = id_grade + list_grade.get(i).getId() + ",";
                    }
                }
                for (int i = 0; i < list_brand.size(); i++) {
                    if (list_brand.get(0).ischecked()) {
                        ConfigallTea.BrandIds = "";
                        break;
                    }
                    if (list_brand.get(i).ischecked()) {
                        id_brand = id_brand + list_brand.get(i).getId() + ",";
                    }
                }
                // 列表为空时不限条件
                if (list_grade.isEmpty() || !list_grade.get(0).ischecked()) {
                    // Drops the trailing comma so "3,7," becomes "3,7"; when nothing was collected
                    // LevelIds becomes the empty string, the same value as no limit.
                    if (id_grade.equals("")) {
                        ConfigallTea.LevelIds = id_grade;
                    } else {
                        ConfigallTea.LevelIds = id_grade.substring(0, id_grade.length() - 1);
                    }
                }
                // Same rule for brands: skipped when entry 0 already cleared BrandIds, otherwise
                // the collected ids are stored without the trailing comma.
                if (list_brand.isEmpty() || !list_brand.get(0).ischecked()) {
                    if (id_brand.equals("")) {
                        ConfigallTea.BrandIds = id_brand;
                    } else {
                        ConfigallTea.BrandIds = id_brand.substring(0, id_brand.length() - 1);
                    }
                }
                // The caller gets RESULT_OK and reads the filters from the ConfigallTea fields set
                // above.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shows only the list that belongs to the checked tab and hides the other two.
        if (group.getId() == rg.getId()) {
            switch (checkedId) {
                case R.id.rb_sort_price:
                    recyclerView_sort_price.setVisibility(View.VISIBLE);
                    recyclerView_sort_grade.setVisibility(View.GONE);
                    recyclerView_sort_brand.setVisibility(View.GONE);
                    break;
                case R.id.rb_sort_grade:
                    recyclerView_sort_grade.setVisibility(View.VISIBLE);
                    recyclerView_sort_price.setVisibility(View.GONE);
                    recyclerView_sort_brand.setVisibility(View.GONE);
                    break;
                case R.id.rb_sort_brand:
                    recyclerView_sort_brand.setVisibility(View.VISIBLE);
                    recyclerView_sort_price.setVisibility(View.GONE);
                    recyclerView_sort_grade.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
