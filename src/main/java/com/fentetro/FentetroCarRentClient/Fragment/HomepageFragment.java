/*
 * Builds the home screen of a car-rental client: an auto-advancing banner pager, pickup and return
 * time rows with a rental day count, a personal or enterprise toggle and a pickup-address field,
 * and then opens the car list with the chosen values. onActivityCreated wires the views, loads
 * banners if none are cached and asks once for the device location. Server replies for banners,
 * enterprise-signing status and signing contact all come back through messageBack, keyed by the
 * same ids the request methods send. A background thread and the main-thread handler share
 * isSendMsg, so the carousel pauses while the user drags or long-presses the pager.
 */
package com.fentetro.FentetroCarRentClient.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.fentetro.FentetroCarRentClient.Activity.CarListActivityNew;
import com.fentetro.FentetroCarRentClient.Activity.LoginActivity;
import com.fentetro.FentetroCarRentClient.Activity.SearchActivity;
import com.fentetro.FentetroCarRentClient.Activity.WebsiteActivity;
import com.fentetro.FentetroCarRentClient.Adapter.HomePagerAdapter;
import com.fentetro.FentetroCarRentClient.Base.BaseFragment;
import com.fentetro.FentetroCarRentClient.Bean.BannerBean;
import com.fentetro.FentetroCarRentClient.Bean.isSingingBean;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.Common.ConfigallTea;
import com.fentetro.FentetroCarRentClient.Common.MyLog;
import com.fentetro.FentetroCarRentClient.Config.CodeNumConfig;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Util.BDLocationUtil;
import com.fentetro.FentetroCarRentClient.Util.TimeUtils;
import com.fentetro.FentetroCarRentClient.Widget.IssingQyDialog;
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
 * One object acts as listener for the time-picker dialog, for clicks and long clicks on its own
 * views and for the banner pager's page events, so every callback writes the same fields.
 */
