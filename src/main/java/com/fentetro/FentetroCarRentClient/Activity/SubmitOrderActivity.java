/*
 * Shows an order-confirmation screen for one rental car and sends the order to the server.
 * onCreate reads the car, the company, the customer type and the pickup/return timestamps and day
 * count from the launching Intent. initView then wires the views, fills the prices through setData
 * and requests the car's configuration list. Times change through a DateTimePicker, whose callback
 * overwrites the Exra fields, or through a TimePickerDialog answered in positiveListener. Every
 * network call goes through DataLoadTask with a numeric request code, and the reply comes back to
 * messageBack under that same code, which chains submit, order detail, payment and company
 * lookups.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Adapter.CarConfigureAdapter;
import com.fentetro.FentetroCarRentClient.Adapter.MyPagerAdapter;
import com.fentetro.FentetroCarRentClient.Application.MyApplication;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.CarConfigureBean;
import com.fentetro.FentetroCarRentClient.Bean.CarListDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.CompanyDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.MyPayBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.SubmitOrderResultBean;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Util.CommonUtil;
import com.fentetro.FentetroCarRentClient.Util.TimeUtils;
import com.fentetro.FentetroCarRentClient.Widget.DefhindDialog;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jsc.kit.datetimepicker.widget.DateTimePicker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for view clicks, time-picker results, pager page changes and dialog
 * buttons. The activity is passed as the third argument to showPrompt for the login and profile
 * prompts, and onClick(DialogInterface,int) decides where those lead.
 */
public class SubmitOrderActivity extends BaseTeaActivity implements View.OnClickListener, TimePickerDialog.TimePickerDialogInterface, ViewPager.OnPageChangeListener, DialogInterface.OnClickListener {

    private TextView txt_submit_order_name;
    private TextView txt_submit_order_price;
    private TextView txt_submit_order_maxkilo;

    private TextView txt_submit_order_company;
    private TextView txt_submit_order_address;
    private TextView txt_submit_order_time;
    private TextView txt_submit_order_phone;

    private TextView txt_submit_order_rent_str;
    private TextView txt_submit_order_rent_time;
    private TextView txt_submit_order_get_time;
    private TextView txt_submit_order_return_time;

    private TextView txt_submit_order_preamount;
    private TextView txt_submit_order_rent_price;
    private TextView txt_submit_order_deposit;
    private TextView txt_submit_order_online_pay_money;

    private ImageView time_long_sub, time_long_add;
    private EditText time_long_et;

    private ViewPager viewPager;
    private LinearLayout lay_viewPager;

    private RelativeLayout lay_preamount;
    private RecyclerView recyclerView;

    private TextView btn_submit;//提交订单

    private TimePickerDialog timePickerDialog;//时间选择器

    /**
     * Taken from the Intent in onCreate and dereferenced there straight away, so it must be
     * present for the screen to open.
     */
    private CarListDetailBean carListDetailBean;
    /**
     * May be null; setData then leaves the company labels as they are, and the submit button
     * refuses to send.
     */
    private CompanyDetailBean companyDetailBean;
    /**
     * Filled only from the 24582 reply and forwarded to HomeActivity.
     */
    private CompanyDetailBean companyDetailBeanOther;

    /**
     * Both stay null until a time label has text or positiveListener stores a picked Calendar; the
     * current value is what the TimePickerDialog opens on.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    private TextView tv_zjuse;
    private TextView tv_djuse;
    private ImageView iv_use;
    private TextView tv_mdtake;
    private TextView tv_smtake;
    private ImageView iv_take;
    private LinearLayout ll_addres;
    private EditText ed_addres;
    private ImageView iv_zjin;
    private ImageView iv_yjin;
    private RelativeLayout rl_deposit;

    private LinearLayout lay_get_time,lay_return_time;
    private TextView txt_day_count;
    private TextView txt_get_day;
    private TextView txt_return_day;
    private TextView txt_get_hour;
    private TextView txt_return_hour;

    private EditText et_usename;
    private EditText et_usephone;
    private EditText et_usenote;
    private ImageView search_iv_usename;
    private ImageView search_iv_usephone;
    private ImageView search_iv_usenote;

    private LinearLayout ll_qiyeview;
    private TextView tv_hindqiye;

    /**
     * Intent default is 0 when the extra is missing. It decides which info section is visible,
     * whether a payment request follows a successful submit, and which reply opens the order
     * detail.
     */
    private Integer CustomerType;
    /**
     * Set to 1 for pickup and 2 for return before a picker opens; the TimePickerDialog hands it
     * back to positiveListener to pick the label to update.
     */
    private int flag;
    /**
     * These three hold millisecond timestamps and a day count, first from the Intent and then from
     * the DateTimePicker callback. Every price shown and the times sent by submit are computed
     * from them.
     */
    private long ExrareceiveTime;
    private long ExrareturnTime;
    private long ExradayCount;
    private String bdLocation;

    /**
     * Written only in positiveListener from the text of the pickup/return labels.
     */
    private long dayCount;
    private long receiveTime;
    private long returnTime;
    private String getTimeM;
    private String returnTimeM;
    private DateTimePicker dateTimePicker2;
    private Date date1, date2;
    /**
     * format2 turns millisecond timestamps into the "yyyy-MM-dd  HH:mm" strings sent in the order;
     * the pattern has two spaces between date and time.
     */
    SimpleDateFormat format1, format2;
    private MyPayBean myPayBean;//支付
    private OrderItemDetailBean orderItemDetailBean;
    private DefhindDialog ivDef;
    /**
     * Kept as a field because the prompt callback in the failed-submit path reads its order id
     * later, after messageBack has returned.
     */
    private SubmitOrderResultBean submitOrderResultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        carListDetailBean = getIntent().getParcelableExtra("carListDetailBean");
        companyDetailBean = getIntent().getParcelableExtra("companyDetailBean");
        // Only this line adds to imgList in this class, so the pager starts with just the car's
        // single image.
        imgList.add(carListDetailBean.getCarImg());

