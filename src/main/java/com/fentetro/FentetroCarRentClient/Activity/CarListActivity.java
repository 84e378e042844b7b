/*
 * Shows a paged list of rental cars for the chosen pick-up and return times, starting from a first
 * page passed in the intent and loading more, re-sorted or re-filtered pages through DataLoadTask.
 * Each request goes out with a numeric code, and messageBack switches on that same code to handle
 * the reply, while messageBackFailed handles failures. Sort and filter values are kept in static
 * fields of ConfigallTea and read on every list request, so values set on other screens also apply
 * here. Choosing a car fetches its detail, and its store detail when it has a store, before
 * SubmitOrderActivity opens.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fentetro.FentetroCarRentClient.Adapter.CarListAdapter;
import com.fentetro.FentetroCarRentClient.Application.MyApplication;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.CarListDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.CarListTotalBean;
import com.fentetro.FentetroCarRentClient.Bean.CompanyDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.SortBrandBean;
import com.fentetro.FentetroCarRentClient.Bean.SortGradeBean;
import com.fentetro.FentetroCarRentClient.Common.ConfigallTea;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.OnReFlashRcyview.NestedRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//车辆列表界面
public class CarListActivity extends BaseTeaActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private CarListAdapter carListAdapter;
    /**
     * Starts empty, but onCreate replaces it with the intent's first page before it is given to
     * the adapter; the item click handlers look up cars in it by adapter position.
     */
    private List<CarListTotalBean.CarListBean> list = new ArrayList<>();
    private CarListTotalBean carListTotalBean;
    private ImageView img_evaluation, img_price, img_distance;
    private LinearLayout lay_evaluation, lay_price, lay_distance;
    /**
     * Page number sent as Page in setData. It goes back to 1 whenever the list is reloaded from
     * the start, is raised by load-more, and is lowered again when a load-more request fails.
     */
    private int pageIndex = 1;//默认第一页
    private int pageSize = 10;//每页条数
    /**
     * Recomputed from every list reply's total; load-more stops once pageIndex reaches it.
     */
    private int maxPageCount;//最大页码
    /**
     * Sent unchanged as CityDM in every list request; nothing in this class changes it.
     */
    private String CityDM = "510100";//当前城市代码
    private String FromDate, ToDate, FromTime, ToTime;//取车、还车日期和时间
    /**
     * Each one is the date, a space, then the time, and both are passed on to SubmitOrderActivity.
     */
    private String getTime, returnTime;
    /**
     * Kept in a field because a car with a store needs a second request, and the handler for the
     * 24582 reply must still pass this detail on.
     */
    private CarListDetailBean carListDetailBean;
    private NestedRefreshLayout refreshLayout;
    /**
     * Built from the filter replies with a leading "不限" entry and also stored in ConfigallTea;
     * those stored copies decide whether the filter screen can open at once.
     */
    private List<SortBrandBean.HotBrandListBean> list_brand;
    private List<SortGradeBean.LevelListBean> list_grade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        FromDate = getIntent().getStringExtra("FromDate");
        ToDate = getIntent().getStringExtra("ToDate");
        FromTime = getIntent().getStringExtra("FromTime");
        ToTime = getIntent().getStringExtra("ToTime");
        carListTotalBean = getIntent().getParcelableExtra("CarListTotalBean");
        // The first page arrives in the intent, so the page count is taken from its total. For
        // example, 25 cars at 10 per page give 3 pages and 20 cars give 2. The caller must supply
        // the CarListTotalBean extra, since it is read without a null check.
        maxPageCount = (carListTotalBean.getTotalCount() + pageSize - 1) / pageSize;//最大页数
        list = carListTotalBean.getCarList();
        getTime = FromDate + " " + FromTime;
        returnTime = ToDate + " " + ToTime;
        // Page 1 is already shown from the intent, so pageIndex stays 1 and the next load-more
        // asks for page 2.
        initView();
        haveHeadLine(true);
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        setData();
    }

    //请求车辆列表数据
    private void setData() {
        // Builds the list query from this screen's dates and paging plus the shared sort and
        // filter values in ConfigallTea, then sends it with code 24597; messageBack handles the
        // reply under that code.
        JSONObject j = new JSONObject();
        try {
            j.put("CityDM", CityDM);
            j.put("CityLat", ConfigallTea.lat);
            j.put("CityLng", ConfigallTea.lon);
            j.put("AddrLat", "");
            j.put("AddrLng", "");
            j.put("FromDate", FromDate);
            j.put("ToDate", ToDate);
            j.put("FromTime", FromTime);
            j.put("ToTime", ToTime);
            j.put("LevelIds", ConfigallTea.LevelIds);
            j.put("BrandIds", ConfigallTea.BrandIds);
            j.put("ModelIds", ConfigallTea.ModelIds);
            j.put("PriceRange", ConfigallTea.PriceRange);
            j.put("RankType", ConfigallTea.RankType);
            j.put("RankValue", ConfigallTea.RankValue);
            j.put("Page", pageIndex);
            j.put("PageNum", pageSize);
            j.put("StoreId", 0);
            j.put("CompanyUUID", "");
            j.put("DataType", 0);
        } catch (JSONException e) {
            // If a put fails, the exception is only printed and the request is still sent with the
            // keys added so far.
            e.printStackTrace();
        }
        // The three sort buttons stay disabled until the reply handler or the failure handler
        // enables them again, so no second sort can start while this request is pending.
        lay_distance.setEnabled(false);
        lay_price.setEnabled(false);
        lay_evaluation.setEnabled(false);
        DataLoadTask.getInstance().loadData((short) 24597, j.toString(), this);
    }

    /**
     * Puts the shared sort back to type 0 with value 0, shows all three arrows pointing up, sets
     * page 1 and empties the list; the caller still has to call setData to load anything.
     */
    private void resetSort() {
        ConfigallTea.RankType = 0;
        ConfigallTea.RankValue = 0;
        pageIndex = 1;
        img_evaluation.setImageResource(R.mipmap.sort_up);
        img_distance.setImageResource(R.mipmap.sort_up);
        img_price.setImageResource(R.mipmap.sort_up);
        list.clear();
        carListAdapter.notifyDataSetChanged();
    }

    /**
     * Must run after setContentView, because setData and messageBackFailed use the views and
     * adapter created here without null checks.
     */
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_carlist);
        refreshLayout = (NestedRefreshLayout) findViewById(R.id.refreshLayout);
        img_distance = (ImageView) findViewById(R.id.img_distance);
        img_price = (ImageView) findViewById(R.id.img_price);
        img_evaluation = (ImageView) findViewById(R.id.img_evaluation);
        lay_distance = (LinearLayout) findViewById(R.id.lay_distance);
        lay_price = (LinearLayout) findViewById(R.id.lay_price);
        lay_evaluation = (LinearLayout) findViewById(R.id.lay_evaluation);
        setAdapter();
        setListener();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), OrientationHelper.VERTICAL, false));
        carListAdapter = new CarListAdapter(R.layout.item_carlist, list);
        recyclerView.setAdapter(carListAdapter);
        onRefresh(carListAdapter);
        // Tapping a row and tapping its rent button do the same thing: show the wait dialog and
        // request that car's detail. The dialog is closed when the detail reply arrives.
        carListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showWaitDialog();
                getDetail(list.get(position).getCarUUID());
            }
        });
        carListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_carlist_rent_car:
                        showWaitDialog();
                        getDetail(list.get(position).getCarUUID());
                        break;
                    default:
                        break;
                }
            }
        });
        // The activity itself receives load-more calls through onLoadMoreRequested.
        carListAdapter.setOnLoadMoreListener(this, recyclerView);
        // Pull-to-refresh keeps the current sort and filters and reloads from page 1; both the
        // reply handler and the failure handler call refreshFinish to stop it.
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                carListAdapter.notifyDataSetChanged();
                pageIndex = 1;
                setData();
            }
        });
    }

    //获取车辆详情
    public void getDetail(String CarUUID) {
        // Sends code 24599 for a single car; messageBack handles the reply.
        JSONObject j = new JSONObject();
        try {
            j.put("CarUUID", CarUUID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 24599, j.toString(), this);
    }

    @Override
    protected void setTitleFunc() {
        setTitle("车辆列表");
    }

    @Override
    protected void setActionBarButtonFunc() {
        // The ids 0 and 1 given here are the ids that actionBarButtonCallBack switches on.
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));
        addRightButton(new ImageTextButton(this, 1, "筛选", null));
    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0:
                finish();
                break;
            case 1:
                // Both filter lists must already be in ConfigallTea for the filter screen to open
                // straight away. Otherwise they are fetched, and the brand reply opens the screen.
                // onActivityResult does not check request code 1.
                if (ConfigallTea.list_grade != null && ConfigallTea.list_brand != null) {
                    Intent intent = new Intent(this, SortActivity.class);
                    startActivityForResult(intent, 1, null);
                } else
                    getSortData();
                break;
        }
    }

    public void setListener() {
        lay_distance.setOnClickListener(this);
        lay_price.setOnClickListener(this);
        lay_evaluation.setOnClickListener(this);
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // The check runs in a Runnable posted with no delay. With maxPageCount 3, the first two
        // calls raise pageIndex to 2 and then 3 and request those pages, and the next call finds 3
        // and ends loading. With no cars, maxPageCount is 0, so loading ends at once. pageIndex is
        // raised before the request is sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex >= maxPageCount) {
                    carListAdapter.loadMoreEnd();
                } else {
                    pageIndex++;
                    setData();
                }
            }
        }, 0);
    }

    @Override
    public void onClick(View v) {
        // Each sort button works the same way with its own RankType: distance 0, price 1,
        // evaluation 2. Tapping the active button while RankValue is 1 sets it to 0 with an up
        // arrow. Any other tap sets RankValue to 1, shows that button's down arrow and puts the
        // other two arrows up. For example, from the default of type 0 with value 0, tapping price
        // gives type 1 with value 1, a second tap gives value 0 and a third gives 1 again. Every
        // tap reloads from page 1.
        switch (v.getId()) {
            case R.id.lay_distance:
                if (ConfigallTea.RankValue == 1 && ConfigallTea.RankType == 0) {
                    ConfigallTea.RankValue = 0;
                    img_distance.setImageResource(R.mipmap.sort_up);
                } else {
                    ConfigallTea.RankValue = 1;
                    img_distance.setImageResource(R.mipmap.sort_down);
                    img_price.setImageResource(R.mipmap.sort_up);
                    img_evaluation.setImageResource(R.mipmap.sort_up);
                }
                ConfigallTea.RankType = 0;
                list.clear();
                carListAdapter.notifyDataSetChanged();
                pageIndex = 1;
                setData();
                break;
            case R.id.lay_price:
                if (ConfigallTea.RankValue == 1 && ConfigallTea.RankType == 1) {
                    ConfigallTea.RankValue = 0;
                    img_price.setImageResource(R.mipmap.sort_up);
                } else {
                    ConfigallTea.RankValue = 1;
                    img_price.setImageResource(R.mipmap.sort_down);
                    img_distance.setImageResource(R.mipmap.sort_up);
                    img_evaluation.setImageResource(R.mipmap.sort_up);
                }
                ConfigallTea.RankType = 1;
                list.clear();
                carListAdapter.notifyDataSetChanged();
                pageIndex = 1;
                setData();
                break;
            case R.id.lay_evaluation:
                if (ConfigallTea.RankValue == 1 && ConfigallTea.RankType == 2) {
                    ConfigallTea.RankValue = 0;
                    img_evaluation.setImageResource(R.mipmap.sort_up);
                } else {
                    ConfigallTea.RankValue = 1;
                    img_evaluation.setImageResource(R.mipmap.sort_down);
                    img_distance.setImageResource(R.mipmap.sort_up);
                    img_price.setImageResource(R.mipmap.sort_up);
                }
                ConfigallTea.RankType = 2;
                list.clear();
                carListAdapter.notifyDataSetChanged();
                pageIndex = 1;
                setData();
                break;
        }
    }

    /**
     * Sends two requests built on one object: code 24627, whose reply is read as grade levels, and
     * code 24611, whose reply is read as brands. FromMobile is added before the second request is
     * sent, so that request carries both CpyUUID and FromMobile.
     */
    private void getSortData() {
        JSONObject j = new JSONObject();
        try {
            j.put("CpyUUID", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 24627, j.toString(), this);

        try {
            j.put("FromMobile", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 24611, j.toString(), this);
    }

    public void getCompanyDetail(String uuid) {
        //0.根据商家uuid获取商家信息
        JSONObject js = new JSONObject();
        try {
            js.put("Content", uuid);
            js.put("Type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The 24582 reply opens SubmitOrderActivity whether or not the store detail comes back
        // with a nonzero code.
        DataLoadTask.getInstance().loadData((short) 24582, js.toString(), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return, whatever the request code, is treated as new filters: the sort
        // goes back to its default and page 1 is loaded again.
        if (resultCode == RESULT_OK) {
            resetSort();
            setData();
        }
    }

    @Override
    public void messageBack(int code, String result) {
        super.messageBack(code, result);
        switch (code) {
            case 24597://车辆列表
                // The sort buttons are enabled again before the reply is checked, so they come
                // back even when the reply is empty.
                lay_distance.setEnabled(true);
                lay_price.setEnabled(true);
                lay_evaluation.setEnabled(true);
                if (!TextUtils.isEmpty(result)) {
                    // These local names hide the fields of the same name. This list holds only the
                    // new page, which addData appends after the rows already shown.
                    CarListTotalBean carListTotalBean = com.alibaba.fastjson.JSONObject.parseObject(result, CarListTotalBean.class);
                    if (carListTotalBean != null) {
                        // A reply with code 0 and no car list is a refused page: it ends like a
                        // failed request.
                        if (carListTotalBean.getCode() == 0 && carListTotalBean.getCarList() == null) {
                            messageBackFailed(0, carListTotalBean.getContent());
                            return;
                        }
                        List<CarListTotalBean.CarListBean> list = carListTotalBean.getCarList();
                        // Recomputed on every page, because a new sort or filter can change the
                        // total.
                        maxPageCount = (carListTotalBean.getTotalCount() + pageSize - 1) / pageSize;//最大页数
                        if (carListAdapter == null)
                            return;
                        // An empty page adds no rows and only sets mNoData.
                        if (list == null || list.size() == 0)
                            mNoData = true;
                        else
                            carListAdapter.addData(list);
                        onRefresh(carListAdapter);
                    }
                }
                if (refreshLayout != null)
                    refreshLayout.refreshFinish();
                break;
            case 24599:
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    carListDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, CarListDetailBean.class);
                    // A nonzero code counts as success here. A car with no StoreUUID goes straight
                    // to order submission; otherwise the store detail is fetched first and the
                    // order screen opens from that reply. An empty result only closes the dialog.
                    if (carListDetailBean != null && carListDetailBean.getCode() != 0) {
                        if (TextUtils.isEmpty(carListDetailBean.getStoreUUID())) {
                            Intent intent = new Intent(CarListActivity.this, SubmitOrderActivity.class);
                            intent.putExtra("carListDetailBean", carListDetailBean);
                            intent.putExtra("getTime", getTime);
                            intent.putExtra("returnTime", returnTime);
                            startActivity(intent);
                        } else {
                            getCompanyDetail(carListDetailBean.getStoreUUID());
                        }
                    } else
                        Toast.makeText(CarListActivity.this, "该订单暂无详情", Toast.LENGTH_SHORT).show();
                }
                break;
            case 24582:
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    CompanyDetailBean companyDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, CompanyDetailBean.class);
                    // Both branches open the same screen; the store detail is attached only when
                    // its code is nonzero.
                    if (companyDetailBean != null && companyDetailBean.getCode() != 0) {
                        Intent intent = new Intent(CarListActivity.this, SubmitOrderActivity.class);
                        intent.putExtra("carListDetailBean", carListDetailBean);
                        intent.putExtra("companyDetailBean", companyDetailBean);
                        intent.putExtra("getTime", getTime);
                        intent.putExtra("returnTime", returnTime);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CarListActivity.this, SubmitOrderActivity.class);
                        intent.putExtra("carListDetailBean", carListDetailBean);
                        intent.putExtra("getTime", getTime);
                        intent.putExtra("returnTime", returnTime);
                        startActivity(intent);
                    }
                }
                break;
            case 24627:
                if (!TextUtils.isEmpty(result)) {
                    SortGradeBean sortGradeBean = com.alibaba.fastjson.JSONObject.parseObject(result, SortGradeBean.class);
                    // The list starts with an entry named "不限" that has only its name set,
                    // followed by the server's levels. A reply with code 0 leaves
                    // ConfigallTea.list_grade unchanged.
                    if (sortGradeBean != null && sortGradeBean.getCode() != 0) {
                        list_grade = new ArrayList<SortGradeBean.LevelListBean>();
                        SortGradeBean.LevelListBean levelListBean = new SortGradeBean.LevelListBean();
                        levelListBean.setName("不限");
                        list_grade.add(levelListBean);
                        list_grade.addAll(sortGradeBean.getLevelList());
                        ConfigallTea.list_grade = list_grade;
                    }
                }
                break;
            case 24611:
                if (!TextUtils.isEmpty(result)) {
                    SortBrandBean sortBrandBean = com.alibaba.fastjson.JSONObject.parseObject(result, SortBrandBean.class);
                    if (sortBrandBean != null) {
                        // Only this brand reply opens the filter screen, using request code 1 as
                        // actionBarButtonCallBack does; a reply with code 0 opens nothing.
                        if (sortBrandBean.getCode() != 0) {
                            list_brand = new ArrayList<SortBrandBean.HotBrandListBean>();
                            SortBrandBean.HotBrandListBean hotBrandListBean = new SortBrandBean.HotBrandListBean();
                            hotBrandListBean.setName("不限");
                            list_brand.add(hotBrandListBean);
                            list_brand.addAll(sortBrandBean.getHotBrandList());
                            ConfigallTea.list_brand = list_brand;
                            Intent intent = new Intent(CarListActivity.this,SortActivity.class);
                            startActivityForResult(intent,1,null);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void messageBackFailed(int errorCode, String error) {
        super.messageBackFailed(errorCode, error);
        // messageBack also calls this directly for a refused list page. In every case it enables
        // the sort buttons again, stops the refresh spinner and shows the error text.
        lay_distance.setEnabled(true);
        lay_price.setEnabled(true);
        lay_evaluation.setEnabled(true);
        // A page that a load-more asked for and did not get is asked for again on retry.
        if (carListAdapter.isLoading())
            pageIndex--;
        onRefresh(carListAdapter);
        if (refreshLayout != null)
            refreshLayout.refreshFinish();
        showPrompt(error);
    }
}