public class HomepageFragment extends BaseFragment implements TimePickerDialog.TimePickerDialogInterface, View.OnClickListener, View.OnLongClickListener, ViewPager.OnPageChangeListener {
    private MyLog myLog = new MyLog(getClass());
    private ViewPager viewPager;
    private HomePagerAdapter homePagerAdapter;
    private LinearLayout lay_viewPager, lay_get_time, lay_return_time;
    /**
     * Written on the main thread by the drag and long-press handlers and read by the carousel
     * thread on each 6 s tick; true lets the next tick advance the pager.
     */
    private boolean isSendMsg = true;
    /**
     * Created at most once, because setAdapter checks it for null, and interrupted in onDestroy.
     */
    private Thread carousel;
    private TimePickerDialog timePickerDialog;
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    private RelativeLayout lay_about_us, lay_faq;
    private TextView txt_get_day, txt_return_day, tv_usecarmy, tv_getcarqiye, tv_useaddres;
    private TextView txt_get_hour, txt_return_hour;
    private TextView txt_day_count;
    private TextView txt_home_ad_str;
    private TextView btn_rent_car;
    private DateTimePicker dateTimePicker1, dateTimePicker2;
    private Date date1, date2;
    /**
     * City code sent with the banner request; CmdisSigning sends ConfigAll.DefaultCityDM instead.
     */
    private String CityDM = "510100";
    private List<BannerBean.TopBannerListBean> imgList = new ArrayList<>();
    SimpleDateFormat format1, format2;
    /**
     * Epoch milliseconds of pickup and return, set by initTime and positiveListener; the rent
     * button refuses to go on unless receiveTime is before returnTime.
     */
    private long receiveTime;
    private long returnTime;
    private long dayCount;
    /**
     * Set to 1 for the pickup row or 2 for the return row just before the picker opens.
     */
    private int flag;
    /**
     * Extras forwarded to the car list; written by initTime and by the date-time picker's result
     * handler, and not by positiveListener.
     */
    private long ExrareceiveTime, ExrareturnTime, ExradayCount;
    /**
     * Date and hour strings forwarded to the car list; written by initTime, by the picker's result
     * handler and by positiveListener.
     */
    private String FromDate, ToDate, FromTime, ToTime;
    /**
     * Bound to the looper of the thread that builds the fragment, so the carousel thread sends
     * message 1 here instead of touching the pager from its own thread; each 1 moves the pager one
     * page forward.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int current = viewPager.getCurrentItem();
                    viewPager.setCurrentItem(current + 1);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int bindLayout() {
        return R.layout.framelayout_homepage;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        lay_viewPager = (LinearLayout) view.findViewById(R.id.lay_viewpager);
        lay_get_time = (LinearLayout) view.findViewById(R.id.lay_get_time);
        txt_day_count = (TextView) view.findViewById(R.id.txt_day_count);
        lay_return_time = (LinearLayout) view.findViewById(R.id.lay_return_time);
        txt_get_day = (TextView) view.findViewById(R.id.txt_get_day);
        txt_return_day = (TextView) view.findViewById(R.id.txt_return_day);
        txt_get_hour = (TextView) view.findViewById(R.id.txt_get_hour);
        txt_return_hour = (TextView) view.findViewById(R.id.txt_return_hour);
        txt_home_ad_str = (TextView) view.findViewById(R.id.txt_home_ad_str);
        btn_rent_car = (TextView) view.findViewById(R.id.btn_rent_car);
        lay_about_us = (RelativeLayout) view.findViewById(R.id.lay_about_us);
        lay_faq = (RelativeLayout) view.findViewById(R.id.lay_faq);
        RelativeLayout iv_baidumap =(RelativeLayout) view.findViewById(R.id.iv_baidumap);
        tv_getcarqiye = (TextView) view.findViewById(R.id.tv_getcarqiye);
        tv_usecarmy = (TextView) view.findViewById(R.id.tv_usecarmy);
        tv_useaddres= (TextView) view.findViewById(R.id.tv_useaddres);
        // Passing 0 for both specs means UNSPECIFIED, so the text view reports its natural height
        // before any layout pass has run.
        tv_usecarmy.measure(0, 0);
        int textHeight = tv_usecarmy.getMeasuredHeight();
        WindowManager wm = getActivity().getWindowManager();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        LinearLayout rl_settimeroot = (LinearLayout) view.findViewById(R.id.rl_settimeroot);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rl_settimeroot.getLayoutParams();
        // Puts the time panel a third of the way down the screen, raised by one text line; a 1920
        // px display with 60 px text gives 640 - 60 = 580 px of top margin.
        params.topMargin = screenHeight / 3 - textHeight;
        rl_settimeroot.setLayoutParams(params);

        // Opens the address search at the default coordinates with enable set to false; request
        // code 1 sends the chosen place back to onActivityResult.
        iv_baidumap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent i =new Intent(getActivity(), SearchActivity.class);
                    i.putExtra("lati", ConfigAll.defaultLat);
                    i.putExtra("longi",ConfigAll.defaultLng);
                    i.putExtra("enable",false);
                    startActivityForResult(i, 1);
            }
        });
        // This fragment gets the dialog's positive and negative callbacks, handled in
        // positiveListener and negativeListener.
        timePickerDialog = new TimePickerDialog(getActivity(), this);
        txt_home_ad_str.setText(CodeNumConfig.Title + "全国领先租车平台");
        initTime();
        initDatePicker();
        setListener();
        setAdapter();
        // Banners live in the static ConfigallTea.imgList, so they are fetched only while that
        // list is empty; setAdapter above has already built the pager from whatever it held.
        if (ConfigallTea.imgList.size() < 1) {
            getAds();
        }
        // The address text is built from ConfigAll.bdLocation and set through runOnUiThread, so
        // the callback does not have to run on the main thread; the bdLocation argument is only
        // logged, and location updates are stopped after this first result.
        BDLocationUtil.requestLocation(getActivity(), new BDLocationUtil.LocationCallBack() {
            @Override
            public void onCallBack(BDLocation bdLocation) {
                myLog.e("百度定位信息：" + bdLocation);
                BDLocationUtil.StopLocation();
              // Skipped once the user has left the screen (no activity any more).
              if(ConfigAll.bdLocation!=null&&ConfigAll.bdLocation.getAddress()!=null&&getActivity()!=null)
              {
                  getActivity().runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                          // Joins city, district, street and street number, and any null part adds
                          // nothing; with a null district the text is city, street and number run
                          // together.
                          tv_useaddres.setText((ConfigAll.bdLocation.getCity()!=null?ConfigAll.bdLocation.getCity():"")
                                  + (ConfigAll.bdLocation.getDistrict()!=null?ConfigAll.bdLocation.getDistrict():"")
                                  + (ConfigAll.bdLocation.getStreet()!=null?ConfigAll.bdLocation.getStreet():"")
                                  + (ConfigAll.bdLocation.getStreetNumber()!=null?ConfigAll.bdLocation.getStreetNumber():""));
                      }
                  });
              }
            }

            // On failure the address text keeps whatever initTime put there.
            @Override
            public void onCallBackFailed() {
            }
        });
    }

    /**
     * The picker built here covers from now up to the end date below. Its result handler refreshes
     * the shown dates, the day count, the Exra* fields and the From/To strings, but leaves
     * receiveTime and returnTime as they were.
     */
    private void initDatePicker() {
        /*
      数据初始化
         */
        format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // format2 is used only to log the picker's results.
        format2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        Date startDate = calendar.getTime();
        // date2 is never reassigned, so both time rows open the picker at the moment this method
        // ran.
        date2 = date1 = calendar.getTime();
        // 结束时间：八个月后的月初零点
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 8);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        Date endDate = calendar.getTime();
        dateTimePicker2 = new DateTimePicker(getActivity(), new DateTimePicker.ResultHandler() {
            @Override
            public void handle(long time1, long time2, long dayCount) {
                myLog.e("data 2:" + format2.format(time1) + " " + format2.format(time2) + " " + dayCount);
                txt_day_count.setText(String.valueOf(dayCount) + "天");
                txt_get_day.setText(TimeUtils.stampToNYRNew(time1));
                txt_return_day.setText(TimeUtils.stampToNYRNew(time2));
                txt_get_hour.setText(TimeUtils.stampToWeek(time1) + " " + TimeUtils.stampToSF(time1));
                txt_return_hour.setText(TimeUtils.stampToWeek(time2) + " " + TimeUtils.stampToSF(time2));
                ExrareceiveTime = time1;
                ExrareturnTime = time2;
                ExradayCount = dayCount;
                FromDate = TimeUtils.stampToNYR(time1);
                FromTime = TimeUtils.stampToSF(time1);
                ToDate = TimeUtils.stampToNYR(time2);
                ToTime = TimeUtils.stampToSF(time2);
            }

            @Override
            public void AcselectListener(Date date) {
                // Selection changes inside the picker are only logged.
                myLog.e("AC data 2:" + format2.format(date));
            }
        }, startDate, endDate, new DateTimePicker.Builder(getActivity()).setLoopScroll(true));

    }

    /**
     * Makes pickup now and return exactly 86,400,000 ms (24 h) later, with a 1-day count, and
     * fills every time field, so the rent button works before anything is picked.
     */
    private void initTime() {
        long time = System.currentTimeMillis();
        txt_get_day.setText(TimeUtils.stampToNYRNew(time));
        txt_return_day.setText(TimeUtils.stampToNYRNew(time + 24 * 60 * 60 * 1000));
        txt_get_hour.setText(TimeUtils.stampToWeek(time) + " " + TimeUtils.stampToSF(time));
        txt_return_hour.setText(TimeUtils.stampToWeek(time + 24 * 60 * 60 * 1000) + " " + TimeUtils.stampToSF(time + 24 * 60 * 60 * 1000));
        txt_day_count.setText("1天");
        receiveTime = time;
        returnTime = time + 24 * 60 * 60 * 1000;
        ExrareceiveTime = time;
        ExrareturnTime = time + 24 * 60 * 60 * 1000;
        ExradayCount = 1;
        FromDate = TimeUtils.stampToNYR(time);
        FromTime = TimeUtils.stampToSF(time);
        ToDate = TimeUtils.stampToNYR(time + 24 * 60 * 60 * 1000);
        ToTime = TimeUtils.stampToSF(time + 24 * 60 * 60 * 1000);
       // Shows a cached address at once if an earlier fix left one, using the same null-to-empty
       // join as the location callback.
       if(ConfigAll.bdLocation!=null&&ConfigAll.bdLocation.getAddress()!=null)
       {
           tv_useaddres.setText((ConfigAll.bdLocation.getCity()!=null?ConfigAll.bdLocation.getCity():"")
                   +(ConfigAll.bdLocation.getDistrict()!=null?ConfigAll.bdLocation.getDistrict():"")
                   +(ConfigAll.bdLocation.getStreet()!=null?ConfigAll.bdLocation.getStreet():"")
                   +(ConfigAll.bdLocation.getStreetNumber()!=null?ConfigAll.bdLocation.getStreetNumber():""));
       }
    }

    /**
     * Only tv_getcarqiye's (enterprise) selected state decides CustomerType at the rent button.
     * tv_usecarmy (personal) is kept in the opposite state, and the selected one gets white text.
     */
    private void setListener() {
        btn_rent_car.setOnClickListener(this);
        lay_get_time.setOnClickListener(this);
        lay_return_time.setOnClickListener(this);
        lay_about_us.setOnClickListener(this);
        lay_faq.setOnClickListener(this);
        // Long clicks have to be on for the pager to reach onLongClick, which pauses the carousel.
        viewPager.setClickable(true);
        viewPager.setLongClickable(true);
        viewPager.setOnLongClickListener(this);
        viewPager.addOnPageChangeListener(this);
        tv_getcarqiye.setOnClickListener(this);
        tv_usecarmy.setOnClickListener(this);
        tv_usecarmy.setSelected(true);
        tv_getcarqiye.setSelected(false);
        tv_usecarmy.setTextColor(Color.parseColor("#ffffff"));
        tv_getcarqiye.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Rebuilds the adapter over the shared ConfigallTea.imgList each time it runs: once from
     * onActivityCreated and again whenever banner data arrives.
     */
    private void setAdapter() {
        homePagerAdapter = new HomePagerAdapter(ConfigallTea.imgList, getActivity());
        viewPager.setAdapter(homePagerAdapter);
        // Looks for the largest multiple of 3 not above 2000: 2000 and 1999 fail and 1998 = 3 ×
        // 666 passes, so the pager is always asked to start at item 1998.
        for (int i = 2000; i > 0; i--) {
            if (i % 3 == 0) {
                viewPager.setCurrentItem(i);
                break;
            }
        }

        //只有一张图时停留在第一张不轮播
        if (ConfigallTea.imgList.size() != 1 && carousel == null) {
            // Every 6 s this posts one advance unless isSendMsg is false. One such thread serves
            // every later setAdapter call; onDestroy ends it.
            carousel = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            // Sleeping first puts the first advance 6 s after start; an interrupt
                            // during the sleep throws InterruptedException and the return ends the
                            // thread.
                            Thread.sleep(6000);
                            if (isSendMsg) {
                                // Message.obtain takes a message from the pool, and what = 1 is
                                // the only value the handler acts on.
                                Message msg = Message.obtain();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            });
            carousel.start();
        }
    }

    @Override
    public void onDestroy() {
        // The thread spends nearly all its time in sleep, so the interrupt ends it through the
        // catch; an interrupt that lands between sleeps makes the next sleep throw at once.
        if (carousel != null) {
            carousel.interrupt();
        }
        super.onDestroy();
    }


    @Override
    public void positiveListener(int flag) {
        int year = timePickerDialog.getYear();
        int month = timePickerDialog.getMonth();
        int day = timePickerDialog.getDay();
        int hour = timePickerDialog.getHour();
        int minute = timePickerDialog.getMinute();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // Calendar months are 0-based, so a dialog month of 3 becomes 2.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);


        // Both helper calendars start from now, so the fields left unset keep current values; only
        // calNYR's date and calSF's hour and minute get formatted.
        Calendar calNYR = Calendar.getInstance();
        calNYR.set(Calendar.YEAR, year);
        calNYR.set(Calendar.MONTH, month - 1);
        calNYR.set(Calendar.DAY_OF_MONTH, day);


        Calendar calSF = Calendar.getInstance();
        calSF.set(Calendar.HOUR_OF_DAY, hour);
        calSF.set(Calendar.MINUTE, minute);

        String time = TimeUtils.calendarToDate(cal);
        //时间戳
        FromTime = TimeUtils.calendarToSF(calSF);
        ToTime = TimeUtils.calendarToSF(calSF);
        switch (flag) {
            case 1:
                startCalendar = cal;
                FromDate = TimeUtils.calendarToNYR(calNYR);
                try {
                    receiveTime = TimeUtils.dateToStamp(time);
                    // A return at or before the new pickup shows 0 days and leaves dayCount as it
                    // was; returnTime > 0 only skips this when no return stamp has been set.
                    if (returnTime <= receiveTime && returnTime > 0) {
                        txt_day_count.setText("0天");
                    } else {
                        // dayCount is kept in this class only; ExradayCount, which goes to the car
                        // list, is not changed here.
                        dayCount = TimeUtils.compareTwoDate(time, TimeUtils.stampToDate(returnTime));
                        txt_day_count.setText(dayCount + "天");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                txt_get_day.setText(TimeUtils.calendarToNYRNew(calNYR));
                txt_get_hour.setText(TimeUtils.stampToWeek(receiveTime) + " " + TimeUtils.calendarToSF(calSF));
                txt_return_hour.setText(TimeUtils.stampToWeek(returnTime) + " " + TimeUtils.calendarToSF(calSF));

                // Copies the new hour and minute onto the current return date and restamps
                // returnTime; a pickup changed to 10:30 turns a return on the 5th at 09:00 into
                // the 5th at 10:30.
                Date returnDate = new Date(returnTime);
                cal.setTime(returnDate);
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);

                String timeStrReturn = TimeUtils.calendarToDate(cal);
                //时间戳
                try {
                    returnTime = TimeUtils.dateToStamp(timeStrReturn);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // Works like case 1 with the roles swapped: the pick sets the return stamp, and the
            // pickup stamp moves to the same hour and minute.
            case 2:
                endCalendar = cal;
                ToDate = TimeUtils.calendarToNYR(calNYR);
                try {
                    returnTime = TimeUtils.dateToStamp(time);
                    // Equal stamps count as 0 days too; there is no > 0 check here because
                    // returnTime was just assigned.
                    if (returnTime <= receiveTime) {
                        txt_day_count.setText("0天");
                    } else {
                        dayCount = TimeUtils.compareTwoDate(TimeUtils.stampToDate(receiveTime), time);
                        txt_day_count.setText(dayCount + "天");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                txt_return_day.setText(TimeUtils.calendarToNYRNew(calNYR));
                txt_get_hour.setText(TimeUtils.stampToWeek(receiveTime) + " " + TimeUtils.calendarToSF(calSF));
                txt_return_hour.setText(TimeUtils.stampToWeek(returnTime) + " " + TimeUtils.calendarToSF(calSF));

                // Restamps receiveTime on its own date with the picked hour and minute.
                Date receiveDate = new Date(receiveTime);
                cal.setTime(receiveDate);
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);

                String timeStrReceive = TimeUtils.calendarToDate(cal);
                //时间戳
                try {
                    receiveTime = TimeUtils.dateToStamp(timeStrReceive);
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
     * Asks for banners with ObjectType 3 and CityDM; the reply comes to messageBack under id 5425
     * because this fragment is passed as the callback.
     */
    private void getAds() {
        JSONObject j = new JSONObject();
        try {
            j.put("ObjectType", 3);
            j.put("CityDM", CityDM);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Message ids are cast to short; 5425, 25125 and 25127 are all under 32767, so they keep
        // their values and match the int cases in messageBack.
        DataLoadTask.getInstance().loadData((short) 5425, j.toString(), this);

    }

    @Override
    public void messageBack(int messageId, String message) {
        switch (messageId) {
            case 5425:
                if (!TextUtils.isEmpty(message)) {
                    BannerBean bannerBean = com.alibaba.fastjson.JSONObject.parseObject(message, BannerBean.class);
                    // A reply is used only when the bean parses, has a non-null banner list and a
                    // nonzero code.
                    if (bannerBean != null && bannerBean.getTopBannerList() != null && bannerBean.getCode() != 0) {
                        imgList = bannerBean.getTopBannerList();
                        // The shared list is replaced when the sizes differ or when any picture
                        // URL differs at the same index; two lists of 3 that differ only in the
                        // second URL are swapped at i = 1. setAdapter then rebuilds the pager in
                        // every case, and its null check keeps a second carousel thread from
                        // starting.
                        if (ConfigallTea.imgList.size() != imgList.size()) {
                            ConfigallTea.imgList = imgList;
                        } else {
                            if (imgList.size() > 0) {
                                for (int i = 0; i < imgList.size(); i++) {
                                    if (!ConfigallTea.imgList.get(i).getPicURL().equals(imgList.get(i).getPicURL())) {
                                        ConfigallTea.imgList = imgList;
                                        break;
                                    }

                                }
                            }

                        }
                        setAdapter();

                    }
                }
                break;
            case 25125:

                closeWaitDialog();
                if (!TextUtils.isEmpty(message)) {
                    isSingingBean dataqiye = com.alibaba.fastjson.JSONObject.parseObject(message, isSingingBean.class);
                    // EntRent equal to 1 selects the enterprise tab with white text; any other
                    // value or a null bean keeps personal selected and builds a dialog whose phone
                    // button dismisses it and asks for the signing contact.
                    if (dataqiye != null && 1 == dataqiye.EntRent) {
                        tv_usecarmy.setSelected(false);
                        tv_getcarqiye.setSelected(true);
                        tv_usecarmy.setTextColor(Color.parseColor("#000000"));
                        tv_getcarqiye.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        final IssingQyDialog qyDialog = new IssingQyDialog(getActivity(), "");
                        qyDialog.setViewListener(true, false);
                        qyDialog.setPhoneListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                qyDialog.dismisslog();
                                CmdPhoneSigning();
                            }
                        });
                    }
                }
                break;
            case 25127:
                closeWaitDialog();
                if (!TextUtils.isEmpty(message)) {
                    try {
                        JSONObject js = new JSONObject(message);
                        String sPhone = "";
                        String sURL = "";
                        if (js.has("EntSignPhone")) {
                            sPhone = js.getString("EntSignPhone");
                        }

                        // A web page opens only when the reply carries EntSignAdURL; on a JSON
                        // error the trace is printed and nothing opens.
                        if (js.has("EntSignAdURL")) {
                            sURL = js.getString("EntSignAdURL");
                            Intent intent = new Intent(getActivity(), WebsiteActivity.class);
                            intent.putExtra("URL", sURL);
                            intent.putExtra("name", "签约企业用车");
                            startActivity(intent);

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void messageBackFailed(int messageId, String message) {
        // Failed replies are left to the base class.
        super.messageBackFailed(messageId, message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_get_time:
                flag = 1;
                dateTimePicker2.show(date2);
                break;
            case R.id.lay_return_time:
                flag = 2;
                dateTimePicker2.show(date2);
                break;
            case R.id.tv_usecarmy:
                tv_usecarmy.setSelected(true);
                tv_getcarqiye.setSelected(false);
                tv_usecarmy.setTextColor(Color.parseColor("#ffffff"));
                tv_getcarqiye.setTextColor(Color.parseColor("#000000"));
                break;

            case R.id.tv_getcarqiye:
                // A logged-in user triggers the signing-status request, and the 25125 reply
                // decides which tab is selected; the tab is not switched here. A logged-out user
                // gets a dialog whose sign button asks for the contact and whose login button
                // opens LoginActivity, and either one dismisses it.
                if (ConfigAll.isLogin()) {
                    showWaitDialog();
                    CmdisSigning();
                } else {
                    final IssingQyDialog qyDialog = new IssingQyDialog(getActivity(), "");
                    qyDialog.setViewListener(true, true);
                    qyDialog.setPhoneListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.btn_qianyue:
                                    CmdPhoneSigning();
                                    break;
                                case R.id.btn_login:
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    break;
                            }
                            qyDialog.dismisslog();
                        }
                    });
                }

                break;
            case R.id.btn_rent_car:
                // Compares the stamps from initTime or positiveListener, not the Exra* values the
                // picker updates; equal stamps are refused as well.
                if (receiveTime >= returnTime) {

                    showPrompt("还车时间必须大于取车时间");
                    return;

                }
                ConfigallTea.resetCarList();
                Intent intent = new Intent(getActivity(), CarListActivityNew.class);
                intent.putExtra("FromDate", FromDate);
                intent.putExtra("ToDate", ToDate);
                intent.putExtra("FromTime", FromTime);
                intent.putExtra("ToTime", ToTime);
                intent.putExtra("ExrareceiveTime", ExrareceiveTime);
                intent.putExtra("ExrareturnTime", ExrareturnTime);
                intent.putExtra("ExradayCount", ExradayCount);
                if (!tv_getcarqiye.isSelected()) {
                    intent.putExtra("CustomerType", 0);//个人
                } else
                    intent.putExtra("CustomerType", 1);//企业
                // Sends the address as displayed and trimmed, whether it came from the location
                // fix or from the search screen.
                intent.putExtra("bdLocation",tv_useaddres.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.lay_about_us:
                Intent intent1 = new Intent(getActivity(), WebsiteActivity.class);
                intent1.putExtra("URL", "http://www.carrent.example/co/aboutusmobile_zc.html");
                intent1.putExtra("name", "关于我们");
                intent1.putExtra("AboutUs", true);
                startActivity(intent1);
                break;
            case R.id.lay_faq:
                break;

        }
    }

    private void CmdPhoneSigning() {//获取签约电话
        // Sends no body; the reply is handled under 25127 in messageBack.
        DataLoadTask.getInstance().loadData((short) 25127, null, this);
    }

    private void CmdisSigning() {
        JSONObject js = new JSONObject();
        try {
            // Uses the shared default city code, not this fragment's CityDM.
            js.put("CityDM", ConfigAll.DefaultCityDM);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 25125, js.toString(), this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        addGroupImage(ConfigallTea.imgList.size(), position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                isSendMsg = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                isSendMsg = false;
                break;
        }
    }

    /**
     * Rebuilds one 30 px wide dot per banner with 20 px side margins and highlights the one at
     * position modulo size; 4 banners on page 1998 light dot 1998 % 4 = 2. With one banner or none
     * the row is left untouched.
     */
    private void addGroupImage(int size, int position) {
        if (size > 1) {
            lay_viewPager.removeAllViews();
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(20, 0, 20, 0);
                if (position % size == i) {
                    imageView.setImageResource(R.mipmap.icon_banner_cs_sel);
                } else {
                    imageView.setImageResource(R.mipmap.icon_bannercs_nor);
                }
                imageView.setLayoutParams(layoutParams);
                lay_viewPager.addView(imageView);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The typed text itself comes back as a String: it is shown as the address and
                    // has no coordinates of its own.
                    if (data.getExtras().get("item_key") instanceof String) {
                        tv_useaddres.setText(data.getStringExtra("item_key"));
                        break;
                    }
                    // For a chosen suggestion the text is set only when city, district and key are
                    // all present, and its coordinates are stored in ConfigallTea.lat and lon.
                    SuggestionResult.SuggestionInfo bean = data.getParcelableExtra("item_key");
                    myLog.e("bean:" + bean.city + bean.district + bean.key);
                    if (bean != null && bean.city != null && bean.district != null && bean.key != null) {
                        tv_useaddres.setText(bean.city + bean.district + bean.key);
                    }
                    ConfigallTea.lat=bean.pt.latitude;
                    ConfigallTea.lon=bean.pt.longitude;
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.viewPager:
                isSendMsg = false;
                break;

        }
        return false;
    }

    /**
     * Starts a forward geocode of the address within the city; the result comes later to the
     * listener, which shows a toast when no location is returned, and the reverse-geocode callback
     * only returns.
     */
    private void geocoderAndNav(String city, String address) {
        GeoCoder mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                }
                String strInfo = result.getAddress();
                LatLng terminalLocation = result.getLocation();
                if (terminalLocation == null) {
                    showShortToast("地址有误！");
                }

            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }

            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
        mSearch.geocode(new GeoCodeOption().city(city).address(address));

    }
}
