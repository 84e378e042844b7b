/*
 * Shows a paged, sortable list of rental cars for the dates and times passed in the launching
 * intent, and leads a tapped car to the order form. Each request goes out through DataLoadTask
 * with a numeric command, and every reply comes back through messageBack, which branches on that
 * command: 24597 list pages, 24599 car detail, 24582 company detail, 24611 brands and 24627
 * levels. Filter and sort choices live in ConfigallTea's static fields, which setData reads on
 * every list request. A level, sort, filter or refresh change empties the rows, resets pageIndex
 * to 1 and calls setData. Load-more raises pageIndex until maxPageCount is reached.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentetro.FentetroCarRentClient.Adapter.CarListAdapter;
import com.fentetro.FentetroCarRentClient.Adapter.SortACarlistdapter;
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
import com.fentetro.FentetroCarRentClient.TCP.IResponseListener;
import com.fentetro.FentetroCarRentClient.Widget.DialogsortCar;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.OnReFlashRcyview.NestedRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CarListActivityNew extends BaseTeaActivity implements View.OnClickListener {

    /**
     * Row data shared with carListAdapter, which is built over this same list, so clearing it and
     * notifying empties the view.
     */
    private List<CarListTotalBean.CarListBean> list = new ArrayList<>();
    private RecyclerView recyclerView;

    private CarListAdapter carListAdapter;

    private NestedRefreshLayout refreshLayout;
    private ImageView img_distance, img_price, img_evaluation;
    private LinearLayout lay_distance, lay_price, lay_evaluation;
    private TextView tv_distance, tv_price;
    /**
     * pageIndex is 1-based and is sent as Page; pageSize is sent as PageNum and used to derive
     * maxPageCount.
     */
    private int pageIndex = 1, pageSize = 10;
    /**
     * Set from each list reply's TotalCount; it stays 0 until the first reply, so a load-more
     * before then ends at once.
     */
    private int maxPageCount;
    /** Counts the list requests; only the reply to the newest one reaches the list. */
    private int listRequest;

    /**
     * Sent unchanged in every list request; nothing in this class reassigns it.
     */
    private String CityDM = "510100";

    /**
     * Date and time joined with a space; a missing extra yields the text "null" in that place,
     * since Java string concatenation prints null that way.
     */
    private String getTime, returnTime;

    /**
     * Replaced in onCreate by the intent extra (default 1), then by the CustomerType in every list
     * reply, and sent with list and detail requests.
     */
    private int CustomerType = -1;


    /**
     * Built on the first tap of lay_evaluation and reused after that.
     */
    private DialogsortCar sorcar;

    /**
     * Stays null until a 24611 reply with a nonzero code arrives.
     */
    private List<SortBrandBean.HotBrandListBean> brandData;

    /**
     * Text view of the level row now marked selected, so the next level tap can unmark it.
     */
    private TextView txt_sort;
    private RecyclerView recysort;

    private SortACarlistdapter sortAdapter;
    /**
     * Filled by the 24627 reply, with a leading "全部" row whose id is empty at position 0.
     */
    private List<SortGradeBean.LevelListBean> sortList = new ArrayList<>();
    /**
     * Kept from the 24599 reply so the later 24582 reply can forward it to the order form.
     */
    private CarListDetailBean carListDetailBean;
    private CarListTotalBean carListTotalBean;
    private String FromDate;
    private String ToDate;
    private String FromTime;
    private String ToTime;
    /**
     * These three extras default to 0 and are only forwarded to SubmitOrderActivity.
     */
    private long ExrareceiveTime;
    private long ExrareturnTime;
    private long ExradayCount;
    private String bdLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list_new);
        FromDate = getIntent().getStringExtra("FromDate");
        ToDate = getIntent().getStringExtra("ToDate");
        FromTime = getIntent().getStringExtra("FromTime");
        ToTime = getIntent().getStringExtra("ToTime");
        CustomerType = getIntent().getIntExtra("CustomerType", 1);
        ExrareceiveTime = getIntent().getLongExtra("ExrareceiveTime", 0);
        ExrareturnTime = getIntent().getLongExtra("ExrareturnTime", 0);
        ExradayCount = getIntent().getLongExtra("ExradayCount", 0);
        bdLocation = getIntent().getStringExtra("bdLocation");
        //这是下订单时所需要的时间
        getTime = FromDate + " " + FromTime;
        returnTime = ToDate + " " + ToTime;

        // Views and adapters must exist before setData, which calls setEnabled on lay_distance and
        // lay_price.
        initView();
        haveHeadLine(true);
        // Only CustomerType 0 gets the plain list title; any other value, including the default 1,
        // gets the company title.
        if (CustomerType == 0) {
            setTitle("车辆列表");
        } else {
            setTitle("签约企业用车");
        }
        // Three requests go out together; their replies reach messageBack in any order, which is
        // why the brand reply checks whether the dialog already exists.
        setData();
        getCmdsort();
        getCmdBrand();
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        setData();
    }

    /**
     * Returns the rank to type 0, value 0 and starts again from an empty first page; level, brand
     * and price filters are left as they are.
     */
    private void resetSort() {
        ConfigallTea.RankType = 0;
        ConfigallTea.RankValue = 0;
        pageIndex = 1;
        list.clear();
        carListAdapter.notifyDataSetChanged();
    }

    public void initView() {

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_carlist);
        recysort = (RecyclerView) findViewById(R.id.recysort);
        refreshLayout = (NestedRefreshLayout) findViewById(R.id.refreshLayout);
        img_distance = (ImageView) findViewById(R.id.img_distance);
        img_price = (ImageView) findViewById(R.id.img_price);
        img_evaluation = (ImageView) findViewById(R.id.img_evaluation);
        lay_distance = (LinearLayout) findViewById(R.id.lay_distance);
        lay_price = (LinearLayout) findViewById(R.id.lay_price);
        lay_evaluation = (LinearLayout) findViewById(R.id.lay_evaluation);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_price = (TextView) findViewById(R.id.tv_price);
        setAdapter();
        setListener();
    }

    /**
     * Wires both lists: car rows with item and rent-button taps plus load-more and
     * pull-to-refresh, and the level list that filters them.
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.VERTICAL, false));
        carListAdapter = new CarListAdapter(R.layout.item_carlist, list);
        recyclerView.setAdapter(carListAdapter);
        onRefresh(carListAdapter);
        carListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The wait dialog is closed when the 24599 reply arrives.
                showWaitDialog();
                getDetail(list.get(position).getCarUUID());
            }
        });

        recysort.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.VERTICAL, false));
        sortAdapter = new SortACarlistdapter(R.layout.item_carlist_sort, sortList);
        recysort.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the "全部" row and clears the level filter; any other row keeps only
                // the digits of its id, so "A-12" becomes "12".
                if (position != 0) {
                    String levelId = sortList.get(position).getId();
                    String regEx = "[^0-9]";
                    Pattern p = Pattern.compile(regEx);
                    ConfigallTea.LevelIds = p.matcher(levelId).replaceAll("").trim();
                } else {
                    ConfigallTea.LevelIds = "";
                }
                // Unmarks row 0 and the previously marked row before marking the tapped one, so at
                // most the tapped row is shown selected.
                TextView sortTextView = (TextView) adapter.getViewByPosition(recysort, 0, R.id.txt_sort);
                // Row 0 has no view while it is scrolled off screen.
                if (sortTextView != null)
                    sortTextView.setSelected(false);
                if (txt_sort != null) {
                    txt_sort.setSelected(false);
                }

                // Requires the root of item_carlist_sort to be a RelativeLayout, otherwise this
                // cast throws ClassCastException.
                RelativeLayout ll = (RelativeLayout) view;
                txt_sort = (TextView) ll.findViewById(R.id.txt_sort);
                txt_sort.setSelected(true);
                // A new level drops any rank choice and loads page 1 again.
                resetSort();
                setData();
            }
        });

        carListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The rent button leads to the same detail request as tapping the row.
                    case R.id.btn_carlist_rent_car:
                        showWaitDialog();
                        getDetail(list.get(position).getCarUUID());
                        break;

                }
            }
        });
        // Registers this activity as the load-more listener, so the adapter calls
        // onLoadMoreRequested.
        carListAdapter.setOnLoadMoreListener(this, recyclerView);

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

    /**
     * Asks for one car's details with command 24599; messageBack either opens the order form or
     * first fetches company details.
     */
    public void getDetail(String CarUUID) {
        JSONObject j = new JSONObject();
        try {
            j.put("CarUUID", CarUUID);
            j.put("CustomerType", CustomerType);

        } catch (JSONException e) {

            e.printStackTrace();
        }
        // A JSONException is only printed; the request is sent with whatever fields were put.
        DataLoadTask.getInstance().loadData((short) 24599, j.toString(), this);
    }

    @Override
    protected void setTitleFunc() {

    }

    @Override
    protected void setActionBarButtonFunc() {
        // Id 0 given here is the one actionBarButtonCallBack handles by finishing the activity.
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));
    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0:
                finish();
                break;
            case 1:

                if (ConfigallTea.list_grade != null && ConfigallTea.list_brand != null) {
                    Intent intent = new Intent(CarListActivityNew.this, SortActivity.class);

                }
                break;
            default:
                break;
        }
    }


    /**
     * The three header bars all route to onClick, which branches on the view id.
     */
    public void setListener() {
        lay_distance.setOnClickListener(this);
        lay_price.setOnClickListener(this);
        lay_evaluation.setOnClickListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // A zero delay posts the check to the current thread's message queue, so it runs after the
        // adapter's callback returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With maxPageCount 3, pageIndex 3 ends loading, while pageIndex 2 becomes 3 and
                // requests that page.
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
        switch (v.getId()) {
            case R.id.lay_distance:
                // Toggles only when distance is already the rank: after resetSort (type 0, value
                // 0) a tap sets value 1 and a second tap sets 0; coming from price rank (type 1) a
                // tap always sets 1.
                if (ConfigallTea.RankValue == 1 && ConfigallTea.RankType == 0) {
                    ConfigallTea.RankValue = 0;
                    tv_distance.setText("距离近→远");
                } else {
                    ConfigallTea.RankValue = 1;
                    tv_distance.setText("距离远→近");

                }
                ConfigallTea.RankType = 0;
                list.clear();
                carListAdapter.notifyDataSetChanged();
                pageIndex = 1;
                setData();
                break;
            case R.id.lay_price:
                // Same toggle as distance, keyed on RankType 1.
                if (ConfigallTea.RankValue == 1 && ConfigallTea.RankType == 1) {
                    ConfigallTea.RankValue = 0;
                    tv_price.setText("价格低→高");
                } else {
                    ConfigallTea.RankValue = 1;
                    tv_price.setText("价格高→低");
                }
                ConfigallTea.RankType = 1;
                list.clear();
                carListAdapter.notifyDataSetChanged();
                pageIndex = 1;
                setData();
                break;
            case R.id.lay_evaluation:
                // The dialog is built once and reused. Brand data is handed to it here, or by the
                // 24611 reply when that arrives after the dialog was built.
                if (sorcar == null) {
                    sorcar = new DialogsortCar(this, new DialogsortCar.subOnClickListener() {
                        @Override
                        public void subID(int pri, List<String> brands) {
                            // Each submit from the dialog flips RankValue when type 2 is already
                            // active, else sets it to 1.
                            if (ConfigallTea.RankValue == 1 && ConfigallTea.RankType == 2) {
                                ConfigallTea.RankValue = 0;

                            } else {
                                ConfigallTea.RankValue = 1;
                            }
                            ConfigallTea.RankType = 2;

                            ConfigallTea.PriceRange = pri;
                            StringBuffer buffer = new StringBuffer();
                            // Joins brand ids with commas and no trailing comma: ["3","7","9"]
                            // gives "3,7,9", and an empty list gives "".
                            for (int i = 0; i < brands.size(); i++) {
                                if (brands.size() - 1 == i) {
                                    buffer.append(brands.get(i));
                                } else {
                                    buffer.append(brands.get(i) + ",");
                                }
                            }
                            ConfigallTea.BrandIds = buffer.toString();
                            list.clear();
                            carListAdapter.notifyDataSetChanged();
                            pageIndex = 1;
                            setData();
                        }
                    });
                    // Brand data already received is handed over at build time; later data is
                    // passed on by the 24611 reply.
                    if (brandData != null && brandData.size() > 0) {
                        sorcar.setBrandDate(brandData);
                    }
                }
                sorcar.show();
                break;

        }
    }


    /**
     * Requests the brand list with command 24611; its reply fills brandData.
     */
    private void getCmdBrand() {
        JSONObject j = new JSONObject();
        try {
            j.put("FromMobile", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 24611, j.toString(), this);
    }


    /**
     * Requests company details with command 24582 for the store uuid taken from the car detail
     * reply.
     */
    public void getCompanyDetail(String uuid) {
        JSONObject js = new JSONObject();
        try {
            js.put("Content", uuid);
            js.put("Type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 24582, js.toString(), this);
    }

    /**
     * Any returning activity with RESULT_OK, whatever the request code, resets the rank and
     * reloads from page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            resetSort();
            setData();
        }
    }


    @Override
    public void messageBack(int code, String result) {
        super.messageBack(code, result);
        switch (code) {
            case 24582:
                // An empty reply closes the dialog and does nothing else, so no page opens.
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    CompanyDetailBean companyDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, CompanyDetailBean.class);
                    // A nonzero code counts as success here: the company details go along to the
                    // order form; otherwise the form opens without them.
                    if (companyDetailBean != null && companyDetailBean.getCode() != 0) {
                        Intent intent = new Intent(this, SubmitOrderActivity.class);
                        intent.putExtra("carListDetailBean", carListDetailBean);
                        intent.putExtra("companyDetailBean", companyDetailBean);
                        intent.putExtra("getTime", getTime);
                        intent.putExtra("returnTime", returnTime);
                        intent.putExtra("CustomerType", CustomerType);
                        intent.putExtra("ExrareceiveTime", ExrareceiveTime);
                        intent.putExtra("ExrareturnTime", ExrareturnTime);
                        intent.putExtra("ExradayCount", ExradayCount);
                        intent.putExtra("bdLocation", bdLocation);
                        startActivity(intent);
                    } else {
                        //跳转到确认下单页面
                        Intent intent = new Intent(this, SubmitOrderActivity.class);
                        intent.putExtra("carListDetailBean", carListDetailBean);
                        intent.putExtra("getTime", getTime);
                        intent.putExtra("returnTime", returnTime);
                        intent.putExtra("CustomerType", CustomerType);
                        intent.putExtra("ExrareceiveTime", ExrareceiveTime);
                        intent.putExtra("ExrareturnTime", ExrareturnTime);
                        intent.putExtra("ExradayCount", ExradayCount);
                        intent.putExtra("bdLocation", bdLocation);
                        startActivity(intent);
                    }
                }
                break;
            case 24599:
                // Closed before a possible company request, so no wait dialog shows during that
                // second request.
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    carListDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, CarListDetailBean.class);
                    // A zero code or an unparsed reply shows a toast instead of opening anything.
                    if (carListDetailBean != null && carListDetailBean.getCode() != 0) {

                        // A car without a store uuid goes straight to the order form; one with a
                        // store uuid first needs the 24582 company reply.
                        if (TextUtils.isEmpty(carListDetailBean.getStoreUUID())) {
                            //跳转到确认下单页面
                            Intent intent = new Intent(this, SubmitOrderActivity.class);
                            intent.putExtra("carListDetailBean", carListDetailBean);
                            intent.putExtra("getTime", getTime);
                            intent.putExtra("returnTime", returnTime);
                            // This path forwards the CustomerType from the detail reply, while the
                            // 24582 path forwards the field.
                            intent.putExtra("CustomerType", carListDetailBean.getCustomerType());
                            intent.putExtra("ExrareceiveTime", ExrareceiveTime);
                            intent.putExtra("ExrareturnTime", ExrareturnTime);
                            intent.putExtra("ExradayCount", ExradayCount);
                            intent.putExtra("bdLocation", bdLocation);
                            startActivity(intent);
                        } else {
                            getCompanyDetail(carListDetailBean.getStoreUUID());

                        }
                    } else {
                        Toast.makeText(this, "该订单暂无详情", Toast.LENGTH_SHORT).show();
                    }
                }
                break;


            case 24597:
                // Re-enabled first so the sort bars work again even when the reply is empty or
                // cannot be parsed.
                lay_distance.setEnabled(true);
                lay_price.setEnabled(true);
                if (!TextUtils.isEmpty(result)) {

                    CarListTotalBean carListTotalBean = com.alibaba.fastjson.JSONObject.parseObject(result, CarListTotalBean.class);
                    if (carListTotalBean != null) {
                        // A refused page ends like a failed request.
                        if (carListTotalBean.getCode() == 0 && carListTotalBean.getCarList() == null) {
                            messageBackFailed(0, carListTotalBean.getContent());
                            break;
                        }

                        // Later list and detail requests send the customer type the server
                        // returned.
                        CustomerType = carListTotalBean.getCustomerType();
                        // This local shadows the row field and holds only the new page.
                        List<CarListTotalBean.CarListBean> list = carListTotalBean.getCarList();
                        // Derived page count, rounded up: TotalCount 25 with pageSize 10 gives 3
                        // pages and TotalCount 20 gives 2.
                        maxPageCount = (carListTotalBean.getTotalCount() + pageSize - 1) / pageSize;
                        if (carListAdapter == null) {
                            break;
                        }
                        // An empty page adds no rows and only sets the base class's mNoData flag.
                        if (list == null || list.size() == 0) {

                            mNoData = true;
                        } else {
                            // Pages accumulate; page 1 arrives into a list that was emptied before
                            // it was requested.
                            carListAdapter.addData(list);
                        }
                        onRefresh(carListAdapter);
                    }

                }
                // Stops the pull-to-refresh indicator once the page has been handled.
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish();
                }
                break;


            case 24611:
                if (!TextUtils.isEmpty(result)) {

                    SortBrandBean sortBrandBean = com.alibaba.fastjson.JSONObject.parseObject(result, SortBrandBean.class);
                    if (sortBrandBean != null && sortBrandBean.getCode() != 0) {

                        // A new list replaces the old one on every successful reply and is handed
                        // to the dialog only if it is already built.
                        brandData = new ArrayList<>();
                        brandData.addAll(sortBrandBean.getHotBrandList());
                        if (sorcar != null) {
                            sorcar.setBrandDate(brandData);
                        }

                    }

                }
                break;
            case 24627:
                if (!TextUtils.isEmpty(result)) {
                    SortGradeBean sortGradeBean = com.alibaba.fastjson.JSONObject.parseObject(result, SortGradeBean.class);
                    if (sortGradeBean != null && sortGradeBean.getCode() != 0) {
                        // Builds the "全部" row with an empty id ahead of the server's levels,
                        // matching the position-0 branch of the level click.
                        List<SortGradeBean.LevelListBean> data = new ArrayList<>();
                        SortGradeBean.LevelListBean levelListBean = new SortGradeBean.LevelListBean();
                        levelListBean.setName("全部");
                        levelListBean.setId("");
                        data.add(levelListBean);
                        data.addAll(sortGradeBean.getLevelList());
                        // Refilled in place because sortAdapter holds this same list.
                        sortList.clear();
                        sortList.addAll(data);
                        sortAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void messageBackFailed(int errorCode, String error) {
        super.messageBackFailed(errorCode, error);
        lay_distance.setEnabled(true);
        lay_price.setEnabled(true);
        // A page that a load-more asked for and did not get is asked for again on retry.
        if (carListAdapter.isLoading())
            pageIndex--;
        onRefresh(carListAdapter);
        if (refreshLayout != null) {
            refreshLayout.refreshFinish();
        }
        showPrompt(error);
    }

    /**
     * Requests the level list with command 24627 and an empty CpyUUID.
     */
    private void getCmdsort() {
        JSONObject j = new JSONObject();
        try {
            j.put("CpyUUID", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 24627, j.toString(), this);
    }

    /**
     * Builds the list query from the dates and times, pageIndex, pageSize and the ConfigallTea
     * filter and rank values, and sends it with command 24597.
     */
    private void setData() {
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
            j.put("CustomerType", CustomerType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Distance and price stay disabled until the reply or failure re-enables them;
        // lay_evaluation is not disabled.
        lay_distance.setEnabled(false);
        lay_price.setEnabled(false);
        // A level, filter, sort or refresh clears the rows and asks again while an older request
        // may still be answered: that older reply is dropped.
        final int request = ++listRequest;
        // A wrapper listener forwards only to the activity's handlers; its three-int messageBack
        // does nothing.
        DataLoadTask.getInstance().loadData((short) 24597, j.toString(), new IResponseListener() {
            @Override
            public void messageBack(int code, String result) {
                if (request == listRequest)
                    CarListActivityNew.this.messageBack(code, result);
            }

            @Override
            public void messageBack(int key, int bytes, int msgId) {
            }

            @Override
            public void messageBackFailed(int code, String error) {
                if (request == listRequest)
                    CarListActivityNew.this.messageBackFailed(code, error);
            }
        });
    }

}