        getTimeM = getIntent().getStringExtra("getTime");
        returnTimeM = getIntent().getStringExtra("returnTime");
        // Reading the Intent must come before initDatePicker, which builds its start and end dates
        // from ExrareceiveTime.
        CustomerType = getIntent().getIntExtra("CustomerType", 0);
        ExrareceiveTime = getIntent().getLongExtra("ExrareceiveTime", 0);
        ExrareturnTime = getIntent().getLongExtra("ExrareturnTime", 0);
        ExradayCount = getIntent().getLongExtra("ExradayCount", 0);
        bdLocation = getIntent().getStringExtra("bdLocation");

        // initDatePicker runs before initView. Its callback touches views found in initView, but
        // it fires only after the user picks a time.
        initDatePicker();
        initView();
        // Both dialogs are used only from click handlers, so creating them after initView is
        // enough.
        ivDef = new DefhindDialog(this);
        timePickerDialog = new TimePickerDialog(this, this);

    }

    private List<String> imgList = new ArrayList<>();

    /**
     * Finds the views and sets visibility by customer type. It applies the default option
     * selections and shows the Intent's times and the user's name and phone. It then calls
     * setListener, setAdapter and setData in that order; setData needs the text views and
     * recyclerView found above.
     */
    public void initView() {
        txt_submit_order_name = (TextView) findViewById(R.id.txt_submit_order_name);
        txt_submit_order_price = (TextView) findViewById(R.id.txt_submit_order_price);
        txt_submit_order_maxkilo = (TextView) findViewById(R.id.txt_submit_order_maxkilo);

        txt_submit_order_company = (TextView) findViewById(R.id.txt_submit_order_company);
        txt_submit_order_address = (TextView) findViewById(R.id.txt_submit_order_address);
        txt_submit_order_time = ((TextView) findViewById(R.id.txt_submit_order_time));
        txt_submit_order_phone = (TextView) findViewById(R.id.txt_submit_order_phone);

        txt_submit_order_rent_str = (TextView) findViewById(R.id.txt_submit_order_rent_str);
        txt_submit_order_rent_time = (TextView) findViewById(R.id.txt_submit_order_rent_time);
        txt_submit_order_get_time = (TextView) findViewById(R.id.txt_submit_order_get_time);
        txt_submit_order_return_time = (TextView) findViewById(R.id.txt_submit_order_return_time);

        txt_submit_order_preamount = (TextView) findViewById(R.id.txt_submit_order_preamount);
        txt_submit_order_rent_price = (TextView) findViewById(R.id.txt_submit_order_rent_price);
        txt_submit_order_deposit = (TextView) findViewById(R.id.txt_submit_order_deposit);
        txt_submit_order_online_pay_money = ((TextView) findViewById(R.id.txt_submit_order_online_pay_money));

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(this);
        lay_viewPager = (LinearLayout) findViewById(R.id.lay_viewpager);

        lay_preamount = (RelativeLayout) findViewById(R.id.lay_preamount);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_configure);
        btn_submit = ((TextView) findViewById(R.id.btn_submit));

        ll_qiyeview = (LinearLayout) findViewById(R.id.ll_qiyeview);
        tv_hindqiye = (TextView) findViewById(R.id.tv_hindqiye);
        //类型: 0 对单位, 1 对个人
        if(CustomerType == 0) {
            ll_qiyeview.setVisibility(View.VISIBLE);
            tv_hindqiye.setVisibility(View.GONE);
        }
        else if(1 == CustomerType) {
            ll_qiyeview.setVisibility(View.GONE);
            tv_hindqiye.setVisibility(View.VISIBLE);
        }

        time_long_sub = ((ImageView) findViewById(R.id.time_long_sub));
        time_long_add = ((ImageView) findViewById(R.id.time_long_add));
        time_long_et = ((EditText) findViewById(R.id.time_long_et));

        time_long_sub.setOnClickListener(myOnclick);
        time_long_add.setOnClickListener(myOnclick);

        tv_zjuse = ((TextView) findViewById(R.id.tv_zjuse));
        tv_djuse = ((TextView) findViewById(R.id.tv_djuse));
        // Self-drive and store pickup start selected. submit derives DriverFrom and HomeDelivery
        // only from these isSelected states.
        tv_zjuse.setSelected(true);
        tv_djuse.setSelected(false);
        tv_zjuse.setOnClickListener(myOnclick);
        tv_djuse.setOnClickListener(myOnclick);

        tv_mdtake = ((TextView) findViewById(R.id.tv_mdtake));
        tv_smtake = ((TextView) findViewById(R.id.tv_smtake));
        tv_mdtake.setSelected(true);
        tv_smtake.setSelected(false);
        tv_mdtake.setOnClickListener(myOnclick);
        tv_smtake.setOnClickListener(myOnclick);

        iv_use = (ImageView) findViewById(R.id.iv_use);
        iv_take = ((ImageView) findViewById(R.id.iv_take));
        iv_zjin = ((ImageView) findViewById(R.id.iv_zjin));
        iv_yjin = ((ImageView) findViewById(R.id.iv_yjin));
        iv_use.setOnClickListener(myOnclick);
        iv_take.setOnClickListener(myOnclick);
        iv_zjin.setOnClickListener(myOnclick);
        iv_yjin.setOnClickListener(myOnclick);

        ll_addres = (LinearLayout) findViewById(R.id.ll_addres);
        ed_addres = (EditText) findViewById(R.id.ed_addres);

        lay_get_time = (LinearLayout) findViewById(R.id.lay_get_time);
        txt_day_count = (TextView) findViewById(R.id.txt_day_count);
        lay_return_time = (LinearLayout) findViewById(R.id.lay_return_time);

        txt_get_day = (TextView) findViewById(R.id.txt_get_day);
        txt_return_day = (TextView) findViewById(R.id.txt_return_day);
        txt_get_hour = (TextView) findViewById(R.id.txt_get_hour);
        txt_return_hour = (TextView) findViewById(R.id.txt_return_hour);
        lay_get_time.setOnClickListener(myOnclick);
        lay_return_time.setOnClickListener(myOnclick);

        // The first display comes straight from the Intent values; later picks rewrite these
        // labels in the DateTimePicker callback.
        txt_day_count.setText(String.valueOf(ExradayCount) + "天");
        txt_get_day.setText(TimeUtils.stampToNYRNew(ExrareceiveTime));
        txt_return_day.setText(TimeUtils.stampToNYRNew(ExrareturnTime));
        txt_get_hour.setText(TimeUtils.stampToWeek(ExrareceiveTime) + " " + TimeUtils.stampToSF(ExrareceiveTime));
        txt_return_hour.setText(TimeUtils.stampToWeek(ExrareturnTime) + " " + TimeUtils.stampToSF(ExrareturnTime));
        // The address box starts with the location string from the Intent, whether or not home
        // pickup is chosen.
        ed_addres.setText(bdLocation);

        et_usename = (EditText) findViewById(R.id.et_usename);
        et_usephone = (EditText) findViewById(R.id.et_usephone);
        et_usenote = (EditText) findViewById(R.id.et_usenote);
        // Prefilled from global state; onResume writes the same values again.
        et_usename.setText(MyApplication.userName);
        et_usephone.setText(ConfigAll.UserPhone);

        search_iv_usename = (ImageView) findViewById(R.id.search_iv_usename);
        search_iv_usephone = (ImageView) findViewById(R.id.search_iv_usephone);
        search_iv_usenote = (ImageView) findViewById(R.id.search_iv_usenote);
        rl_deposit = (RelativeLayout) findViewById(R.id.rl_deposit);

        setListener();

        setAdapter();

        setData();
    }

    /**
     * Builds the picker used by the pickup/return rows. Its handle callback rewrites the day count
     * and date labels and the three Exra fields. It does not touch the price labels; those change
     * only when setTimeLongView runs with setText true.
     */
    private void initDatePicker() {

        format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA);

        // Both dates are built from the pickup timestamp, so the picker's start and end begin at
        // the same instant.
        Date startDate = new Date(ExrareceiveTime);
        Date endDate =new Date(ExrareceiveTime);

        // get DateTimePicker object
        dateTimePicker2 = new DateTimePicker(SubmitOrderActivity.this, new DateTimePicker
                .ResultHandler() {
            @Override
            public void handle(long receiveTime, long returnTime, long dayCount) {

                txt_day_count.setText(String.valueOf(dayCount) + "天");
                txt_get_day.setText(TimeUtils.stampToNYRNew(receiveTime));
                txt_return_day.setText(TimeUtils.stampToNYRNew(returnTime));
                txt_get_hour.setText(TimeUtils.stampToWeek(receiveTime) + " " + TimeUtils.stampToSF(receiveTime));
                txt_return_hour.setText(TimeUtils.stampToWeek(returnTime) + " " + TimeUtils.stampToSF(returnTime));
                // Storing the result here is what makes submit and setTimeLongView use the newly
                // picked range.
                ExrareceiveTime = receiveTime;
                ExrareturnTime = returnTime;
                ExradayCount = dayCount;
            }

            @Override
            public void AcselectListener(Date date) {

            }
        }, startDate, endDate, new DateTimePicker.Builder(this)
                .setLoopScroll(true)
        );

    }

    /**
     * Reads the car count from the count field, adds num and clamps the result to 1..99. It
     * rewrites the field and every price label only when setText is true or clamping happened. For
     * example, with "3" in the field, num 1, a rent price of 200 and 3 days, it gives 4 cars and a
     * rent of 200*3*4 = 2400. An empty field counts as 0, so num 0 clamps to 1 and forces the
     * rewrite.
     */
    public void setTimeLongView(boolean setText, int num) {

        String nums = time_long_et.getText().toString();
        int len = 0;
        if (nums != null && nums.length() > 0) {
            len = Integer.valueOf(nums);
        }
        len += num;

        if (len < 1) {
            len = 1;
            setText = true;
        } else if (len > 99) {
            len = 99;
            setText = true;
        }
        if (setText) {
            time_long_et.setText("" + len);
            txt_submit_order_preamount.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getPreAmount() * len));
            txt_submit_order_rent_price.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getRentPrice() * ExradayCount * len));
            txt_submit_order_deposit.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getRentDeposit() * len));
            // In mode 1 the online amount is the prepayment times the car count; in any other mode
            // it is the full rent for all days and cars.
            if (carListDetailBean.getRentCarMode() == 1) {
                txt_submit_order_online_pay_money.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getPreAmount() * len));
            } else {
                txt_submit_order_online_pay_money.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getRentPrice() * ExradayCount * len));
            }
        }


    }

    /**
     * Fills the car, price and company labels for one car. Rent mode 1 shows the prepayment row
     * and pays the prepayment online; any other mode hides it and pays the full rent, which is
     * rentPrice times ExradayCount. For example, 150 a day for 3 days gives 450 passed to
     * toAccurate.
     */
    private void setData() {

        if (carListDetailBean.getRentCarMode() == 1) {
            lay_preamount.setVisibility(View.VISIBLE);
            txt_submit_order_preamount.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getPreAmount()));
            txt_submit_order_rent_str.setText("车辆租金(到店支付)");
            txt_submit_order_rent_price.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getRentPrice() * ExradayCount));
            txt_submit_order_deposit.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getRentDeposit()));
            txt_submit_order_online_pay_money.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getPreAmount()));
        } else {
            lay_preamount.setVisibility(View.GONE);
            txt_submit_order_rent_str.setText("车辆租金(到店支付)");
            txt_submit_order_rent_price.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getRentPrice() * ExradayCount));
            txt_submit_order_deposit.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getRentDeposit()));
            txt_submit_order_online_pay_money.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getRentPrice() * ExradayCount));
        }
        // Joins brand, model and engine output, then removes the literal "（最远）" marker wherever it
        // appears.
        txt_submit_order_name.setText((carListDetailBean.getBrand() + carListDetailBean.getModel() + carListDetailBean.getEngineOutput()).replace("（最远）", ""));
        // Each part is left out when it is empty or zero. For example, structure "SUV", engine
        // "2.0T", gearbox "AT" and 5 seats give "SUV | 2.0TAT | 5座"; the gearbox only shows when
        // an engine output exists.
        txt_submit_order_price.setText((TextUtils.isEmpty(carListDetailBean.getStructure()) ? "" : carListDetailBean.getStructure() + " | ")
                + (TextUtils.isEmpty(carListDetailBean.getEngineOutput()) ? "" : carListDetailBean.getEngineOutput() + carListDetailBean.getGearBox() + " | ")
                + (carListDetailBean.getSeatCount() > 0 ? (carListDetailBean.getSeatCount() + "座") : ""));
        // The int cast truncates, so a price of 199.9 shows as "￥199/日均".
        txt_submit_order_maxkilo.setText("￥" + (int) carListDetailBean.getRentPrice() + "/日均");

        // The request is asynchronous; the grid is filled later in messageBack case 24625.
        getConfigure();
        if (companyDetailBean != null) {
            txt_submit_order_company.setText(companyDetailBean.getName());
            txt_submit_order_address.setText(companyDetailBean.getAddress());
            txt_submit_order_time.setText(companyDetailBean.getOpenTime() + " - " + companyDetailBean.getCloseTime());
            txt_submit_order_phone.setText(companyDetailBean.getPhone());
        }

    }

    private CarConfigureAdapter carConfigureAdapter;
    private List<CarConfigureBean.AnnexListBean> list;

    /**
     * Sends {"CarUUID": uuid} under request code 24625. If put throws, the request is still sent
     * with whatever the object holds.
     */
    private void getConfigure() {
        JSONObject j = new JSONObject();
        try {
            j.put("CarUUID", carListDetailBean.getUUID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 24625, j.toString(), this);
    }

    /**
     * The activity handles these clicks in its own onClick. Each text watcher shows its field's
     * clear icon only while the field has text.
     */
    public void setListener() {
        txt_submit_order_phone.setOnClickListener(this);

        txt_submit_order_get_time.setOnClickListener(this);
        txt_submit_order_return_time.setOnClickListener(this);

        btn_submit.setOnClickListener(this);

        search_iv_usename.setOnClickListener(this);
        search_iv_usephone.setOnClickListener(this);
        search_iv_usenote.setOnClickListener(this);

        //编辑框
        et_usename.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    search_iv_usename.setVisibility(View.INVISIBLE);
                } else {
                    search_iv_usename.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same icon toggle as the name field, for the phone field.
        et_usephone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s.toString())) {
                    search_iv_usephone.setVisibility(View.INVISIBLE);
                } else {
                    search_iv_usephone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same icon toggle for the note field.
        et_usenote.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s.toString())) {
                    search_iv_usenote.setVisibility(View.INVISIBLE);
                } else {
                    search_iv_usenote.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private MyPagerAdapter myPagerAdapter;

    /**
     * Attaches the image pager and draws its indicator dots. Counting down from 2000, the loop
     * stops at the first multiple of 3, which is 1998, so the pager starts on item 1998.
     */
    private void setAdapter() {
        myPagerAdapter = new MyPagerAdapter(imgList, this);
        viewPager.setAdapter(myPagerAdapter);
        for(int i = 2000,x = 0;i > x;i--){
            if(i%3==0){
                viewPager.setCurrentItem(i);
                break;
            }
        }

        // With one image, a single dot is drawn; 1 % 1 is 0, so that dot is highlighted.
        if (imgList.size() < 2) {
            addGroupImage(1, 1);
        } else {
            // With two or more images, a background thread posts message 1 every 3600 ms. The
            // handler then advances the pager by one on the thread that owns the handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            Thread.sleep(3600);
                            Message msg = Message.obtain();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Redraws the dots for each selected page. The highlighted dot is position modulo the
        // image count, so a single image always highlights dot 0.
        addGroupImage(imgList.size(), position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Created as a field while the activity is constructed on the main thread, so its messages are
     * handled there, where pager calls must run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int currentItem = viewPager.getCurrentItem();
                    viewPager.setCurrentItem(currentItem + 1);
                    break;
            }
        }
    };

    /**
     * Rebuilds the indicator dots. A size of 0 is drawn as one dot. The highlighted dot is
     * position % size, so size 3 at position 1998 highlights the first. Width and margins are raw
     * pixels, and the height is MATCH_PARENT.
     */
    private void addGroupImage(int size, int position) {
        if (size == 0) size = 1;
        // Clearing first keeps the dots from piling up, since this runs on every page change.
        lay_viewPager.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(16, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(8, 0, 8, 0);
            if ((position % size) == i) {
                imageView.setImageResource(R.mipmap.icon_banner_cs_sel);
            } else {
                imageView.setImageResource(R.mipmap.icon_bannercs_nor);
            }
            imageView.setLayoutParams(layoutParams);
            lay_viewPager.addView(imageView);
        }

    }

    /**
     * Handles the phone label, the two time labels, the three clear icons and the submit button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit_order_phone:
                // Only a non-empty phone label opens the prompt, and the call starts only from its
                // positive button.
                if (!TextUtils.isEmpty(txt_submit_order_phone.getText().toString())) {
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("是否拨打电话: " + txt_submit_order_phone.getText().toString()).setPositiveButton("拨打", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            call(txt_submit_order_phone.getText().toString());
                        }
                    }).setNegativeButton("取消", null).create().show();
                }
                break;
            case R.id.txt_submit_order_get_time:
                // The label text is parsed into startCalendar only when present; otherwise the
                // previous value is passed, which is null before any pick.
                flag = 1;

                if (!TextUtils.isEmpty(txt_submit_order_get_time.getText().toString())) {
                    startCalendar = TimeUtils.dateToCalendar(txt_submit_order_get_time.getText().toString());
                }
                timePickerDialog.showDateAndTimePickerDialog(startCalendar, flag);
                break;
            case R.id.txt_submit_order_return_time:
                // The return label mirrors the pickup case, using endCalendar and flag 2.
                flag = 2;

                if (!TextUtils.isEmpty(txt_submit_order_return_time.getText().toString())) {
                    endCalendar = TimeUtils.dateToCalendar(txt_submit_order_return_time.getText().toString());
                }
                timePickerDialog.showDateAndTimePickerDialog(endCalendar, flag);
                break;
            case R.id.search_iv_usename:
                et_usename.setText("");
                search_iv_usename.setVisibility(View.INVISIBLE);
                break;
            case R.id.search_iv_usephone:
                et_usephone.setText("");
                search_iv_usephone.setVisibility(View.INVISIBLE);
                break;
            case R.id.search_iv_usenote:
                et_usenote.setText("");
                search_iv_usenote.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_submit:

                // The checks run in order: login, then user name, then loaded car and company
                // data. Only the user-name branch sets dontHaveUsername, which
                // onClick(DialogInterface,int) reads to choose between the profile screen and the
                // login screen.
                if (!ConfigAll.isLogin) {
                    showPrompt("温馨提示", "请先登录！", SubmitOrderActivity.this);
                } else if (TextUtils.isEmpty(MyApplication.userName)) {
                    dontHaveUsername = true;
                    showPrompt("温馨提示", "请先完善信息！", SubmitOrderActivity.this);
                } else if (carListDetailBean == null || companyDetailBean == null) {
                    showPrompt("该订单获取数据失败，无法提交订单");
                } else {
                    submit();
                }
                break;
        }
    }
    /**
     * Read by the dialog-button handler to route the prompt to the profile screen instead of
     * login.
     */
    private boolean dontHaveUsername = false;

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, which on Android
     * requires the CALL_PHONE permission.
     */
    private void call(String number) {
        Uri uri = Uri.parse("tel:" + number);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * These flags record whether the explanation dialog for chauffeur use and for home pickup has
     * been confirmed. Until it has, tapping the option only shows the dialog, and the selection
     * changes in the dialog's button handler.
     */
    private boolean djuse = false;
    private boolean smtake = false;

    /**
     * Handles the custom time rows, the four info icons, the car count buttons and the two option
     * pairs.
     */
    private View.OnClickListener myOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.lay_get_time:
                    flag = 1;
                    // The picker opens on the current time, and its result arrives in the
                    // ResultHandler built in initDatePicker.
                    dateTimePicker2.show(Calendar.getInstance().getTime());

                    break;
                case R.id.lay_return_time:
                    flag = 2;
                    dateTimePicker2.show(Calendar.getInstance().getTime());

                    break;
                case R.id.iv_use:
                    // All four info icons share ivDef and reset its text and cancel handler before
                    // each show, so the last setup wins.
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
                case R.id.time_long_sub:
                    // Passing true makes the price labels refresh even when the count stays in
                    // range.
                    setTimeLongView(true, -1);
                    break;
                case R.id.time_long_add:
                    setTimeLongView(true, 1);
                    break;
                // Self-drive and chauffeur are kept exclusive: choosing self-drive shows the
                // deposit row, and choosing chauffeur hides it.
                case R.id.tv_zjuse:
                    if (!tv_zjuse.isSelected()) {
                        tv_zjuse.setSelected(true);
                    }
                    tv_djuse.setSelected(false);
                    rl_deposit.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_djuse:
                    if (djuse) {
                        if (!tv_djuse.isSelected()) {
                            tv_djuse.setSelected(true);
                        }
                        tv_zjuse.setSelected(false);
                        rl_deposit.setVisibility(View.GONE);
                    } else {

                        // A new dialog is built on every tap until the user presses its button.
                        // Only that button selects chauffeur, sets djuse and hides the deposit
                        // row.
                        final DefhindDialog zjhind = new DefhindDialog(SubmitOrderActivity.this);
                        zjhind.setCancel(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!tv_djuse.isSelected()) {
                                    tv_djuse.setSelected(true);
                                }
                                tv_zjuse.setSelected(false);
                                djuse = true;
                                rl_deposit.setVisibility(View.GONE);
                                zjhind.dismiss();
                            }
                        });
                        zjhind.setTvshow("用车方式说明", getResources().getString(R.string.subUse), "我知道了");
                        zjhind.show();
                    }
                    break;
                // Store pickup hides the address box; the typed address remains and is still sent
                // by submit.
                case R.id.tv_mdtake:
                    if (!tv_mdtake.isSelected()) {
                        tv_mdtake.setSelected(true);
                    }
                    tv_smtake.setSelected(false);
                    ll_addres.setVisibility(View.GONE);
                    break;
                case R.id.tv_smtake:
                    if (smtake) {
                        if (!tv_smtake.isSelected()) {
                            tv_smtake.setSelected(true);
                        }
                        tv_mdtake.setSelected(false);
                        ll_addres.setVisibility(View.VISIBLE);
                    } else {

                        // Same first-time confirmation pattern as chauffeur use: pressing the
                        // dialog button selects home pickup, sets smtake and shows the address
                        // box.
                        final DefhindDialog smhind = new DefhindDialog(SubmitOrderActivity.this);
                        smhind.setCancel(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!tv_smtake.isSelected()) {
                                    tv_smtake.setSelected(true);
                                }
                                tv_mdtake.setSelected(false);
                                smtake = true;
                                ll_addres.setVisibility(View.VISIBLE);
                                smhind.dismiss();
                            }
                        });
                        smhind.setTvshow("取车方式说明", getResources().getString(R.string.subTake), "我知道了");
                        smhind.show();
                    }
                    break;
            }
        }
    };

    private void submit() {
        // An emptied car count field counts as 0 and is set back to 1, as the +/- buttons do.
        setTimeLongView(false, 0);
        JSONObject j = new JSONObject();
        // Stays -1 if neither option is selected; if both were, the second check wins. The same
        // rule applies to RHomeDelivery.
        int RDriverFrom = -1;
        if (tv_zjuse.isSelected()) {
            RDriverFrom = 0;
        }
        if (tv_djuse.isSelected()) {
            RDriverFrom = 1;
        }
        int RHomeDelivery = -1;
        if (tv_mdtake.isSelected()) {
            RHomeDelivery = 0;
        }
        if(tv_smtake.isSelected()){
            RHomeDelivery = 1;
        }
        try {
            j.put("CarUUID", carListDetailBean.getUUID());
            // DateTimePicker results are stored as millisecond longs; format2 turns them into its
            // two-space "yyyy-MM-dd  HH:mm" text.
            j.put("OrderStartTime", format2.format(ExrareceiveTime));
            j.put("OrderEndTime", format2.format(ExrareturnTime));
            j.put("OrderFrom", 2);
            j.put("ExtFromUUID", companyDetailBean.getCompanyUUID());
            j.put("CustomerType", CustomerType);
            j.put("DriverFrom", RDriverFrom);//0-自驾；1-代驾
            // setTimeLongView above has left 1..99 in the count field.
            j.put("CarCount", Integer.parseInt(time_long_et.getText().toString().trim()));
            j.put("HomeDelivery", RHomeDelivery);//上门取车（0=门店,1=上门取车）
            // The address text is sent in every case; with store pickup chosen it is whatever the
            // hidden box still holds.
            j.put("HomeDeliveryAddr", ed_addres.getText().toString());//上门取车地址
            j.put("CarUserName", et_usename.getText().toString());
            j.put("CarUserPhone", et_usephone.getText().toString());
            j.put("CarRemark", et_usenote.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is handled in messageBack case 25089.
        DataLoadTask.getInstance().loadData((short) 25089, j.toString(), this);
    }

    /**
     * Re-reads the global name and phone each time the screen resumes, so returning from the login
     * or profile screen shows the new values. This also overwrites anything the user typed in
     * those two fields.
     */
    @Override
    protected void onResume() {
        super.onResume();
        et_usename.setText(MyApplication.userName);
        et_usephone.setText(ConfigAll.UserPhone);
    }

    @Override
    protected void setTitleFunc() {
        setTitle("订单确认");
    }

    @Override
    protected void setActionBarButtonFunc() {
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));
    }

    /**
     * Id 0 matches the back button added with id 0 in setActionBarButtonFunc.
     */
    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0:
                finish();
                break;
        }
    }

    /**
     * Builds a Calendar from the dialog's fields, treating its month as 1-based. Picking the
     * pickup time also moves the return label to the same hour and minute on its own date, and
     * picking the return time does the reverse. For example, picking 10:30 for pickup with a
     * return label at 18:00 moves the return to 10:30 on that same day.
     */
    @Override
    public void positiveListener(int flag) {
        int year = timePickerDialog.getYear();
        int month = timePickerDialog.getMonth();
        int day = timePickerDialog.getDay();

        int hour = timePickerDialog.getHour();
        int minute = timePickerDialog.getMinute();

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);

        String time = TimeUtils.calendarToDate(cal);
        switch (flag) {
            case 1:
                startCalendar = cal;
                txt_submit_order_get_time.setText(time);
                try {
                    receiveTime = TimeUtils.dateToStamp(time);
                    // A rent of zero is shown when the return is not after the pickup and
                    // returnTime is positive. Otherwise the rent uses ExradayCount, not the
                    // dayCount just computed.
                    if(!TextUtils.isEmpty(txt_submit_order_return_time.getText().toString())) {
                        returnTime = TimeUtils.dateToStamp(txt_submit_order_return_time.getText().toString());
                        if (returnTime <= receiveTime&&returnTime>0)
                        {
                            txt_submit_order_rent_time.setText("0天");
                            txt_submit_order_rent_price.setText("￥0");
                            // Only rent mode 0 pays the full rent online; in mode 1 the online
                            // amount is the prepayment and is left as it is.
                            if (carListDetailBean.getRentCarMode() == 0) {
                                txt_submit_order_online_pay_money.setText("￥0");
                            }
                        } else {
                            dayCount = TimeUtils.compareTwoDate(time, txt_submit_order_return_time.getText().toString());//天
                            txt_submit_order_rent_time.setText(ExradayCount + "天");
                            txt_submit_order_rent_price.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getRentPrice() * ExradayCount));
                            if (carListDetailBean.getRentCarMode() == 0) {
                                txt_submit_order_online_pay_money.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getRentPrice() * ExradayCount));
                            }
                        }
                    }
                    // If the return label was empty, returnTime keeps its earlier value, 0 before
                    // any pick, and the return label is still rewritten from it.
                    Date returnDate = new Date(returnTime);
                    cal.setTime(returnDate);
                    cal.set(Calendar.HOUR_OF_DAY, hour);
                    cal.set(Calendar.MINUTE, minute);
                    String timeStrReturn = TimeUtils.calendarToDate(cal);
                    returnTime = TimeUtils.dateToStamp(timeStrReturn);
                    String timeReturn = TimeUtils.calendarToDate(cal);
                    txt_submit_order_return_time.setText(timeReturn);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                endCalendar = cal;
                txt_submit_order_return_time.setText(time);

                try {
                    returnTime = TimeUtils.dateToStamp(time);
                    if(!TextUtils.isEmpty(txt_submit_order_get_time.getText().toString())) {
                        receiveTime = TimeUtils.dateToStamp(txt_submit_order_get_time.getText().toString());
                        // Unlike the pickup case, this comparison has no returnTime > 0 condition.
                        if (returnTime <= receiveTime) {
                            txt_submit_order_rent_time.setText("0天");
                            txt_submit_order_rent_price.setText("￥0");
                            if (carListDetailBean.getRentCarMode() == 0) {
                                txt_submit_order_online_pay_money.setText("￥0");
                            }
                        } else {
                            dayCount = TimeUtils.compareTwoDate(txt_submit_order_get_time.getText().toString(), time);//天
                            txt_submit_order_rent_time.setText(ExradayCount + "天");
                            txt_submit_order_rent_price.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getRentPrice() * ExradayCount));
                            if (carListDetailBean.getRentCarMode() == 0) {
                                txt_submit_order_online_pay_money.setText("￥" + CommonUtil.toAccurate(carListDetailBean.getRentPrice() * ExradayCount));
                            }
                        }
                    }
                    // If the pickup label was empty, receiveTime keeps its earlier value and the
                    // pickup label is rewritten from it with the picked hour and minute.
                    Date receiveDate = new Date(receiveTime);
                    cal.setTime(receiveDate);
                    cal.set(Calendar.HOUR_OF_DAY, hour);
                    cal.set(Calendar.MINUTE, minute);
                    String timeStrReceive = TimeUtils.calendarToDate(cal);
                    receiveTime = TimeUtils.dateToStamp(timeStrReceive);
                    String timeReceive = TimeUtils.calendarToDate(cal);
                    txt_submit_order_get_time.setText(timeReceive);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void negativeListener(int flag) {

    }


    /**
     * Dispatches replies by request code. Codes 24582, 24625, 25089 and 25091 parse only a
     * non-empty result, and 10625 prompts when its result is empty; every branch goes through
     * fastjson into the matching bean.
     */
    @Override
    public void messageBack(int code, String result) {
        super.messageBack(code, result);

        switch (code) {
            // The payment reply opens the order detail only when its code is non-zero, the 25091
            // order detail has already arrived, and CustomerType is 0. If this reply comes back
            // before the detail, nothing opens from here.
            case 10625:
                if(!TextUtils.isEmpty(result)){
                    myPayBean = com.alibaba.fastjson.JSONObject.parseObject(result, MyPayBean.class);
                    if(myPayBean!=null&&myPayBean.getCode()!=0){
                           if(orderItemDetailBean != null){
                               if(CustomerType==0) {
                                   Intent intent = new Intent(SubmitOrderActivity.this, OrderDetailActivity.class);
                                   intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                                   startActivity(intent);
                                   finish();
                               }
                           }
                    }

                }else{
                    // On an empty result, the message comes from any earlier payment reply, or is
                    // empty when there is none.
                    showPrompt(myPayBean != null && !TextUtils.isEmpty(myPayBean.getContent())?myPayBean.getContent():"");
                }

                break;
            // The company lookup reply opens HomeActivity with the order and haveOtherOrder true,
            // adding the company only when the reply's code is non-zero.
            case 24582:
                if (!TextUtils.isEmpty(result)) {
                    companyDetailBeanOther = com.alibaba.fastjson.JSONObject.parseObject(result, CompanyDetailBean.class);
                    if (companyDetailBeanOther != null && companyDetailBeanOther.getCode() != 0) {
                        Intent intent = new Intent(this, HomeActivity.class);
                        intent.putExtra("orderItemDetailBean",orderItemDetailBean);
                        intent.putExtra("companyDetailBean", companyDetailBeanOther);
                        intent.putExtra("haveOtherOrder",true);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(this, HomeActivity.class);
                        intent.putExtra("orderItemDetailBean",orderItemDetailBean);
                        intent.putExtra("haveOtherOrder",true);

                        startActivity(intent);
                    }
                }
                break;
            case 24625:
                if (!TextUtils.isEmpty(result)) {
                    CarConfigureBean configure = com.alibaba.fastjson.JSONObject.parseObject(result, CarConfigureBean.class);
                    // The grid is filled only when the reply has a non-zero code and an annex
                    // list; it lays out three columns per row.
                    if (configure != null && !(configure.getAnnexList() == null) && configure.getCode() != 0) {
                        list = configure.getAnnexList();
                        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
                        carConfigureAdapter = new CarConfigureAdapter(R.layout.item_configure, list);
                        recyclerView.setAdapter(carConfigureAdapter);

                    }
                }
                break;
            case 25089:
                if (!TextUtils.isEmpty(result)) {
                    submitOrderResultBean = com.alibaba.fastjson.JSONObject.parseObject(result, SubmitOrderResultBean.class);
                    if (submitOrderResultBean != null) {
                        // Code 1 marks success. The detail request 25091 is sent before PayType is
                        // added, so its body carries only OrderId. For CustomerType other than 1,
                        // the same object with PayType 1 then goes out as request 10625.
                        if(submitOrderResultBean.getCode()==1) {
                            JSONObject j = new JSONObject();
                            try {
                                j.put("OrderId", submitOrderResultBean.getOrderId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            isSubmitSuccessfully = true;
                            // The wait dialog is closed in case 25091 or in messageBackFailed.
                            showWaitDialog();
                            DataLoadTask.getInstance().loadData((short) 25091, j.toString(), this);
                            if(1 != CustomerType){
                                try {
                                    j.put("PayType", 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                DataLoadTask.getInstance().loadData((short) 10625, j.toString(), this);
                            }
                        }else {
                            isSubmitSuccessfully = false;
                            // A failed reply that still carries an order id above 0 gets a prompt
                            // whose button requests that order's details. Case 25091 then routes
                            // them with isSubmitSuccessfully false.
                            if(submitOrderResultBean.getOrderId()>0){
                                showPrompt("温馨提示", submitOrderResultBean.getContent(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        JSONObject j = new JSONObject();
                                        try {
                                            j.put("OrderId",submitOrderResultBean.getOrderId());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        DataLoadTask.getInstance().loadData((short) 25091, j.toString(), SubmitOrderActivity.this);

                                    }
                                });

                            }else {
                                showPrompt("温馨提示", submitOrderResultBean.getContent());
                            }
                        }

                    }
                }
                break;
            case 25091:

                // Closed before parsing, so the wait dialog goes away even when the result is
                // empty.
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    orderItemDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, OrderItemDetailBean.class);
                    if (orderItemDetailBean != null && orderItemDetailBean.getCode() != 0) {
                        // After a successful submit, CustomerType 1 goes straight to the order
                        // detail. Other types wait for the payment reply in case 10625, which
                        // opens it for type 0.
                        if(isSubmitSuccessfully){

                             if(1 == CustomerType){
                                 Intent intent = new Intent(this, OrderDetailActivity.class);
                                 intent.putExtra("orderItemDetailBean",orderItemDetailBean);
                                 startActivity(intent);
                                 finish();
                             }
                        }else if(TextUtils.isEmpty(orderItemDetailBean.getSvrUUID())){
                            Intent intent = new Intent(this, HomeActivity.class);
                            intent.putExtra("orderItemDetailBean",orderItemDetailBean);
                            intent.putExtra("haveOtherOrder",true);
                            startActivity(intent);
                        }else{
                            getCompanyDetail(orderItemDetailBean.getSvrUUID());
                        }
                    } else {

                        showPrompt(orderItemDetailBean != null && !TextUtils.isEmpty(orderItemDetailBean.Content) ? orderItemDetailBean.Content : "该订单暂无详情");
                    }
                }
                break;

        }
    }

    /**
     * Sends {"Content": uuid, "Type": 0} as request 24582; the reply is handled in messageBack
     * case 24582.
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
     * False until a submit reply arrives; case 25091 reads it to tell the own-order path from the
     * other-order path.
     */
    private boolean isSubmitSuccessfully;
    /**
     * Any failed request closes the wait dialog and shows the error text as a prompt.
     */
    @Override
    public void messageBackFailed(int errorCode, String error) {
        super.messageBackFailed(errorCode, error);
        closeWaitDialog();
        showPrompt(error);
    }

    private boolean ifStart;

    /**
     * Any RESULT_OK coming back to this activity finishes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ifStart = false;
        if (RESULT_OK == resultCode) {
            finish();
        }
    }

    /**
     * The button index is not checked, so any button routed here opens the profile screen when the
     * user name was missing, and the login screen otherwise. Both screens get fromSubmitOrder
     * true.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (dontHaveUsername) {
            Intent intent = new Intent(this, StuInfoSubmitActivity.class);
            intent.putExtra("fromSubmitOrder",true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("fromSubmitOrder",true);
            startActivity(intent);
        }
    }

}
