/*
 * Shows the detail of one store order. onCreate takes the order key from the launching Intent,
 * binds the header, contact, fee and car-list views, then sends command 25145 with that key
 * through the shared DataLoadTask, with this activity as the response listener. The reply comes
 * back in messageBack, is parsed with fastjson into an OrderBelowDetailBean and handed to LoadUi,
 * which fills the views from it. A null parse result shows a retry prompt that closes the screen
 * instead. Request failures go to messageBackFailed. Which fee rows are shown depends on the order
 * status and on whether the order is self-drive or with a driver.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Adapter.OrderBelowDetailListItem;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.OrderBelowDetailBean;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.TCP.IResponseListener;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.MyTextHorizontal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderBelowDetailActivity extends BaseTeaActivity implements IResponseListener {
    /**
     * Read once in onCreate from the "OrderUUID" extra and sent as the only field of the detail
     * request. If the extra is absent it is null, and org.json's put then leaves the key out of
     * the request.
     */
    private String OrderUUID;//订单主键
    private OrderBelowDetailListItem adapter;//数据适配器
    /**
     * Backing list given to the adapter when it is built. LoadUi clears it before adding the cars
     * of a new reply.
     */
    private List<OrderBelowDetailBean.CarListBean> adapterDataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before CmdgetDetailData runs at the end of onCreate, because the request is
        // built from it.
        OrderUUID = getIntent().getStringExtra("OrderUUID");
        setContentView(R.layout.activity_orderbelow_detail);

        tv_orderState = (TextView) findViewById(R.id.tv_orderState);
        tv_orderNum = (TextView) findViewById(R.id.tv_orderNum);
        tv_orderTime = (TextView) findViewById(R.id.tv_orderTime);
        tv_orderName = (TextView) findViewById(R.id.tv_orderName);
        tv_storeName = (TextView) findViewById(R.id.tv_storeName);
        tv_storeAddress = (TextView) findViewById(R.id.tv_storeAddress);
        tv_carTotal = (TextView) findViewById(R.id.tv_carTotal);
        tv_carType = (TextView) findViewById(R.id.tv_carType);
        tv_carUsetype = (TextView) findViewById(R.id.tv_carUsetype);
        ll_Caraddres = (LinearLayout) findViewById(R.id.ll_Caraddres);
        tv_Caraddres = (TextView) findViewById(R.id.tv_Caraddres);
        tv_useName = (TextView) findViewById(R.id.tv_useName);
        tv_usepPone = (TextView) findViewById(R.id.tv_usepPone);
        tv_useNote = (TextView) findViewById(R.id.tv_useNote);

        tv_rmbTotal = (TextView) findViewById(R.id.tv_rmbTotal);


        RentAmount = (MyTextHorizontal) findViewById(R.id.RentAmount);
        Deposit = (MyTextHorizontal) findViewById(R.id.Deposit);
        DriverAmount = (MyTextHorizontal) findViewById(R.id.DriverAmount);
        CarTimeOutFee = (MyTextHorizontal) findViewById(R.id.CarTimeOutFee);
        CarMileOutFee = (MyTextHorizontal) findViewById(R.id.CarMileOutFee);
        DriverTimeOutFee = (MyTextHorizontal) findViewById(R.id.DriverTimeOutFee);
        Feedinner = (MyTextHorizontal) findViewById(R.id.Feedinner);
        Feelodge = (MyTextHorizontal) findViewById(R.id.Feelodge);
        Oilfee = (MyTextHorizontal) findViewById(R.id.Oilfee);
        OtherFee = (MyTextHorizontal) findViewById(R.id.OtherFee);
        Udffee = (MyTextHorizontal) findViewById(R.id.Udffee);

        recyView = (RecyclerView) findViewById(R.id.recyView);
        // The car list is laid out vertically, and nested scrolling is switched off for it.
        recyView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        recyView.setNestedScrollingEnabled(false);
        adapter = new OrderBelowDetailListItem(R.layout.item_order_belowcarlist, adapterDataList);
        recyView.setAdapter(adapter);

        // Sent last, after every view and the adapter exist, because the reply path through
        // messageBack and LoadUi writes into all of them.
        CmdgetDetailData();
    }

    /**
     * 更新页面数据
     *
     * @param data 订单详情
     */
    private void LoadUi(OrderBelowDetailBean data) {
        // Status 3 shows only the base charges. Self-drive (RDriverFrom 0) shows rent and deposit.
        // Any other RDriverFrom shows rent and the driver fee and hides the deposit. Every
        // overtime and extra-fee row is hidden in both cases.
        if (data.getStatus() >= 1 && data.getStatus() == 3)
        {
            if (data.getRDriverFrom() == 0)//自驾
            {
                // Each amount gets the yuan sign and two decimals, e.g. 1234.5 becomes "￥1234.50".
                RentAmount.setTextRight("￥" + String.format("%.2f", data.getRentAmount()));
                Deposit.setTextRight("￥" + String.format("%.2f", data.getDeposit()));
                DriverAmount.setVisibility(View.GONE);
                CarTimeOutFee.setVisibility(View.GONE);
                CarMileOutFee.setVisibility(View.GONE);
                DriverTimeOutFee.setVisibility(View.GONE);
                Feedinner.setVisibility(View.GONE);
                Feelodge.setVisibility(View.GONE);
                Oilfee.setVisibility(View.GONE);
                OtherFee.setVisibility(View.GONE);
                Udffee.setVisibility(View.GONE);
            } else//代驾
            {
                RentAmount.setTextRight("￥" + String.format("%.2f", data.getRentAmount()));
                Deposit.setVisibility(View.GONE);
                DriverAmount.setTextRight("￥" + String.format("%.2f", data.getDriverAmount()));
                CarTimeOutFee.setVisibility(View.GONE);
                CarMileOutFee.setVisibility(View.GONE);
                DriverTimeOutFee.setVisibility(View.GONE);
                Feedinner.setVisibility(View.GONE);
                Feelodge.setVisibility(View.GONE);
                Oilfee.setVisibility(View.GONE);
                OtherFee.setVisibility(View.GONE);
                Udffee.setVisibility(View.GONE);
            }
        } else if (data.getStatus() >= 1 && data.getStatus() == 4)
        {
            // Status 4 adds the settlement extras. Self-drive shows rent, deposit, car time-out,
            // mileage-out, oil, other and Udffee. With a driver the deposit is hidden and the
            // driver fee, driver time-out, Feedinner and Feelodge rows are shown as well. For any
            // status other than 3 or 4, no fee row is touched, so each keeps its layout state.
            if (data.getRDriverFrom() == 0)//自驾
            {
                RentAmount.setTextRight("￥" + String.format("%.2f", data.getRentAmount()));
                Deposit.setTextRight("￥" + String.format("%.2f", data.getDeposit()));
                DriverAmount.setVisibility(View.GONE);
                CarTimeOutFee.setTextRight("￥" + String.format("%.2f", data.getCarTimeOutFee()));
                CarMileOutFee.setTextRight("￥" + String.format("%.2f", data.getCarMileOutFee()));
                DriverTimeOutFee.setVisibility(View.GONE);
                Feedinner.setVisibility(View.GONE);
                Feelodge.setVisibility(View.GONE);
                Oilfee.setTextRight("￥" + String.format("%.2f", data.getOilfee()));
                OtherFee.setTextRight("￥" + String.format("%.2f", data.getOtherFee()));
                Udffee.setTextRight("￥" + String.format("%.2f", data.getUdffee()));
            } else//代驾
            {
                RentAmount.setTextRight("￥" + String.format("%.2f", data.getRentAmount()));
                Deposit.setVisibility(View.GONE);
                DriverAmount.setTextRight("￥" + String.format("%.2f", data.getDriverAmount()));
                CarTimeOutFee.setTextRight("￥" + String.format("%.2f", data.getCarTimeOutFee()));
                CarMileOutFee.setTextRight("￥" + String.format("%.2f", data.getCarMileOutFee()));
                DriverTimeOutFee.setTextRight("￥" + String.format("%.2f", data.getDriverTimeOutFee()));
                Feedinner.setTextRight("￥" + String.format("%.2f", data.getFeedinner()));
                Feelodge.setTextRight("￥" + String.format("%.2f", data.getFeelodge()));
                Oilfee.setTextRight("￥" + String.format("%.2f", data.getOilfee()));
                OtherFee.setTextRight("￥" + String.format("%.2f", data.getOtherFee()));
                Udffee.setTextRight("￥" + String.format("%.2f", data.getUdffee()));
            }
        }


        // The isEmpty checks turn a null field into "", so each view is cleared instead of being
        // given null.
        tv_orderState.setText(TextUtils.isEmpty(data.getStatusStr()) ? "" : data.getStatusStr());
        tv_orderNum.setText(TextUtils.isEmpty(data.getOrderNum()) ? "" : data.getOrderNum());
        tv_orderTime.setText(TextUtils.isEmpty(data.getOrderTime()) ? "" : data.getOrderTime());
        tv_orderName.setText(TextUtils.isEmpty(data.getOrderName()) ? "" : data.getOrderName());
        tv_storeName.setText(TextUtils.isEmpty(data.getStoreName()) ? "" : data.getStoreName());
        tv_storeAddress.setText(TextUtils.isEmpty(data.getStoreAddress()) ? "" : data.getStoreAddress());
        // A negative count shows nothing. Otherwise the count gets the vehicle suffix, e.g. 2
        // becomes "2辆".
        tv_carTotal.setText(data.getRCarCount() < 0 ? "" : data.getRCarCount() + "辆");
        // Same test as the fee branches: 0 labels the order self-drive, and any other value labels
        // it with a driver.
        if (data.getRDriverFrom() == 0)
            tv_carType.setText("自驾");
        else
            tv_carType.setText("代驾");

        // Status 3 or 4 passes through. Every other status, including the listed -5 to -2, leaves
        // 0. The adapter gets this together with RDriverFrom, so each car row is told the same
        // status and drive mode as the page.
        Integer itemStatus = 0;
        if (data.getStatus() >= 1 && data.getStatus() == 3)
            itemStatus = 3;
        else if (data.getStatus() >= 1 && data.getStatus() == 4)
            itemStatus = 4;
        else if (data.getStatus() == -5)
            itemStatus = 0;
        else if (data.getStatus() == -4)
            itemStatus = 0;
        else if (data.getStatus() == -3)
            itemStatus = 0;
        else if (data.getStatus() == -2)
            itemStatus = 0;
        adapter.setRDriverFrom(data.getRDriverFrom(), itemStatus);
        // 0 means pick-up at the store, and the address row is hidden. Any other value means
        // delivery, and the row is shown with RHomeDeliveryAddr.
        if (data.getRHomeDelivery() == 0) {
            tv_carUsetype.setText("到店自取");
            ll_Caraddres.setVisibility(View.GONE);
        } else {
            tv_carUsetype.setText("送车上门");
            ll_Caraddres.setVisibility(View.VISIBLE);
            tv_Caraddres.setText(data.getRHomeDeliveryAddr());
        }

        tv_useName.setText(TextUtils.isEmpty(data.getRCarUserName()) ? "" : data.getRCarUserName());
        tv_usepPone.setText(TextUtils.isEmpty(data.getRCarUserPhone()) ? "" : data.getRCarUserPhone());
        tv_useNote.setText(TextUtils.isEmpty(data.getRCarRemark()) ? "" : data.getRCarRemark());
        // A negative total shows only "￥". Otherwise it is formatted like the fee rows, e.g. 560
        // becomes "￥560.00".
        tv_rmbTotal.setText(data.getDealSum() < 0 ? "￥" : "￥" + String.format("%.2f", data.getDealSum()));//总计费用

        List<OrderBelowDetailBean.CarListBean> dataList = data.getCarList();
        // A null or empty car list leaves the rows already shown. Otherwise the old rows are
        // cleared and replaced by the new list.
        if (dataList != null && dataList.size() > 0) {
            adapterDataList.clear();
            adapter.addData(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRefresh(BaseQuickAdapter adapter) {
        if (adapter != null) {
            if (mNetErr) {
                mNetErr = false;
                if (adapter.getData().size() == 0)
                    adapter.setEmptyView(errorView);
                else
                    adapter.loadMoreFail();
            } else if (mNoData) {
                mNoData = false;
                if (adapter.getData().size() == 0)
                    adapter.setEmptyView(notDataView);
                else
                    adapter.loadMoreComplete();
            } else
                adapter.loadMoreComplete();
        }
    }

    /**
     * 获取订单详情
     */
    private void CmdgetDetailData() {
        // Builds {"OrderUUID": ...}. A JSONException is only printed, and the request is still
        // sent.
        JSONObject j = new JSONObject();
        try {
            j.put("OrderUUID", OrderUUID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Command 25145 must match the case in messageBack, or the reply is ignored.
        DataLoadTask.getInstance().loadData((short) 25145, j.toString(), this);
    }


    @Override
    protected void setTitleFunc() {
        setTitle("门店订单详情");
    }

    @Override
    protected void setActionBarButtonFunc() {
        // The back button is created with id 0, which actionBarButtonCallBack maps to finish.
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));
    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0:
                finish();
                break;
        }
    }

    @Override
    public void messageBack(int cmdCode, String result) {
        switch (cmdCode) {
            case 25145:
                // When the parse yields null, a prompt is shown whose button closes the activity,
                // and LoadUi is skipped.
                OrderBelowDetailBean data = com.alibaba.fastjson.JSONObject.parseObject(result, OrderBelowDetailBean.class);
                if (data == null) {
                    showPrompt("请稍后重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
                    return;
                }
                LoadUi(data);
                break;
        }
    }

    @Override
    public void messageBack(int cmdCode, int index, int pageSize) {

    }

    @Override
    public void messageBackFailed(int cmdCode, String message) {
        // Closes the wait dialog, then shows the failure message, or an empty prompt when the
        // message is null or empty.
        closeWaitDialog();
        showPrompt(TextUtils.isEmpty(message) ? "" : message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and is consumed by returning true. Any other key
        // returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    private LinearLayout ll_Caraddres;
    private RelativeLayout ll_other;
    private RelativeLayout ll_yajin;

    private TextView tv_orderState;
    private TextView tv_orderNum;
    private TextView tv_orderTime;
    private TextView tv_orderName;
    private TextView tv_storeName;
    private TextView tv_storeAddress;
    private TextView tv_carTotal;
    private TextView tv_carType;
    private TextView tv_carUsetype;
    private TextView tv_Caraddres;
    private TextView tv_useName;
    private TextView tv_usepPone;
    private TextView tv_useNote;

    private TextView tv_rmbTotal;

    private RecyclerView recyView;

    private MyTextHorizontal RentAmount;
    private MyTextHorizontal Deposit;
    private MyTextHorizontal DriverAmount;
    private MyTextHorizontal CarTimeOutFee;
    private MyTextHorizontal CarMileOutFee;
    private MyTextHorizontal DriverTimeOutFee;
    private MyTextHorizontal Feedinner;
    private MyTextHorizontal Feelodge;
    private MyTextHorizontal Oilfee;
    private MyTextHorizontal OtherFee;
    private MyTextHorizontal Udffee;
}
