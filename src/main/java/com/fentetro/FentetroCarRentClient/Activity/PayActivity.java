/*
 * Runs the checkout screen for one rental order and lets the user pay with account balance, Alipay
 * or WeChat. The order bean and pay summary bean come from the intent and fill the car and price
 * views. Pressing pay sends request 10626 through DataLoadTask, and messageBack routes each reply
 * by its code. parseOrderSignatureUrl then starts the Alipay SDK on a worker thread, opens
 * WXWebActivity with a WeChat web URL, or reports success when the balance covered everything.
 * Both payment paths end in parseOrderPayResult, which either returns RESULT_OK or reloads the
 * order (25091) and company (24582) before going back to HomeActivity.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.CompanyDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.CreatePayURL;
import com.fentetro.FentetroCarRentClient.Bean.MyPayBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderPayResultData;
import com.fentetro.FentetroCarRentClient.Bean.PayResultBean;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.Common.ConfigallTea;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Util.CommonUtil;
import com.fentetro.FentetroCarRentClient.Util.Utils;
import com.fentetro.FentetroCarRentClient.WXPay.WXWebActivity;
import com.fentetro.FentetroCarRentClient.Widget.CouponDialog;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.bumptech.glide.Glide;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own view clicks and the coupon dialog's radio choice. Network replies arrive in
 * messageBack and failures in messageBackFailed, both from the base activity.
 */
public class PayActivity extends BaseTeaActivity implements View.OnClickListener, CouponDialog.OnRbClickListener {

