/*
 * Lets the user re-bind an Alipay account to the signed-in phone number through a three-request
 * chain. Tapping the code button sends request 5392 for an SMS code and starts a 120-second
 * countdown on mHandler. Tapping the check button sends the typed code as request 9360; a reply
 * with Code 1 and a URL starts AlipayAuthTask with mHandler. When the SDK_AUTH_FLAG branch sees
 * status 9000 and result code 200, request 9361 sends the saved code, the auth code and the Alipay
 * user id. messageBack routes each reply by request ID. A Code 1 answer to 9361 returns to
 * AliPayDetails.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.AlipayDetilRecheckData;
import com.fentetro.FentetroCarRentClient.Bean.AuthResult;
import com.fentetro.FentetroCarRentClient.Bean.RegisterGetAuthCodeData;
import com.fentetro.FentetroCarRentClient.Bean.RegisterSubmitData;
import com.fentetro.FentetroCarRentClient.Common.AlipayAuthTask;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.Common.NetworkUtil;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Util.Utils;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.Widget_Image_Text_Btn;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新绑定支付宝
 */
public class AliPayDetailsRecheck extends BaseTeaActivity {
    private TextView tv_phone;
    private EditText tv_code;
    private Widget_Image_Text_Btn tv_rebind, btn_recode, btn_recheck;
    // 时间计数
    private int mTime = 120;
    /**
     * Must differ from SDK_AUTH_FLAG (2), because both kinds of message share mHandler's switch.
     */
    private static final int GET_CODE = 0x01;
    // 倒计时处理
    private Handler mHandler = new Handler() {
        // The countdown is driven by one message at a time: each GET_CODE reposts itself 1000 ms
        // later until mTime runs out.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_CODE:
                    // Starting from 120, the first message shows 119s, the next 118s, and so on.
                    // After 120 ticks mTime is 0, and the following message takes the else branch.
                    if (mTime > 0) {
                        mTime--;
                        btn_recode.setTextViewText("(" + mTime + "s)重新获取");
                        mHandler.sendEmptyMessageDelayed(GET_CODE, 1000);
                    } else {
                        // Resetting to 120 brings back the value that messageBackFailed reads as
                        // "no countdown running".
                        btn_recode.setClickable(true);
                        mTime = 120;
                        btn_recode.setTextViewText("获取验证码");
                        btn_recode.setClickable(true);
                    }
                    break;
                case SDK_AUTH_FLAG:
                    // The branch expects msg.obj to be a Map of String to String; any other object
                    // fails this cast.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    mylog.e("支付宝:" + authResult.getAlipayOpenId());
                    // resultStatus 为“9000”且 result_code 为“200”表示授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Sends the VerifyCode field, which holds the code saved when the check
                        // button was tapped.
                        CMD_Submission(authResult.getAuthCode(), authResult.getAlipayOpenId());
                    }
                    break;
            }
        }
    };
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnGetCode:
                    // The number comes from the label filled from ConfigAll.UserPhone in initView,
                    // not from typed input.
                    String Mobile = tv_phone.getText().toString().trim();
                    // Any value of 11 or more characters passes. An empty or shorter one shows the
                    // dialog and sends nothing.
                    if (!TextUtils.isEmpty(Mobile) && Mobile.length() >= 11) {
                        if (!NetworkUtil.isNetworkAvailable(AliPayDetailsRecheck.this)) {
                            showToastShortTime("无法连接到网络,请检查网络设置");
                            return;
                        }
                        // Disabling the button before sending blocks a second request. It is
                        // enabled again by getCodeResult on Code 0, by messageBackFailed, or when
                        // the countdown ends.
                        btn_recode.setClickable(false);
                        CMD_getCode(Mobile);
                    } else {
                        Utils.showDialog(AliPayDetailsRecheck.this, "账号注册手机号不能为空！");
                    }

                    break;
                case R.id.tv_rebind:

                    finish();

                    break;
                case R.id.btn_recheck:
                    // Kept in the field rather than a local because CMD_Submission sends the same
                    // code in the last step.
                    VerifyCode = tv_code.getText().toString().trim();
                    if (TextUtils.isEmpty(VerifyCode)) {
                        showPrompt("请输入验证码");
                        return;
                    }
                    if (!NetworkUtil.isNetworkAvailable(AliPayDetailsRecheck.this)) {
                        showToastShortTime("无法连接到网络,请检查网络设置");
                        return;
                    }
                    CMD_Recheck(VerifyCode);

                    break;
            }
        }
    };
    /**
     * One bean serves every code request; each call overwrites its fields before serializing.
     */
    private RegisterGetAuthCodeData mGetCodeData = new RegisterGetAuthCodeData();
    /**
     * Fixed request parameters: all code requests from this screen carry these same values.
     */
    private int MobileType = 1, VerifyType = 10,//认证码类型
            ObjectType = 0;//验证类型
    private String VerifyCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_binding);
        initView();
    }

    private void initView() {
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        btn_recode = (Widget_Image_Text_Btn) findViewById(R.id.btnGetCode);
        btn_recheck = (Widget_Image_Text_Btn) findViewById(R.id.btn_recheck);
        tv_code = (EditText) findViewById(R.id.tv_code);
        tv_rebind = (Widget_Image_Text_Btn) findViewById(R.id.tv_rebind);

        btn_recode.setOnClickListener(onclick);
        btn_recheck.setOnClickListener(onclick);
        tv_rebind.setOnClickListener(onclick);
        if (ConfigAll.UserPhone != null) {
            tv_phone.setText(ConfigAll.UserPhone);
        }

    }

    /**
     * Last step of the chain, reached only from the SDK_AUTH_FLAG branch after a successful
     * authorization. Its reply arrives in messageBack as ID 9361.
     */
    private void CMD_Submission(String authcode, String alipayId) {
        showWaitDialog(R.string.loading);
        JSONObject js = new JSONObject();
        try {
            js.put("VerifyCode", VerifyCode);// 验证码
            js.put("AliAuthCode", authcode);// 支付宝授权码
            js.put("AliUserId", alipayId);// 支付宝userid
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 9361, js.toString(), this);
    }

    /**
     * 获取验证码
     *
     * @param Mobile
     */
    public void CMD_getCode(String Mobile) {
        showWaitDialog();
        mGetCodeData.setMobile(Mobile);
        mGetCodeData.setMobileType(MobileType);
        mGetCodeData.setVerifyType(VerifyType);
        mGetCodeData.setObjectType(ObjectType);
        String content = null;
        try {
            content = mGetCodeData.getAuthCodeData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When serialization throws or yields an empty string, nothing is sent and only a log line
        // is written.
        if (content != null && !content.equals("")) {
            DataLoadTask.getInstance().loadData((short) 5392, content, this);
        } else {
            mylog.e("the content is: " + content);
        }
    }

    /**
     * 重新绑定支付宝，获取支付宝授权码等
     *
     * @param VerifyCode
     */
    private void CMD_Recheck(String VerifyCode) {
        // The parameter shadows the VerifyCode field; both hold the same text when called from
        // onClick.
        showWaitDialog(R.string.loading);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("VerifyCode", VerifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 9360, jsonObject.toString(), this);
    }

    /**
     * Code 0 is treated as a refusal, so the button is enabled again. Any other code starts the
     * countdown. In both cases the server's content text is shown.
     */
    private void getCodeResult(String result) {
        try {
            JSONObject jobj = new JSONObject(result);
            RegisterSubmitData data = RegisterSubmitData.InitData(jobj);
            if (data.getCode() == 0) {
                btn_recode.setClickable(true);

            } else {
                // 启动计时
                mHandler.sendEmptyMessage(GET_CODE);
            }
            showPrompt(data.getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks one of three outcomes. Code 0 shows the server's message. Code 1 with a URL starts
     * Alipay authorization. Anything else, including a missing Code, shows "数据异常".
     */
    private void parseBandingResult(String result) {
        try {
            JSONObject jobj = new JSONObject(result);
            AlipayDetilRecheckData alipay = AlipayDetilRecheckData.InitData(jobj);
            if (alipay.getCode() != null && alipay.getCode() == 0) {
                // 反馈错误信息
                showPrompt(alipay.getContent());
            } else if (alipay.getUrlStr() != null && alipay.getCode() != null && alipay.getCode() == 1) {
                // 调用支付宝授权接口
                new AlipayAuthTask(this, mHandler, alipay.getUrlStr()).checkAuth();
            } else {
                // 数据异常
                showPrompt("数据异常");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void messageBack(int ID, String result) {
        JSONObject jo;
        switch (ID) {
            case 5392:
                closeWaitDialog();
                getCodeResult(result);
                break;
            case 9360:
                closeWaitDialog();
                parseBandingResult(result);
                break;
            case 9361:
                closeWaitDialog();
                try {
                    jo = new JSONObject(result);
                    // A reply without Code shows nothing. A non-1 Code without Content is also
                    // silent.
                    if (jo.has("Code")) {
                        int Code = jo.getInt("Code");
                        if (1 == Code) {
                            showToastShortTime("成功");
                            // An open details screen below is brought back and reloaded, not stacked again.
                            startActivity(new Intent(this, AliPayDetails.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        } else {
                            if (jo.has("Content")) {
                                String Content = jo.getString("Content");
                                showToastShortTime(Content);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                super.messageBack(ID, result);
                break;
        }
    }

    @Override
    public void messageBackFailed(int ID, String result) {
        super.messageBackFailed(ID, result);
        // No countdown running: the code request failed, so the button may be tapped again.
        if (mTime == 120)
            btn_recode.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // Drops any queued countdown tick so the handler does not update views after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The what value checked in mHandler for Alipay authorization results.
     */
    public static final int SDK_AUTH_FLAG = 2;


    @Override
    protected void setTitleFunc() {
        setTitle("获取验证码");
    }

    @Override
    protected void setActionBarButtonFunc() {
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));
    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {

        switch (id) {
            case 0:
                setResult(RESULT_CANCELED);
                finish();
                break;

            default:
                break;
        }
    }
}
