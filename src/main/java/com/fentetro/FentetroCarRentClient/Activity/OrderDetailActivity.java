/*
 * Shows one rental order's details and lets the user pay for it or cancel it. The order, and
 * optionally its company details, arrive as Parcelable extras; setData copies them into the views,
 * and when no company was passed, CmdCompanyDetail requests it. Every request goes through
 * DataLoadTask with a numeric code, and every reply comes back to messageBack, which dispatches on
 * that code; a 10548 cancel reply is read according to the flag field set just before sending. A
 * 25091 reply replaces orderItemDetailBean and reruns setData, and leaving by the back key or the
 * toolbar button returns an orderStatu extra to the caller.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentetro.FentetroCarRentClient.Adapter.OrderOnlineDetailListItem;
import com.fentetro.FentetroCarRentClient.Application.MyApplication;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.CancelOrderBean;
import com.fentetro.FentetroCarRentClient.Bean.CancelReasonBean;
import com.fentetro.FentetroCarRentClient.Bean.CancelReasonIdBean;
import com.fentetro.FentetroCarRentClient.Bean.CompanyDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.MyPayBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.ReturnMoneyBean;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.Common.ConfigallTea;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Util.CommonUtil;
import com.fentetro.FentetroCarRentClient.Util.TimeUtils;
import com.fentetro.FentetroCarRentClient.Util.Utils;
import com.fentetro.FentetroCarRentClient.Widget.CancelOrderDialog;
import com.fentetro.FentetroCarRentClient.Widget.DefhindDialog;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.MyTextHorizontal;
import com.fentetro.FentetroCarRentClient.Widget.ReturnMoneyDialog;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three listener interfaces: plain view clicks, the confirm of CancelOrderDialog
 * (reason chosen) and the confirm of ReturnMoneyDialog (refund accepted). The base class supplies
 * messageBack, messageBackFailed, showPrompt, the wait dialog and the action bar hooks used below.
 */
public class OrderDetailActivity extends BaseTeaActivity implements View.OnClickListener, CancelOrderDialog.OnOrderCancelClickListener, ReturnMoneyDialog.OnOrderCancelReturnClickListener {
    private TextView txt_detail_order_id, txt_detail_order_time, txt_detail_statu, txt_detail_company, txt_detail_address, txt_detail_phone;
    private TextView txt_detail_order_name, txt_detail_price, txt_detail_work_time, txt_detail_rent_time, txt_detail_get_time, txt_detail_return_time;
    private TextView txt_submit_order_rent_price, txt_detail_deposit, txt_detail_total_money, btn_order_cancel, btn_order_pay, txt_day_count;
    private TextView txt_get_day, txt_get_hour, txt_return_day,tv_hindqiye;
    private TextView txt_return_hour;
    private TextView tv_rentprice;


    private EditText ed_addres, ed_ERPRHomeDeliveryAddr;

    private LinearLayout ll_addres, rootERPview, ll_ERPRHomeDeliveryAddr,ll_qiyeview;
    private ImageView img_detail_photo, iv_use, iv_take, iv_zjin, iv_yjin;
    /**
     * Holds the status label text shown in txt_detail_statu. It differs only in case from the int
     * orderStatu field below, which is the value handed back to the calling screen.
     */
    private String OrderStatu;
    /**
     * Rebuilt every time a reason dialog opens. onOrderCancelClick dismisses whichever instance is
     * stored here, so the field must point at the dialog that raised the callback.
     */
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Set from the intent in initView and replaced by every successful 25091 reply. Most click and
     * reply handlers dereference it without a null check, so they rely on the intent having
     * supplied it.
     */
    private OrderItemDetailBean orderItemDetailBean;
    /**
     * Holds only the intent value. A company fetched through 24582 is shown on screen but is not
     * stored in this field.
     */
    private CompanyDetailBean companyDetailBean;

    /**
     * The last successful 10625 reply, forwarded unchanged to PayActivity.
     */
    private MyPayBean myPayBean;
    private int flag;//表示是取消 还是去退款
    /**
     * Local reference to the static ConfigallTea.list_reason cache, refreshed when a 10560 reply
     * carries a list.
     */
    private List<CancelReasonBean.ReasonListBean> list_reason;
    private TextView tv_usecartype, tv_takecartype;
    private MyTextHorizontal layout_Precusname, layout_Middleman, layout_Passenger, layout_RCarRemark, layout_RCarCount;
    private MyTextHorizontal layout_ERPDriverAmount, layout_ERPRentAmount, layout_ERPFeeTotal, layout_ERPRCarCount, layout_ERPRDriverFrom,
            layout_ERPRHomeDelivery, tv_ERPDeposit;