    /**
     * The order being paid, read from the intent. Its id, order number and deal sum feed every
     * request and amount, and a 25091 reply replaces it.
     */
    private OrderItemDetailBean orderItemDetailBean;
    /**
     * The three selected payment sources that every step reads. initPayWay resets all three before
     * choosing defaults, so the true start value of ifUseAlipay is overwritten in onCreate.
     */
    private boolean ifUseBalance = false;
    private boolean ifUseWeiXin = false;
    private boolean ifUseAlipay = true;
    private TextView txt_pay_rent_time, txt_pay_price, txt_spinner, txt_pay_coupon, txt_pay_balance, txt_pay_money,
            txt_pay_car_structure, txt_pay_car_engineOutput, txt_pay_car_seatCount, txt_pay_car;
    private TextView btn_pay, alipayBtn, wxPayBtn;
    private ToggleButton tb_check;
    /**
     * Holds the whole deal sum after CommonUtil.toAccurate rounding, not the part left over after
     * the balance. It is sent as LaioBalance when the balance is used.
     */
    private float needToPayMoney;
    private LinearLayout lay_coupon;
    private ImageView img_detail_photo;
    private CompanyDetailBean companyDetailBean;
    private Drawable selectedDownIco, alipayIco, wxPayIco, selectedNormalIco;
    private TextView tv_ordernum, tv_ordername, tv_payfee, tv_orderprice;
    /**
     * Holds the user's balance, coupon count, order number, order name and pay sum. initView reads
     * it without a null check, so the intent has to carry it.
     */
    private MyPayBean myPayBean;
    private PayResultBean payResultBean;
    // true:支付成功后返回结果并关闭当前页
    private boolean fromDetail;
    // 是否来自订单详情
    private boolean isFromOrderDetailActivity;
    /**
     * Sent as Source with every Alipay result, and never reassigned in this class.
     */
    private int Source = 0;
    /**
     * Created on the first pay press. It only re-enables the pay button after a 5 second delay.
     */
    private Handler handler_pay = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        if (getIntent() != null) {
            orderItemDetailBean = getIntent().getParcelableExtra("orderItemDetailBean");
            myPayBean = getIntent().getParcelableExtra("myPayBean");
            fromDetail = getIntent().getBooleanExtra("fromDetail", false);
            isFromOrderDetailActivity = getIntent().getBooleanExtra("isFromOrderDetailActivity", false);
        }
        // setContentView must run first, because initView looks up every view by id.
        initView();
    }

    private void initView() {
        lay_coupon = (LinearLayout) findViewById(R.id.lay_coupon);
        txt_pay_car = (TextView) findViewById(R.id.txt_pay_car);
        txt_pay_rent_time = (TextView) findViewById(R.id.txt_pay_rent_time);
        txt_pay_car_structure = (TextView) findViewById(R.id.txt_pay_car_structure);
        txt_pay_car_engineOutput = (TextView) findViewById(R.id.txt_pay_car_engineOutput);
        txt_pay_car_seatCount = (TextView) findViewById(R.id.txt_pay_car_seatCount);
        txt_pay_price = (TextView) findViewById(R.id.txt_pay_price);
        txt_spinner = (TextView) findViewById(R.id.txt_spinner);
        txt_pay_coupon = (TextView) findViewById(R.id.txt_pay_coupon);
        txt_pay_balance = (TextView) findViewById(R.id.txt_pay_balance);
        txt_pay_money = (TextView) findViewById(R.id.alipay_monty_tv);
        btn_pay = (TextView) findViewById(R.id.btn_pay);
        img_detail_photo = (ImageView) findViewById(R.id.img_detail_photo);
        tb_check = (ToggleButton) findViewById(R.id.tb_check);
        alipayBtn = (TextView) findViewById(R.id.alipay_btn);
        wxPayBtn = (TextView) findViewById(R.id.wxPay_btn);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon gets
        // bounds from its minimum size here.
        selectedDownIco = getResources().getDrawable(R.mipmap.selected_down);
        selectedDownIco.setBounds(0, 0, selectedDownIco.getMinimumWidth(), selectedDownIco.getMinimumHeight());
        alipayIco = getResources().getDrawable(R.mipmap.icon_alipay);
        wxPayIco = getResources().getDrawable(R.mipmap.icon_wx_pay);
        selectedNormalIco = getResources().getDrawable(R.mipmap.selected_normal);
        selectedNormalIco.setBounds(0, 0, selectedNormalIco.getMinimumWidth(), selectedNormalIco.getMinimumHeight());
        alipayIco.setBounds(0, 0, alipayIco.getMinimumWidth(), alipayIco.getMinimumHeight());
        wxPayIco.setBounds(0, 0, wxPayIco.getMinimumWidth(), wxPayIco.getMinimumHeight());
        tv_ordernum = (TextView) findViewById(R.id.tv_ordernum);
        tv_ordername = (TextView) findViewById(R.id.tv_ordername);
        tv_orderprice = (TextView) findViewById(R.id.tv_orderprice);
        tv_ordernum.setText("订单编号：" + myPayBean.getOrderNum());
        tv_ordername.setText("订单名称：" + myPayBean.getOrderName());
        tv_orderprice.setText("订单金额：￥" + myPayBean.getPaySum());
        tv_payfee = (TextView) findViewById(R.id.tv_payfee);
        tv_payfee.setText("￥" + myPayBean.getPaySum());
        // The order matters here. setData writes the full amount to txt_pay_money, and initPayWay
        // then overwrites it with the balance-adjusted amount. Listeners are attached first, so a
        // setChecked call inside initPayWay can already run refreshMoney.
        setListener();
        setData();
        initPayWay();
        btn_pay.setEnabled(true);
        // Clears the static flag so the first onResume after creation does not query a WeChat
        // result.
        ConfigallTea.fromWeiXinPay = false;
    }

    /**
     * Picks the default methods from the balance. Balance 0 selects Alipay only. Balance 300 on a
     * deal sum of 200 shows ￥0 and uses the balance alone. Balance 50 on 200 shows ￥150 and
     * selects balance plus Alipay. The toggle is only changed in the zero-balance case.
     */
    private void initPayWay() {
        ifUseBalance = false;
        ifUseWeiXin = false;
        ifUseAlipay = false;
        if (myPayBean.getLaioBalance() == 0) {
            tb_check.setChecked(false);
            ifUseAlipay = true;
            aliPay(true);
        } else if (myPayBean.getLaioBalance() >= orderItemDetailBean.getDealSum()) {
            txt_pay_money.setText("￥" + 0);
            ifUseBalance = true;
        } else {
            txt_pay_money.setText("￥" + CommonUtil.toAccurate(orderItemDetailBean.getDealSum() - myPayBean.getLaioBalance()));
            ifUseBalance = true;
            ifUseAlipay = true;
            aliPay(true);
        }
    }

    private void setData() {
        if (orderItemDetailBean != null) {
            // Joins brand and model, then strips every space from the result.
            txt_pay_car.setText((orderItemDetailBean.getBrand() + orderItemDetailBean.getModel()).replace(" ", ""));
            txt_pay_rent_time.setText("租期" + orderItemDetailBean.getAmount() + "日");
            if (TextUtils.isEmpty(orderItemDetailBean.getStructure())) {
                txt_pay_car_structure.setVisibility(View.GONE);
            } else {
                txt_pay_car_structure.setVisibility(View.VISIBLE);
                txt_pay_car_structure.setText(orderItemDetailBean.getStructure());
            }
            if (TextUtils.isEmpty(orderItemDetailBean.getEngineOutput())) {
                txt_pay_car_engineOutput.setVisibility(View.GONE);
            } else {
                txt_pay_car_engineOutput.setVisibility(View.VISIBLE);
                txt_pay_car_engineOutput.setText(" | " + orderItemDetailBean.getEngineOutput());
            }
            txt_pay_car_seatCount.setText(" | " + orderItemDetailBean.getSeatCount());
            // The price is cast to int, so decimals are cut off, not rounded: 99.9 shows as ￥99.
            txt_pay_price.setText("￥" + (int) orderItemDetailBean.getPrice());
            Glide.with(this).load(orderItemDetailBean.getCarImg()).placeholder(R.mipmap.placeholder_img)
                    .crossFade().into(img_detail_photo);
            txt_pay_money.setText("￥" + CommonUtil.toAccurate(orderItemDetailBean.getDealSum()));
            // Parsed back from the formatted string so the amount sent matches the amount on
            // screen.
            needToPayMoney = Float.parseFloat(CommonUtil.toAccurate(orderItemDetailBean.getDealSum()));
        }
        if (myPayBean != null) {
            txt_pay_coupon.setText(myPayBean.getLaioTickectEnabled() + "张");
            txt_pay_balance.setText(CommonUtil.toAccurate(myPayBean.getLaioBalance()) + "元");
        }
    }

    private void setListener() {
        lay_coupon.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        alipayBtn.setOnClickListener(this);
        wxPayBtn.setOnClickListener(this);
        tb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle change stores the choice and recomputes the shown amount right away.
                ifUseBalance = isChecked;
                refreshMoney();
            }
        });
    }

    /**
     * Keeps the Alipay flag and its right-side check icon in step: the selected icon when in use,
     * the normal one otherwise.
     */
    private void aliPay(boolean isUse) {
        ifUseAlipay = isUse;
        if (ifUseAlipay) {
            alipayBtn.setCompoundDrawables(alipayIco, null, selectedDownIco, null);
        } else {
            alipayBtn.setCompoundDrawables(alipayIco, null, selectedNormalIco, null);
        }
    }

    /**
     * Same as aliPay(boolean), for the WeChat flag and button icon.
     */
    private void wxPay(boolean isUse) {
        ifUseWeiXin = isUse;
        if (ifUseWeiXin) {
            wxPayBtn.setCompoundDrawables(wxPayIco, null, selectedDownIco, null);
        } else {
            wxPayBtn.setCompoundDrawables(wxPayIco, null, selectedNormalIco, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //支付宝
            case R.id.alipay_btn:
                // When the balance is used and covers the whole order, a tap can only clear
                // Alipay, never select it, because nothing is left to pay.
                if (myPayBean.getLaioBalance() >= orderItemDetailBean.getDealSum() && ifUseBalance) {
                    if (ifUseAlipay) aliPay(false);
                } else {
                    // Otherwise the tap toggles Alipay, and selecting it clears WeChat, so at most
                    // one of the two is ever on.
                    if (ifUseAlipay) {
                        ifUseAlipay = false;
                        aliPay(false);
                    } else {
                        ifUseAlipay = true;
                        aliPay(true);
                        if (ifUseWeiXin) {
                            ifUseWeiXin = false;//选择支付宝,取消微信支付
                            wxPay(false);
                        }
                    }
                }
                break;
            //微信
            case R.id.wxPay_btn:
                // WeChat can only be chosen when its app is installed. Otherwise a toast shows,
                // unless Utils.fastRun() returns true.
                if (isWeixinAvilible(this)) {
                    if (myPayBean.getLaioBalance() >= orderItemDetailBean.getDealSum() && ifUseBalance) {
                        if (ifUseWeiXin) wxPay(false);
                    } else {
                        if (ifUseWeiXin) {
                            ifUseWeiXin = false;
                            wxPay(false);
                        } else {
                            ifUseWeiXin = true;
                            wxPay(true);
                            if (ifUseAlipay) {
                                ifUseAlipay = false;//选择微信,取消支付宝支付
                                aliPay(false);
                            }
                        }
                    }
                } else if (!Utils.fastRun()) {
                    Toast.makeText(this, "当前设备未安装微信，无法进行微信支付！", Toast.LENGTH_SHORT).show();
                }
                break;
            //下一步
            case R.id.btn_pay:
                //三个都没选中
                if (!ifUseBalance && !ifUseWeiXin && !ifUseAlipay) {
                    showPrompt("温馨提示", "请选择支付方式");
                } else if (((ifUseBalance && orderItemDetailBean.getDealSum() - myPayBean.getLaioBalance() > 0)
                        && !ifUseWeiXin && !ifUseAlipay)) {
                    showPrompt("温馨提示", "请选择剩余金额支付方式");
                } else {
                    ConfigallTea.fromWeiXinPay = false;
                    // Plain WeChat payment needs the device's public IP, which networkTask fetches
                    // off the main thread before handler builds the request. The return skips the
                    // balance/Alipay request below. WeChat combined with a positive balance falls
                    // through to that request.
                    if ((ifUseWeiXin && !ifUseBalance) || (ifUseWeiXin && myPayBean.getLaioBalance() == 0)) {
                        new Thread(networkTask).start();
                        return;
                    }
                    // Builds the request for balance and Alipay payment: PayWay 0, PayType 1, an
                    // empty password and coupon id 0.
                    JSONObject j = new JSONObject();
                    try {
                        j.put("OrderId", orderItemDetailBean.getId());
                        j.put("PayWay", 0);
                        j.put("PayType", 1);
                        j.put("PayPassWord", "");
                        // With a positive balance in use, the whole rounded deal sum is sent as
                        // LaioBalance and WXTradeType is 0. Otherwise LaioBalance is 0 and
                        // WXTradeType is left out.
                        if (ifUseBalance && myPayBean.getLaioBalance() > 0) {
                            j.put("LaioBalance", CommonUtil.toAccurate(needToPayMoney));
                            j.put("WXTradeType", 0);
                        } else {
                            j.put("LaioBalance", 0);
                        }
                        j.put("LaioTicketId", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Disables pay to block repeat submits. It comes back after 5 seconds, on a
                    // failed request, or after parseOrderSignatureUrl hands off a
                    // balance-plus-method payment.
                    btn_pay.setEnabled(false);
                    if (handler_pay == null) {
                        handler_pay = new Handler();
                    }
                    handler_pay.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!btn_pay.isEnabled()) {
                                btn_pay.setEnabled(true);
                            }
                        }
                    }, 5 * 1000);
                    showWaitDialog();
                    // The reply comes back to messageBack under code 10626.
                    DataLoadTask.getInstance().loadData((short) 10626, j.toString(), this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Updates the amount due after the toggle changes. With balance 50 on 200 it shows ￥150. With
     * balance 300 it shows ￥0 and clears both third-party methods. With the toggle off it shows
     * the full 200 and redraws the balance text.
     */
    private void refreshMoney() {
        if (ifUseBalance) {
            if (myPayBean.getLaioBalance() >= orderItemDetailBean.getDealSum()) {
                txt_pay_money.setText("￥" + 0);
                if (ifUseWeiXin) wxPay(false);
                if (ifUseAlipay) aliPay(false);
            } else {
                txt_pay_money.setText("￥" + CommonUtil.toAccurate(orderItemDetailBean.getDealSum() - myPayBean.getLaioBalance()));
            }
        } else {
            txt_pay_balance.setText(CommonUtil.toAccurate(myPayBean.getLaioBalance()) + "元");
            txt_pay_money.setText("￥" + CommonUtil.toAccurate(orderItemDetailBean.getDealSum()));
        }
    }

    // 微信支付返回后,向服务器请求数据,判断是否支付成功
    @Override
    protected void onResume() {
        super.onResume();
        // The status is queried only when the flag is set and WeChat is the chosen method, once per
        // WeChat trip. The reply arrives as 10566 and goes to parseOrderPayResult.
        if (ConfigallTea.fromWeiXinPay) {
            if (ifUseWeiXin) {
                ConfigallTea.fromWeiXinPay = false;
                JSONObject j = new JSONObject();
                try {
                    j.put("OrderNum", orderItemDetailBean.getOrderNum());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DataLoadTask.getInstance().loadData((short) 10566, j.toString(), this);
            }
        }
    }

    @Override
    protected void setTitleFunc() {
        setTitle("收银台");

    }

    @Override
    protected void setActionBarButtonFunc() {

        // The back button is registered with id 0, which actionBarButtonCallBack handles.
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));
    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
        // Same navigation as the hardware back key. If HomeActivity is already in the task,
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above it, this one included.
        switch (id) {
            case 0:
                if (isFromOrderDetailActivity) {
                    finish();
                } else {
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("isFromPayActivity", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    public void onRbClick(View view, String coupon) {
        if (!TextUtils.isEmpty(coupon)) {
            txt_spinner.setText(coupon);
        }
    }

    @Override
    public void messageBack(int code, String result) {
        super.messageBack(code, result);
        switch (code) {
            // A nonzero code in the reloaded order means go home. Without a SvrUUID it goes
            // straight to HomeActivity; with one it fetches the company details first.
            case 25091:
                if (!TextUtils.isEmpty(result)) {
                    orderItemDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, OrderItemDetailBean.class);
                    if (orderItemDetailBean != null && orderItemDetailBean.getCode() != 0) {
                        if (TextUtils.isEmpty(orderItemDetailBean.getSvrUUID())) {
                            Intent intent = new Intent(this, HomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                            intent.putExtra("isPaySuccessfully", true);
                            startActivity(intent);
                        } else {
                            getCompanyDetail(orderItemDetailBean.getSvrUUID());
                        }
                    }
                }
                break;
            // Goes to HomeActivity in either branch, adding the company bean only when its code is
            // nonzero.
            case 24582:
                if (!TextUtils.isEmpty(result)) {
                    companyDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, CompanyDetailBean.class);
                    if (companyDetailBean != null && companyDetailBean.getCode() != 0) {
                        Intent intent = new Intent(this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                        intent.putExtra("companyDetailBean", companyDetailBean);
                        intent.putExtra("isPaySuccessfully", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                        intent.putExtra("isPaySuccessfully", true);
                        startActivity(intent);
                    }
                }
                break;
            // A nonzero code passes the raw reply to parseOrderSignatureUrl, which parses it again
            // as CreatePayURL. Otherwise the server's Content text is shown.
            case 10626:
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    payResultBean = com.alibaba.fastjson.JSONObject.parseObject(result, PayResultBean.class);
                    if (payResultBean != null && payResultBean.getCode() != 0) {
                        parseOrderSignatureUrl(result);
                    } else {
                        showPrompt(TextUtils.isEmpty(payResultBean.Content) ? "" : payResultBean.Content, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                    }
                }
                break;
            case 10566:
                parseOrderPayResult(result);
                break;
            case 10546:
                parseOrderPayResult(result);
                break;

            default:
                break;
        }
    }

    // 根据UUID获取订单所对应的公司详情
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

    @Override
    public void messageBackFailed(int errorCode, String error) {
        super.messageBackFailed(errorCode, error);
        btn_pay.setEnabled(true);
    }

    /**
     * Acts only on Code 1; any other code does nothing. A non-empty OrderNum with PaySum above 0
     * means money is still owed through the chosen method. Anything else means the balance paid in
     * full.
     */
    private void parseOrderSignatureUrl(String result) {
        final CreatePayURL createPayUrl = JSON.parseObject(result, CreatePayURL.class);
        if (createPayUrl != null) {
            if (createPayUrl.Code == 1) {  //正常支付
                if (!TextUtils.isEmpty(createPayUrl.OrderNum) && createPayUrl.PaySum > 0) {
                    if (ifUseBalance) {//使用了余额
                        if (ifUseAlipay) {//使用了支付宝
                            // With no balance the payment starts at once. Otherwise the remainder,
                            // for example "还需支付150元", is shown first and the payment starts from
                            // the dialog button.
                            if (myPayBean.getLaioBalance() == 0) {//没有余额
                                aliPay(createPayUrl.UrlStr);
                            } else {
                                showPrompt("还需支付" + CommonUtil.toAccurate(createPayUrl.PaySum) + "元", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        aliPay(createPayUrl.UrlStr);
                                    }
                                });
                            }
                            btn_pay.setEnabled(true);
                        } else if (ifUseWeiXin) {//使用了微信支付
                            if (myPayBean.getLaioBalance() == 0) {//没有余额
                                // Only the WxPay entry at index 7 is used, and its mweb URL is
                                // opened. A list of 7 or fewer entries starts nothing.
                                List<CreatePayURL.WxPay> list = createPayUrl.WXPayList;
                                if (list != null && list.size() > 7) {
                                    weixinPay(list.get(7).getMweb_url());
                                }
                            } else {
                                showPrompt("还需支付" + CommonUtil.toAccurate(createPayUrl.PaySum) + "元", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        List<CreatePayURL.WxPay> list = createPayUrl.WXPayList;
                                        if (list != null && list.size() > 7) {
                                            weixinPay(list.get(7).getMweb_url());
                                        }
                                    }
                                });
                            }
                            btn_pay.setEnabled(true);
                        }
                    } else if (ifUseAlipay) {//没有使用余额
                        aliPay(createPayUrl.UrlStr);
                    } else if (ifUseWeiXin) {
                        List<CreatePayURL.WxPay> list = createPayUrl.WXPayList;
                        if (list != null && list.size() > 7) {
                            weixinPay(list.get(7).getMweb_url());
                        }
                    }
                } else {
                    // Nothing left to pay. Callers from detail get RESULT_OK and this page closes;
                    // otherwise the order is reloaded, leading to HomeActivity.
                    showPrompt("支付成功！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (fromDetail) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                getOrderDetail(orderItemDetailBean.getId());
                            }
                        }
                    });
                }
            }
        }
    }

    // 重新获取订单详情数据
    private void getOrderDetail(int orderId) {
        JSONObject j = new JSONObject();
        try {
            j.put("OrderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 25091, j.toString(), this);
    }

    /**
     * Opens the WeChat web payment page. The outcome is checked in onResume through the static
     * flag, not from the activity result.
     */
    private void weixinPay(String url) {
        Intent intent = new Intent(this, WXWebActivity.class);
        intent.putExtra("url", url);
        startActivityForResult(intent, 1);
    }

    // 阿里支付
    public void aliPay(final String payInfo) {
        if (payInfo != null) {
            // 创建支付接口操作类
            Thread payThread = new Thread() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayActivity.this);
                    String result = alipay.pay(payInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            payThread.start();
        }
    }

    // 支付宝支付接口回调
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // 获得支付结果
            String resultsign = (String) msg.obj;
            submitOrderPayResult(resultsign);
        }
    };

    // 将支付宝支付结果提交到服务器
    public void submitOrderPayResult(String result) {
        if (result != null && result.length() > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Source", Source);
                jsonObject.put("UrlStr", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DataLoadTask.getInstance().loadData((short) 10546,
                    jsonObject.toString(), this);
        }
    }

    // 解析服务器返回的支付结果
    public void parseOrderPayResult(String result) {
        OrderPayResultData data = com.alibaba.fastjson.JSON.parseObject(result, OrderPayResultData.class);
        if (data != null) {
            switch (data.Code) {
                case 0:
                    showPrompt(data.Content);
                    break;
                case 1:
                    showPrompt(data.Content, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (fromDetail) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                getOrderDetail(orderItemDetailBean.getId());
                            }
                        }
                    });
                    break;
                default:
            }
        } else {
            mylog.i(">>>UserUUID= " + ConfigAll.UserUUID);
        }
    }

    /**
     * Gets the public IP on a background thread and passes it to handler in the message Bundle
     * under "value".
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            Message msg = new Message();
            Bundle data = new Bundle();

            String ip = CommonUtil.getNetIp();

            data.putString("value", ip);
            msg.setData(data);

            handler.sendMessage(msg);
        }
    };
    /**
     * Runs on the thread that created the activity and builds the plain WeChat request: PayWay 2,
     * WXTradeType 2, LaioBalance 0, the client IP and the app name.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject j = new JSONObject();
            String ip = msg.getData().getString("value");
            try {
                j.put("OrderId", orderItemDetailBean.getId());
                j.put("PayWay", 2);
                j.put("PayType", 1);
                j.put("PayPassWord", "");
                j.put("LaioBalance", 0);
                j.put("WXTradeType", 2);
                // An empty IP shows a network prompt and returns before the button is disabled, so
                // no request is sent.
                if (TextUtils.isEmpty(ip)) {
                    showPrompt("请检查网络");
                    return;
                }
                j.put("WXSpbillCreateIp", ip);
                j.put("WXAppName", "laio");
                j.put("LaioTicketId", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The same 5 second re-enable guard as the balance/Alipay path.
            btn_pay.setEnabled(false);
            if (handler_pay == null) {
                handler_pay = new Handler();
            }
            handler_pay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!btn_pay.isEnabled()) {
                        btn_pay.setEnabled(true);
                    }
                }
            }, 5 * 1000);
            showWaitDialog();
            DataLoadTask.getInstance().loadData((short) 10626, j.toString(), PayActivity.this);
        }
    };

    // 物理返回键: 来自订单详情则关闭当前页,否则回到首页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromOrderDetailActivity) {
                finish();
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("isFromPayActivity", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            return true;
        }
        return false;
    }

    //判断手机上是否安装微信
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