    private MyTextHorizontal tv_DriverTimeOutFee, tv_Feedinner, tv_Feelodge, tv_CarTimeOutFee, tv_CarMileOutFee, tv_Oilfee, tv_OtherFee, tv_Udffee;
    private RelativeLayout rl_deposit;
    private RecyclerView recyView;
    /**
     * Stays -1 until setData or one of the back paths maps RStatus -1, 0, 1 or 2. Only a
     * non-negative value is sent back as the orderStatu result extra.
     */
    private int orderStatu = -1;//0 待付款  //1 已付款  // 3 已取消
    /**
     * Backing list handed to the adapter's constructor. setData clears it before adding a new car
     * list.
     */
    private List<OrderItemDetailBean.CarListBean> adapterDataList = new ArrayList<>();
    private OrderOnlineDetailListItem adapter;
    /**
     * One shared explanation dialog, reused for all four info icons by resetting its title, text
     * and cancel handler before each show.
     */
    private DefhindDialog ivDef;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detailnew);
        initView();
        // Created after initView, which registers myOnclick. The order works because the handler
        // reads ivDef only when an info icon is tapped.
        ivDef = new DefhindDialog(OrderDetailActivity.this);
    }

    /**
     * Binds every view, sets up the car list and reads both extras, then fills the screen.
     * setListener runs before setData, so the buttons are wired even when the order extra is
     * missing.
     */
    public void initView() {
        txt_detail_order_id = (TextView) findViewById(R.id.txt_detail_order_id);
        txt_detail_order_time = (TextView) findViewById(R.id.txt_detail_order_time);
        txt_detail_statu = (TextView) findViewById(R.id.txt_detail_statu);
        txt_detail_company = (TextView) findViewById(R.id.txt_detail_company);
        txt_detail_address = (TextView) findViewById(R.id.txt_detail_address);
        txt_detail_phone = (TextView) findViewById(R.id.txt_detail_phone);
        txt_detail_order_name = (TextView) findViewById(R.id.txt_detail_order_name);
        txt_detail_price = (TextView) findViewById(R.id.txt_detail_price);
        txt_detail_work_time = (TextView) findViewById(R.id.txt_detail_work_time);
        txt_detail_rent_time = (TextView) findViewById(R.id.txt_detail_rent_time);
        txt_detail_get_time = (TextView) findViewById(R.id.txt_detail_get_time);
        txt_detail_return_time = (TextView) findViewById(R.id.txt_detail_return_time);
        txt_submit_order_rent_price = (TextView) findViewById(R.id.txt_submit_order_rent_price);
        txt_detail_deposit = (TextView) findViewById(R.id.txt_detail_deposit);
        txt_detail_total_money = (TextView) findViewById(R.id.txt_detail_total_money);
        img_detail_photo = (ImageView) findViewById(R.id.img_detail_photo);
        btn_order_cancel = (TextView) findViewById(R.id.btn_order_cancel);
        btn_order_pay = (TextView) findViewById(R.id.btn_order_pay);
        iv_use = (ImageView) findViewById(R.id.iv_use);
        iv_take = (ImageView) findViewById(R.id.iv_take);
        iv_zjin = (ImageView) findViewById(R.id.iv_zjin);
        iv_yjin = (ImageView) findViewById(R.id.iv_yjin);
        tv_usecartype = (TextView) findViewById(R.id.tv_usecartype);
        layout_RCarCount = (MyTextHorizontal) findViewById(R.id.layout_RCarCount);
        tv_takecartype = (TextView) findViewById(R.id.tv_takecartype);
        ed_addres = (EditText) findViewById(R.id.ed_addres);
        ll_addres = (LinearLayout) findViewById(R.id.ll_addres);
        layout_Precusname = (MyTextHorizontal) findViewById(R.id.layout_Precusname);
        layout_Middleman = (MyTextHorizontal) findViewById(R.id.layout_Middleman);
        layout_Passenger = (MyTextHorizontal) findViewById(R.id.layout_Passenger);
        layout_RCarRemark = (MyTextHorizontal) findViewById(R.id.layout_RCarRemark);
        ll_qiyeview= (LinearLayout) findViewById(R.id.ll_qiyeview);
        tv_hindqiye= (TextView) findViewById(R.id.tv_hindqiye);
        txt_get_day = (TextView) findViewById(R.id.txt_get_day);
        txt_get_hour = (TextView) findViewById(R.id.txt_get_hour);
        txt_return_day = (TextView) findViewById(R.id.txt_return_day);
        txt_return_hour = (TextView) findViewById(R.id.txt_return_hour);
        txt_day_count = (TextView) findViewById(R.id.txt_day_count);
        tv_rentprice = (TextView) findViewById(R.id.tv_rentprice);
        rootERPview = (LinearLayout) findViewById(R.id.rootERPview);
        layout_ERPDriverAmount = (MyTextHorizontal) findViewById(R.id.layout_ERPDriverAmount);
        layout_ERPRentAmount = (MyTextHorizontal) findViewById(R.id.layout_ERPRentAmount);
        layout_ERPFeeTotal = (MyTextHorizontal) findViewById(R.id.layout_ERPFeeTotal);
        layout_ERPRCarCount = (MyTextHorizontal) findViewById(R.id.layout_ERPRCarCount);
        layout_ERPRDriverFrom = (MyTextHorizontal) findViewById(R.id.layout_ERPRDriverFrom);
        layout_ERPRHomeDelivery = (MyTextHorizontal) findViewById(R.id.layout_ERPRHomeDelivery);
        tv_ERPDeposit = (MyTextHorizontal) findViewById(R.id.tv_ERPDeposit);
        ll_ERPRHomeDeliveryAddr = (LinearLayout) findViewById(R.id.ll_ERPRHomeDeliveryAddr);
        ed_ERPRHomeDeliveryAddr = (EditText) findViewById(R.id.ed_ERPRHomeDeliveryAddr);
        tv_DriverTimeOutFee = (MyTextHorizontal) findViewById(R.id.tv_DriverTimeOutFee);
        tv_Feedinner = (MyTextHorizontal) findViewById(R.id.tv_Feedinner);
        tv_Feelodge = (MyTextHorizontal) findViewById(R.id.tv_Feelodge);
        tv_CarTimeOutFee = (MyTextHorizontal) findViewById(R.id.tv_CarTimeOutFee);
        tv_CarMileOutFee = (MyTextHorizontal) findViewById(R.id.tv_CarMileOutFee);
        tv_Oilfee = (MyTextHorizontal) findViewById(R.id.tv_Oilfee);
        tv_OtherFee = (MyTextHorizontal) findViewById(R.id.tv_OtherFee);
        tv_Udffee = (MyTextHorizontal) findViewById(R.id.tv_Udffee);
        rl_deposit = (RelativeLayout) findViewById(R.id.rl_deposit);
        recyView = (RecyclerView) findViewById(R.id.recyView);
        recyView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyView.setNestedScrollingEnabled(false);
        adapter = new OrderOnlineDetailListItem(R.layout.item_order_belowcarlist, adapterDataList);
        recyView.setAdapter(adapter);

        // Either extra may be absent. Without the order, nothing is filled and no company request
        // is sent.
        orderItemDetailBean = getIntent().getParcelableExtra("orderItemDetailBean");
        companyDetailBean = getIntent().getParcelableExtra("companyDetailBean");
        setListener();
        if (orderItemDetailBean != null)
            setData();
        // The company is fetched only when it was not passed in and an order exists to supply the
        // SvrUUID used as the lookup key.
        if (companyDetailBean == null && orderItemDetailBean != null)
            CmdCompanyDetail(orderItemDetailBean.getSvrUUID());
    }

    /**
     * Maps the order's fields onto the views and decides which rows and buttons appear. It runs
     * again on the same views after every 25091 reply, so a branch that does not touch a view
     * leaves whatever the previous run set.
     */
    private void setData() {
        //判断企业用户还是个人用户
        if (orderItemDetailBean.getCustomerType() == 0) {
            // Customer type 0 shows ll_qiyeview and hides tv_hindqiye; type 1 does the reverse.
            // Any other type leaves both views as they were.
            ll_qiyeview.setVisibility(View.VISIBLE);
            tv_hindqiye.setVisibility(View.GONE);
        } else if (1 == orderItemDetailBean.getCustomerType()) {
            ll_qiyeview.setVisibility(View.GONE);
            tv_hindqiye.setVisibility(View.VISIBLE);
        }
        // RStatus 4 and RStatus 3 both fill the ERP block. Only RStatus 4 makes the block visible
        // and lists the extra fees. Every other status hides the whole block.
        if (orderItemDetailBean.getRStatus()==4) {//用车结算
            rootERPview.setVisibility(View.VISIBLE);

            if (orderItemDetailBean.getERPRDriverFrom() == 0) {//判断自驾 或者是代驾
                // The ERP amounts arrive as strings, so each must parse as a number. parseDouble
                // throws on null or non-numeric text, ending setData at that point. The %.2f
                // format pads to two decimals, e.g. "1200.5" is shown as ￥1200.50.
                tv_ERPDeposit.setTextRight("￥" + String.format("%.2f", Double.parseDouble(orderItemDetailBean.getERPDeposit())));//押金
                // A self-drive order has no driver payment, so that row is hidden and the deposit
                // is shown. The chauffeured branch does the reverse.
                layout_ERPDriverAmount.setVisibility(View.GONE);
                layout_ERPRentAmount.setTextRight("￥" + String.format("%.2f", Double.parseDouble(orderItemDetailBean.getERPRentAmount())));//租金
                layout_ERPFeeTotal.setTextRight("￥" + String.format("%.2f", Double.parseDouble(orderItemDetailBean.getERPFeeTotal())));
            /*ERPRCarCount 租车数辆*/
                layout_ERPRCarCount.setTextRight(orderItemDetailBean.getERPRCarCount() + "辆");
            /*ERPRDriverFrom 0:自驾*/
                layout_ERPRDriverFrom.setTextRight("自驾");

            /*租车超时费*/
                tv_CarTimeOutFee.setTextRight("￥" + CommonUtil.twodot(orderItemDetailBean.getCarTimeOutFee()));
                tv_CarMileOutFee.setTextRight("￥" + CommonUtil.twodot(orderItemDetailBean.getCarMileOutFee()));
                // The driver overtime, meal and lodging rows are hidden for self-drive and are
                // filled only in the chauffeured branch below. The other fees go through
                // CommonUtil.twodot.
                tv_DriverTimeOutFee.setVisibility(View.GONE);
                tv_Feedinner.setVisibility(View.GONE);
                tv_Feelodge.setVisibility(View.GONE);
                tv_Oilfee.setTextRight("￥" + CommonUtil.twodot(orderItemDetailBean.getOilfee()));
                tv_OtherFee.setTextRight("￥" + CommonUtil.twodot(orderItemDetailBean.getOtherFee()));
                tv_Udffee.setTextRight("￥" + CommonUtil.twodot(orderItemDetailBean.getUdffee()));

            } else if (orderItemDetailBean.getERPRDriverFrom() == 1) {//代驾

                // Only the value 1 enters this branch. Any other ERPRDriverFrom with RStatus 4
                // leaves the amount rows with their previous content.
                tv_ERPDeposit.setVisibility(View.GONE);
                layout_ERPDriverAmount.setTextRight("￥" + String.format("%.2f", Double.parseDouble(orderItemDetailBean.getERPDriverAmount())));//付司机
                layout_ERPRentAmount.setTextRight("￥" + String.format("%.2f", Double.parseDouble(orderItemDetailBean.getERPRentAmount())));
                layout_ERPFeeTotal.setTextRight("￥" + String.format("%.2f", Double.parseDouble(orderItemDetailBean.getERPFeeTotal())));
            /*ERPRCarCount 租车数辆*/
                layout_ERPRCarCount.setTextRight(orderItemDetailBean.getERPRCarCount() + "辆");
            /*ERPRDriverFrom 1:代驾*/
                layout_ERPRDriverFrom.setTextRight("代驾");
            /*租车超时费 ，里程超时费，代驾超时费，餐饮费，住宿费，油费，其他，其他自定义费用*/
                tv_CarTimeOutFee.setTextRight("￥" + CommonUtil.twodot(orderItemDetailBean.getCarTimeOutFee()));
                tv_CarMileOutFee.setTextRight("￥" + CommonUtil.twodot(orderItemDetailBean.getCarMileOutFee()));
                // A chauffeured, settled order fills all eight extra-fee rows, including the three
                // that the self-drive branch hides.
                tv_DriverTimeOutFee.setTextRight("￥" + CommonUtil.twodot(orderItemDetailBean.getDriverTimeOutFee()));
                tv_Feedinner.setTextRight("￥" + CommonUtil.twodot(orderItemDetailBean.getFeedinner()));
                tv_Feelodge.setTextRight("￥" + CommonUtil.twodot(orderItemDetailBean.getFeelodge()));
                tv_Oilfee.setTextRight("￥" + CommonUtil.twodot(orderItemDetailBean.getOilfee()));
                tv_OtherFee.setTextRight("￥" + CommonUtil.twodot(orderItemDetailBean.getOtherFee()));
                tv_Udffee.setTextRight("￥" + CommonUtil.twodot(orderItemDetailBean.getUdffee()));
            }
        } else if (orderItemDetailBean.getRStatus() == 3) {//用车中
            // RStatus 3 fills the same amount rows as RStatus 4 but hides all eight extra-fee
            // rows. This branch does not change rootERPview's visibility, and any non-zero
            // ERPRDriverFrom falls into the chauffeured else branch.
            if (orderItemDetailBean.getERPRDriverFrom() == 0) {//0:自驾
                tv_ERPDeposit.setTextRight("￥" + String.format("%.2f", Double.parseDouble(orderItemDetailBean.getERPDeposit())));//押金
                layout_ERPDriverAmount.setVisibility(View.GONE);
                layout_ERPRentAmount.setTextRight("￥" + String.format("%.2f", Double.parseDouble(orderItemDetailBean.getERPRentAmount())));//租金
                layout_ERPFeeTotal.setTextRight("￥" + String.format("%.2f", Double.parseDouble(orderItemDetailBean.getERPFeeTotal())));
            /*ERPRCarCount 租车数辆*/
                layout_ERPRCarCount.setTextRight(orderItemDetailBean.getERPRCarCount() + "辆");
            /*ERPRDriverFrom 0:自驾*/
                layout_ERPRDriverFrom.setTextRight("自驾");

            /*租车超时费*/
                tv_CarTimeOutFee.setVisibility(View.GONE);
                tv_CarMileOutFee.setVisibility(View.GONE);
                tv_DriverTimeOutFee.setVisibility(View.GONE);
                tv_Feedinner.setVisibility(View.GONE);
                tv_Feelodge.setVisibility(View.GONE);
                tv_Oilfee.setVisibility(View.GONE);
                tv_OtherFee.setVisibility(View.GONE);
                tv_Udffee.setVisibility(View.GONE);
            } else {//代驾
                tv_ERPDeposit.setVisibility(View.GONE);
                layout_ERPDriverAmount.setTextRight("￥" + String.format("%.2f", Double.parseDouble(orderItemDetailBean.getERPDriverAmount())));//付司机
                layout_ERPRentAmount.setTextRight("￥" + String.format("%.2f", Double.parseDouble(orderItemDetailBean.getERPRentAmount())));
                layout_ERPFeeTotal.setTextRight("￥" + String.format("%.2f", Double.parseDouble(orderItemDetailBean.getERPFeeTotal())));
            /*ERPRCarCount 租车数辆*/
                layout_ERPRCarCount.setTextRight(orderItemDetailBean.getERPRCarCount() + "辆");
            /*ERPRDriverFrom 非0:代驾*/
                layout_ERPRDriverFrom.setTextRight("代驾");

            /*租车超时费*/
                tv_CarTimeOutFee.setVisibility(View.GONE);
                tv_CarMileOutFee.setVisibility(View.GONE);
                tv_DriverTimeOutFee.setVisibility(View.GONE);
                tv_Feedinner.setVisibility(View.GONE);
                tv_Feelodge.setVisibility(View.GONE);
                tv_Oilfee.setVisibility(View.GONE);
                tv_OtherFee.setVisibility(View.GONE);
                tv_Udffee.setVisibility(View.GONE);
            }
        } else {
            rootERPview.setVisibility(View.GONE);
        }

        // Delivery mode for the ERP block. 0 hides the address row; 1 shows it with the delivery
        // address. Any other value leaves both as they were.
        if (orderItemDetailBean.getERPRHomeDelivery() == 0) {
            layout_ERPRHomeDelivery.setTextRight("到店自取");
            ll_ERPRHomeDeliveryAddr.setVisibility(View.GONE);
        } else if (orderItemDetailBean.getERPRHomeDelivery() == 1) {
            layout_ERPRHomeDelivery.setTextRight("送车上门");
            ll_ERPRHomeDeliveryAddr.setVisibility(View.VISIBLE);
            ed_ERPRHomeDeliveryAddr.setText(orderItemDetailBean.getERPRHomeDeliveryAddr());
        }


        // The booking-level driver mode controls the deposit row: 0 shows it and labels the
        // booking self-drive, while 1 hides it and labels it chauffeured.
        if (orderItemDetailBean.getRDriverFrom() == 0) {
            rl_deposit.setVisibility(View.VISIBLE);
            tv_usecartype.setText("自驾");
        } else if (1 == orderItemDetailBean.getRDriverFrom()) {

            // This runs after the ERP block. For a chauffeured booking whose RStatus is not 4, it
            // hides these four fee rows again, overriding whatever the ERP block chose for them.
            if (orderItemDetailBean.getRStatus() != 4) {//已完成显示里程费
                tv_CarTimeOutFee.setVisibility(View.GONE);//超时
                tv_CarMileOutFee.setVisibility(View.GONE);//里程
                tv_Oilfee.setVisibility(View.GONE);
                tv_OtherFee.setVisibility(View.GONE);
            }
            rl_deposit.setVisibility(View.GONE);
            tv_usecartype.setText("代驾");

        }

        // A car count of zero or less shows an empty value instead of a count.
        layout_RCarCount.setTextRight(orderItemDetailBean.getRCarCount() > 0 ? orderItemDetailBean.getRCarCount() + "辆" : "");

        // Booking-level delivery mode, mirroring the ERP rows above: 0 hides the address row, and
        // 1 fills and shows it.
        if (orderItemDetailBean.getRHomeDelivery() == 0) {
            tv_takecartype.setText("到店自取");
            ll_addres.setVisibility(View.GONE);
        } else if (1 == orderItemDetailBean.getRHomeDelivery()) {
            tv_takecartype.setText("送车上门");
            ed_addres.setText(orderItemDetailBean.getRHomeDeliveryAddr());
            ll_addres.setVisibility(View.VISIBLE);
        }
        // TimeUtils.cancelSS with a second argument turns the start and end strings into
        // timestamps. A ParseException leaves the timestamp at 0, and the day, weekday and time
        // labels then format 0 for that date.
        long ExrareceiveTime = 0;
        try {
            ExrareceiveTime = TimeUtils.cancelSS(orderItemDetailBean.getOrderStartTime(), "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ExrareturnTime = 0;
        try {
            ExrareturnTime = TimeUtils.cancelSS(orderItemDetailBean.getOrderEndTime(), "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // dayCount stays 0 when the comparison throws, so the label then reads 共0天. It is computed
        // from the two timestamps after stampToDate converts them back to dates.
        long dayCount = 0;
        try {
            dayCount = TimeUtils.compareTwoDate(TimeUtils.stampToDate(ExrareceiveTime), TimeUtils.stampToDate(ExrareturnTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_day_count.setText("共" + dayCount + "天");
        txt_get_day.setText(TimeUtils.stampToNYRNew(ExrareceiveTime));
        txt_return_day.setText(TimeUtils.stampToNYRNew(ExrareturnTime));
        txt_get_hour.setText(TimeUtils.stampToWeek(ExrareceiveTime) + " " + TimeUtils.stampToSF(ExrareceiveTime));
        txt_return_hour.setText(TimeUtils.stampToWeek(ExrareturnTime) + " " + TimeUtils.stampToSF(ExrareturnTime));

        btn_order_cancel.setBackgroundResource(R.drawable.bg_def_white);
        // The booker row appears only for customer type 1. The phone is placed after the name so
        // the row's click handler can pull the digits back out.
        if (orderItemDetailBean.getCustomerType() == 1) {
            layout_Precusname.setVisibility(View.VISIBLE);
            layout_Precusname.setTextRight(orderItemDetailBean.getPrecusname() + " " + orderItemDetailBean.getPrecusphone());
        } else {
            layout_Precusname.setVisibility(View.GONE);
        }
        // The middleman row comes from the global MyApplication.userName and ConfigAll.UserPhone,
        // not from the order.
        layout_Middleman.setTextRight(MyApplication.userName + " " + ConfigAll.UserPhone);//中介
        layout_Passenger.setTextRight(orderItemDetailBean.getRCarUserName() + " " + orderItemDetailBean.getRCarUserPhone());
        layout_RCarRemark.setTextRight(orderItemDetailBean.getRCarRemark());

        txt_detail_order_id.setText(orderItemDetailBean.getOrderNum());
        // The one-argument cancelSS returns display text. If any of the three calls throws, the
        // labels after it in this block are skipped.
        try {
            txt_detail_order_time.setText(TimeUtils.cancelSS(orderItemDetailBean.getOrderTime()));
            txt_detail_get_time.setText(TimeUtils.cancelSS(orderItemDetailBean.getOrderStartTime()));
            txt_detail_return_time.setText(TimeUtils.cancelSS(orderItemDetailBean.getOrderEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Cancel reasons are cached in the static ConfigallTea.list_reason. Only when the cache is
        // null or empty is request 10560 sent with OrderType 1, and its reply fills the cache for
        // later screens.
        list_reason = ConfigallTea.list_reason;
        if (list_reason == null || list_reason.size() < 1) {
            JSONObject j = new JSONObject();
            try {
                j.put("OrderType", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DataLoadTask.getInstance().loadData((short) 10560, j.toString(), OrderDetailActivity.this);
        }

        // Status 0 shows both cancel and pay, and Status 1 shows only cancel, each only while
        // RStatus is 0 or 1. In every other case both buttons keep their current visibility,
        // including a hidden state set by an earlier reply.
        if (orderItemDetailBean.getStatus() == 0) {
            if (orderItemDetailBean.getRStatus() == 0 || orderItemDetailBean.getRStatus() == 1) {
                btn_order_cancel.setVisibility(View.VISIBLE);
                btn_order_pay.setVisibility(View.VISIBLE);
            }
        } else if (orderItemDetailBean.getStatus() == 1) {
            if (orderItemDetailBean.getRStatus() == 0 || orderItemDetailBean.getRStatus() == 1) {
                btn_order_cancel.setVisibility(View.VISIBLE);
                btn_order_pay.setVisibility(View.GONE);
            }
        }
        //-2：已修改，-1：已取消，0：待付款，1、2：已付款，3：租赁中，4：已完成
        mylog.e("订单状态：" + orderItemDetailBean.getRStatus());

        // Maps RStatus to the label and, for -1 to 2, to orderStatu; -1 gives 3, 0 gives 0, and 1
        // or 2 give 1. -2, 3 and 4 set only the label. An unlisted RStatus leaves OrderStatu
        // unchanged, which is null on the first run.
        switch (orderItemDetailBean.getRStatus()) {
            case -2:
                OrderStatu = "已修改";
                break;
            case -1:
                OrderStatu = "已取消";
                orderStatu = 3;
                break;
            case 0:
                OrderStatu = "待付款";
                orderStatu = 0;
                break;
            case 1:
                OrderStatu = "已付款";
                orderStatu = 1;
                break;
            case 2:
                OrderStatu = "已付款";
                orderStatu = 1;
                break;
            case 3:
                OrderStatu = "租赁中";
                break;
            case 4:
                OrderStatu = "已完成";
                break;
        }

        //企业订单的已付款显示为预定成功
        if (orderItemDetailBean.getCustomerType() == 0) {
            txt_detail_statu.setText(OrderStatu);
            setTitle("订单详情");
        } else if (1 == orderItemDetailBean.getCustomerType()) {
            // The label is swapped only when the switch produced exactly 已付款, e.g. RStatus 2 then
            // shows 预定成功. Every other label passes through unchanged. The title also differs by
            // customer type.
            txt_detail_statu.setText("已付款".equalsIgnoreCase(OrderStatu) ? "预定成功" : OrderStatu);
            setTitle("签约企业用车订单详情");
        }
        // A null or empty brand or model is replaced with an empty string before the two are
        // joined.
        if (TextUtils.isEmpty(orderItemDetailBean.getBrand()))
            orderItemDetailBean.setBrand("");
        if (TextUtils.isEmpty(orderItemDetailBean.getModel()))
            orderItemDetailBean.setModel("");
        // The name drops every space. The summary line below joins Structure, then EngineOutput
        // followed directly by GearBox, then SeatCount, and skips a part whose leading field is
        // empty. For example, "SUV", "2.0T", "AT", "5" gives "SUV | 2.0TAT | 5座".
        txt_detail_order_name.setText((orderItemDetailBean.getBrand() + orderItemDetailBean.getModel()).replace(" ", ""));
        //车辆的简介

        txt_detail_price.setText((TextUtils.isEmpty(orderItemDetailBean.getStructure()) ? "" : orderItemDetailBean.getStructure() + " | ")
                + (TextUtils.isEmpty(orderItemDetailBean.getEngineOutput()) ? "" : orderItemDetailBean.getEngineOutput() + orderItemDetailBean.getGearBox() + " | ")
                + (TextUtils.isEmpty(orderItemDetailBean.getSeatCount()) ? "" : orderItemDetailBean.getSeatCount() + "座"));

        //****************中间的费率
        tv_rentprice.setText("￥" + orderItemDetailBean.getPrice() + "/日均");
        txt_detail_rent_time.setText(orderItemDetailBean.getAmount() + "天");
        // The rent total multiplies the daily price by the days (Amount) and by RCarCount before
        // CommonUtil.toAccurate formats it, e.g. 200 × 3 × 2 = 1200.
        txt_submit_order_rent_price.setText("￥" + CommonUtil.toAccurate(orderItemDetailBean.getPrice() * orderItemDetailBean.getAmount() * orderItemDetailBean.getRCarCount()));

        txt_detail_deposit.setText("￥" + CommonUtil.toAccurate(orderItemDetailBean.getRDepositAmount()));
        txt_detail_total_money.setText("￥" + CommonUtil.toAccurate(orderItemDetailBean.getDealSum()));
        // Glide shows the placeholder image until the car picture loads into img_detail_photo.
        Glide.with(OrderDetailActivity.this).load(orderItemDetailBean.getCarImg()).placeholder(R.mipmap.placeholder_img).crossFade().into(img_detail_photo);
        // Only an intent-supplied company is drawn here; otherwise the 24582 reply fills the same
        // views. Blank times become empty strings, so both empty gives an empty label, while only
        // an open time "08:00" gives "08:00 - ".
        if (companyDetailBean != null) {
            txt_detail_company.setText(companyDetailBean.getName());
            txt_detail_address.setText(companyDetailBean.getAddress());
            txt_detail_phone.setText(companyDetailBean.getPhone());
            if (TextUtils.isEmpty(companyDetailBean.getOpenTime()))
                companyDetailBean.setOpenTime("");
            if (TextUtils.isEmpty(companyDetailBean.getCloseTime()))
                companyDetailBean.setCloseTime("");
            if (TextUtils.isEmpty(companyDetailBean.getOpenTime()) && TextUtils.isEmpty(companyDetailBean.getCloseTime()))
                txt_detail_work_time.setText("");
            else
                txt_detail_work_time.setText(companyDetailBean.getOpenTime() + " - " + companyDetailBean.getCloseTime());
        }


        if (orderItemDetailBean.getRStatus() == 3 || orderItemDetailBean.getRStatus() == 4) {//用车中或已完成显示车辆列表


            // itemStatus becomes 3 or 4 only when Status is at least 1. Every other Status,
            // including 0 and the listed negative values, leaves it at 0.
            Integer itemStatus = 0;
            if (orderItemDetailBean.getStatus() >= 1 && orderItemDetailBean.getRStatus() == 3) {//用车中
                itemStatus = 3;
            } else if (orderItemDetailBean.getStatus() >= 1 && orderItemDetailBean.getRStatus() == 4) {//已完成
                itemStatus = 4;
            } else if (orderItemDetailBean.getStatus() == -5) {//修改中

            } else if (orderItemDetailBean.getStatus() == -4) {//待审核

            } else if (orderItemDetailBean.getStatus() == -3) {//已拒绝

            } else if (orderItemDetailBean.getStatus() == -2) {//已取消

            }
            // The driver mode and item status are passed to the adapter before its data is
            // replaced.
            adapter.setRDriverFrom(orderItemDetailBean.getERPRDriverFrom(),itemStatus);
            if (orderItemDetailBean.getCarList() != null && orderItemDetailBean.getCarList().size() > 0) {

                // The list is cleared first because setData reruns after reloads. A missing or
                // empty car list hides the ERP block instead, even when RStatus is 4.
                adapterDataList.clear();
                adapter.addData(orderItemDetailBean.getCarList());
                adapter.notifyDataSetChanged();
            } else {
                rootERPview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends request 24582 with the UUID as Content and Type 0. The reply returns through
     * messageBack, which writes the company name, address, phone and hours into the views.
     */
    public void CmdCompanyDetail(String uuid) {//获取企业详细信息
        JSONObject js = new JSONObject();
        try {
            js.put("Content", uuid);
            js.put("Type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 24582, js.toString(), OrderDetailActivity.this);
    }

    /**
     * Left empty because setData sets the title once it knows the customer type.
     */
    @Override
    protected void setTitleFunc() {

    }

    @Override
    protected void setActionBarButtonFunc() {
        // The back button is created with id 0, the id that actionBarButtonCallBack switches on.
        addLeftButton(new ImageTextButton(OrderDetailActivity.this, 0, null, R.mipmap.icon_back));

    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0:
                // Recomputes orderStatu from the current RStatus, which a reload may have changed.
                // The result is returned only when the value is non-negative, and the screen then
                // closes, the same way onKeyDown handles the back key.
                switch (orderItemDetailBean.getRStatus()) {
                    case -1:
                        orderStatu = 3;
                        break;
                    case 0:
                        orderStatu = 0;
                        break;
                    case 1:
                        orderStatu = 1;
                        break;
                    case 2:
                        orderStatu = 1;
                        break;
                }
                if (orderStatu > -1) {
                    Intent intent = new Intent();
                    intent.putExtra("orderStatu", orderStatu);
                    setResult(RESULT_OK, intent);
                }

                finish();
                break;
        }
    }

    /**
     * Phone, cancel and pay go to this activity's onClick. The three person rows and the four info
     * icons go to myOnclick.
     */
    public void setListener() {
        this.txt_detail_phone.setOnClickListener(this);
        this.btn_order_cancel.setOnClickListener(this);
        this.btn_order_pay.setOnClickListener(this);
        layout_Precusname.setOnClickListener(myOnclick);
        layout_Middleman.setOnClickListener(myOnclick);
        layout_Passenger.setOnClickListener(myOnclick);
        iv_use.setOnClickListener(myOnclick);
        iv_take.setOnClickListener(myOnclick);
        iv_zjin.setOnClickListener(myOnclick);
        iv_yjin.setOnClickListener(myOnclick);
    }

    /**
     * The info icons reuse ivDef with a title, a string resource and a confirm label, and the
     * cancel handler only dismisses it. The three person rows extract a number and hand it to
     * TelDialog.
     */
    private View.OnClickListener myOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_use:
                    ivDef.setTvshow("用车方式说明", getResources().getString(R.string.subUse), "我知道了");
                    ivDef.setCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivDef.dismiss();
                        }
                    });
                    ivDef.show();
                    break;
                case R.id.iv_take:
                    ivDef.setTvshow("取车方式说明", getResources().getString(R.string.subTake), "我知道了");
                    ivDef.setCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivDef.dismiss();
                        }
                    });
                    ivDef.show();
                    break;
                case R.id.layout_Precusname:
                    // Keeps only the digits of the row text, e.g. "abc 123-456" becomes "123456".
                    // The emptiness check tests the full text rather than the digits, so a row
                    // with text but no digits still calls TelDialog with an empty number.
                    String rep1 = layout_Precusname.getTextRight().toString();
                    Pattern pattern1 = Pattern.compile("[^0-9]");
                    Matcher matcher1 = pattern1.matcher(rep1);
                    String phone1 = matcher1.replaceAll("");
                    if (!TextUtils.isEmpty(rep1)) {
                        TelDialog(OrderDetailActivity.this, phone1);
                    }
                    break;
                case R.id.layout_Middleman:
                    // Same digit extraction as the booker row, applied to the middleman's name and
                    // phone.
                    String rep2 = layout_Middleman.getTextRight().toString();
                    Pattern pattern2 = Pattern.compile("[^0-9]");
                    Matcher matcher2 = pattern2.matcher(rep2);
                    String phone2 = matcher2.replaceAll("");
                    if (!TextUtils.isEmpty(rep2)) {
                        TelDialog(OrderDetailActivity.this, phone2);
                    }
                    break;
                case R.id.layout_Passenger:
                    // Same digit extraction again, for the passenger row.
                    String rep3 = layout_Passenger.getTextRight().toString();
                    Pattern pattern3 = Pattern.compile("[^0-9]");
                    Matcher matcher3 = pattern3.matcher(rep3);
                    String phone3 = matcher3.replaceAll("");
                    if (!TextUtils.isEmpty(rep3)) {
                        TelDialog(OrderDetailActivity.this, phone3);
                    }
                    break;
                case R.id.iv_zjin:
                    ivDef.setTvshow("车辆租金说明", getResources().getString(R.string.subZujin), "我知道了");
                    ivDef.setCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivDef.dismiss();
                        }
                    });
                    ivDef.show();
                    break;
                case R.id.iv_yjin:
                    ivDef.setTvshow("车辆押金说明", getResources().getString(R.string.subYajin), "我知道了");
                    ivDef.setCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivDef.dismiss();
                        }
                    });
                    ivDef.show();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Asks for confirmation first, because call() uses ACTION_CALL, which places the call
            // directly rather than opening the dialer.
            case R.id.txt_detail_phone://拨电话
                if (!TextUtils.isEmpty(txt_detail_phone.getText().toString())) {
                    new AlertDialog.Builder(OrderDetailActivity.this).setTitle("提示").setMessage("是否拨打电话: " + txt_detail_phone.getText().toString())
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reads the label again at confirm time, so the number dialed
                                    // is whatever the view shows when the user confirms.
                                    call(txt_detail_phone.getText().toString());
                                }
                            }).setNegativeButton("取消", null).create().show();
                }
                break;
            case R.id.btn_order_cancel://订单取消 退款
                // Paid orders (RStatus 1 or 2) first ask whether a refund applies, using OpeType 0
                // with an empty Reason. Every other status opens the reason dialog straight away.
                if (orderItemDetailBean.getRStatus() == 1 || orderItemDetailBean.getRStatus() == 2) {
                    JSONObject j = new JSONObject();
                    List<CancelReasonIdBean> reasonList = new ArrayList<CancelReasonIdBean>();
                    // The list was just created, so this always adds exactly one reason, with Id
                    // 1.
                    if (reasonList.size() < 1) {
                        CancelReasonIdBean idBean = new CancelReasonIdBean();
                        idBean.setId(1);
                        reasonList.add(idBean);
                    }
                    try {
                        j.put("OrderId", orderItemDetailBean.getId());
                        j.put("Reason", "");

                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < reasonList.size(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Id", reasonList.get(i).getId());
                            jsonArray.put(jsonObject);
                        }
                        j.put("ReasonList", jsonArray);
                        j.put("OpeType", 0);//0:请求可取消申请 1:立即执行
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // flag must be set before sending, because messageBack reads it to parse the
                    // 10548 reply as a refund check (ReturnMoneyBean) rather than a cancel result.
                    flag = 1;
                    DataLoadTask.getInstance().loadData((short) 10548, j.toString(), OrderDetailActivity.this);

                } else {
                    cancelOrderDialog = new CancelOrderDialog(OrderDetailActivity.this);
                    cancelOrderDialog.builder().setOnOrderCancelClickListener(OrderDetailActivity.this).show();
                }
                break;
            case R.id.btn_order_pay:
                JSONObject j = new JSONObject();
                try {
                    j.put("OrderId", orderItemDetailBean.getId());
                    j.put("PayType", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The wait dialog and the request go out only when Utils.fastRun() returns false.
                // The 10625 reply closes the dialog.
                if (!Utils.fastRun()) {
                    showWaitDialog();
                    DataLoadTask.getInstance().loadData((short) 10625, j.toString(), OrderDetailActivity.this);
                }
                break;
        }
    }


    private void call(String number) {
        // ACTION_CALL needs the CALL_PHONE permission; startActivity throws a SecurityException
        // when it is missing.
        Uri uri = Uri.parse("tel:" + number);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(uri);
        startActivity(intent);

    }

    @Override
    public void onOrderCancelClick(View view, String reason, int id) {
        if (id == 0) {
            showPrompt("请选择取消原因");
            return;
        } else if (id == 6) {
            if (TextUtils.isEmpty(reason)) {
                showPrompt("请填写其他原因");
                return;
            }
        }
        cancelOrderDialog.dismiss();
        JSONObject j = new JSONObject();
        List<CancelReasonIdBean> reasonList = new ArrayList<>();
        if (reasonList.size() < 1) {
            CancelReasonIdBean idBean = new CancelReasonIdBean();
            idBean.setId(id);
            reasonList.add(idBean);
        }
        try {
            j.put("OrderId", orderItemDetailBean.getId());
            j.put("Reason", reason);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < reasonList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Id", reasonList.get(i).getId());
                jsonArray.put(jsonObject);
            }
            j.put("ReasonList", jsonArray);
            // OpeType 1 asks for the cancel to run immediately, with the chosen id as the single
            // entry in ReasonList.
            j.put("OpeType", 1);//0:请求可取消申请 1:立即执行
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // flag 2 makes messageBack parse the 10548 reply as CancelOrderBean.
        flag = 2;
        DataLoadTask.getInstance().loadData((short) 10548, j.toString(), OrderDetailActivity.this);
    }


    @Override
    public void messageBack(int code, String json) {
        super.messageBack(code, json);
        switch (code) {
            case 10625:
                closeWaitDialog();
                if (!TextUtils.isEmpty(json)) {
                    myPayBean = com.alibaba.fastjson.JSONObject.parseObject(json, MyPayBean.class);
                    if (myPayBean != null && myPayBean.getCode() != 0) {

                        if (orderItemDetailBean != null) {
                            Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
                            intent.putExtra("myPayBean", myPayBean);
                            intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                            intent.putExtra("fromDetail", true);
                            intent.putExtra("isFromOrderDetailActivity", true);
                            // Request code 1 sends the payment result back through
                            // onActivityResult, which reloads the order on RESULT_OK.
                            startActivityForResult(intent, 1, null);
                        }
                    } else {
                        showPrompt(myPayBean.getContent());
                    }
                }
                break;
            case 10560:
                if (!TextUtils.isEmpty(json)) {
                    CancelReasonBean cancelReasonBean = com.alibaba.fastjson.JSONObject.parseObject(json, CancelReasonBean.class);
                    // The cache is written only when a reply succeeds and carries a list. A failed
                    // fetch leaves it empty, so the next setData run asks again.
                    if (cancelReasonBean != null && cancelReasonBean.getReasonList() != null && cancelReasonBean.getCode() != 0) {
                        list_reason = cancelReasonBean.getReasonList();
                        ConfigallTea.list_reason = list_reason;
                    }
                }
                break;
            case 10548:
                if (!TextUtils.isEmpty(json)) {
                    // flag tells the two uses of 10548 apart: 1 is the refund check sent from the
                    // cancel button, and 2 is the confirmed cancel from the reason dialog.
                    if (flag == 1) {
                        ReturnMoneyBean returnMoneyBean = com.alibaba.fastjson.JSONObject.parseObject(json, ReturnMoneyBean.class);
                        if (returnMoneyBean != null && returnMoneyBean.getCode() != 0) {
                            String money = returnMoneyBean.getContent();
                            // Content is read as a money string. "0" skips straight to the reason
                            // dialog; any other value, e.g. "150.00", is passed to
                            // ReturnMoneyDialog, whose confirm leads to onOrderCancelReturnClick.
                            if (money.equals("0")) {
                                cancelOrderDialog = new CancelOrderDialog(OrderDetailActivity.this);
                                cancelOrderDialog.builder().setOnOrderCancelClickListener(OrderDetailActivity.this).show();
                            } else {
                                ReturnMoneyDialog returnMoneyDialog = new ReturnMoneyDialog(OrderDetailActivity.this, money);
                                returnMoneyDialog.builder().setOnOrderCancelReturnClickListener(this).show();
                            }
                        } else {
                            // A zero code on the refund check hides both buttons and reloads the
                            // order with 25091 instead of opening a dialog.
                            btn_order_cancel.setVisibility(View.GONE);
                            btn_order_pay.setVisibility(View.GONE);
                            JSONObject j = new JSONObject();
                            try {
                                j.put("OrderId", orderItemDetailBean.getId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            DataLoadTask.getInstance().loadData((short) 25091, j.toString(), this);
                        }
                    } else if (flag == 2) {
                        CancelOrderBean cancelOrderBean = com.alibaba.fastjson.JSONObject.parseObject(json, CancelOrderBean.class);
                        if (cancelOrderBean.getCode() == 1) {
                            // Clears the checked marks in the shared reason cache so that no
                            // reason stays selected, then marks this screen's result OK for the
                            // caller.
                            for (int i = 0; i < ConfigallTea.list_reason.size(); i++) {
                                ConfigallTea.list_reason.get(i).setChecked(false);
                            }
                            setResult(RESULT_OK);
                            btn_order_cancel.setVisibility(View.GONE);
                            btn_order_pay.setVisibility(View.GONE);
                            Toast.makeText(mAc, "订单取消成功", Toast.LENGTH_SHORT).show();
                        }
                        // This runs for every cancel reply, after the code check. A cancelled
                        // customer type 1 order is marked cancelled on screen only; other orders,
                        // and a refused cancel, are reloaded with 25091.
                        if (1 == orderItemDetailBean.getCustomerType() && cancelOrderBean.getCode() == 1) {
                            btn_order_cancel.setVisibility(View.GONE);
                            btn_order_pay.setVisibility(View.GONE);
                            txt_detail_statu.setText("已取消");
                        } else {
                            JSONObject j = new JSONObject();
                            try {
                                j.put("OrderId", orderItemDetailBean.getId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            DataLoadTask.getInstance().loadData((short) 25091, j.toString(), this);
                        }
                    }
                }
                break;
            case 24582:
                if (!TextUtils.isEmpty(json)) {
                    // The fetched company fills the views but is not kept in companyDetailBean.
                    // Hours follow the same empty-string rules as setData.
                    CompanyDetailBean bean = com.alibaba.fastjson.JSONObject.parseObject(json, CompanyDetailBean.class);
                    txt_detail_company.setText(bean.getName());
                    txt_detail_address.setText(bean.getAddress());
                    txt_detail_phone.setText(bean.getPhone());
                    if (TextUtils.isEmpty(bean.getOpenTime()))
                        bean.setOpenTime("");
                    if (TextUtils.isEmpty(bean.getCloseTime()))
                        bean.setCloseTime("");
                    if (TextUtils.isEmpty(bean.getOpenTime()) && TextUtils.isEmpty(bean.getCloseTime()))
                        txt_detail_work_time.setText("");
                    else
                        txt_detail_work_time.setText(bean.getOpenTime() + " - " + bean.getCloseTime());
                }
                break;

            case 25091:
                if (!TextUtils.isEmpty(json)) {
                    // The local variable shadows the field, so the this. assignment is what
                    // actually replaces the stored order before setData redraws the screen.
                    OrderItemDetailBean orderItemDetailBean = com.alibaba.fastjson.JSONObject.parseObject(json, OrderItemDetailBean.class);
                    if (orderItemDetailBean != null && orderItemDetailBean.getCode() != 0) {

                        this.orderItemDetailBean = orderItemDetailBean;
                        setData();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (orderItemDetailBean.getRStatus()) {
                case -1:
                    orderStatu = 3;
                    break;
                case 0:
                    orderStatu = 0;
                    break;
                case 1:
                    orderStatu = 1;
                    break;
                case 2:
                    orderStatu = 1;
                    break;
            }
            if (orderStatu > -1) {
                Intent intent = new Intent();
                intent.putExtra("orderStatu", orderStatu);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void messageBackFailed(int errorCode, String reason) {
        super.messageBackFailed(errorCode, reason);
        if (reason.contains("实际付款金额为0，不能申请退款")) {
            cancelOrderDialog = new CancelOrderDialog(OrderDetailActivity.this);
            cancelOrderDialog.builder().setOnOrderCancelClickListener(OrderDetailActivity.this).show();
        } else {
            showPrompt(reason);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            JSONObject j = new JSONObject();
            try {
                j.put("OrderId", orderItemDetailBean.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DataLoadTask.getInstance().loadData((short) 25091, j.toString(), this);
        }
    }

    @Override
    public void onOrderCancelReturnClick(View view) {
        cancelOrderDialog = new CancelOrderDialog(OrderDetailActivity.this);
        cancelOrderDialog.builder().setOnOrderCancelClickListener(OrderDetailActivity.this).show();
    }
}
