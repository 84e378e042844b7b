/*
 * Runs the registration screen. A phone number is checked and sent to request a verification code,
 * then the whole form is checked and submitted. Both requests go through DataLoadTask with this
 * activity as the callback, and messageBack routes each reply by its request code to getCodeResult
 * or submitResult. The code button's clickability, mTime and mIsContinue are shared by getCode,
 * the reply handlers and mHandler's countdown. Setting mIsContinue to false, on submit or in
 * onDestroy, ends a running countdown at its next tick.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.RegisterGetAuthCodeData;
import com.fentetro.FentetroCarRentClient.Bean.RegisterSubmitData;
import com.fentetro.FentetroCarRentClient.Common.Func;
import com.fentetro.FentetroCarRentClient.Common.NetworkUtil;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.Widget_Input;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseTeaActivity implements View.OnClickListener {
    private RegisterGetAuthCodeData mGetCodeData = new RegisterGetAuthCodeData();
    private RegisterSubmitData mSubmitData = new RegisterSubmitData();
    private Widget_Input edt_register_phone, edt_register_check,
            edt_register_code, edt_register_password;
    private TextView btn_register, btn_register_code;
    private ImageView img_register_check_protocol;
    private TextView txt_register_protocol;

    /**
     * These fixed values are copied into every code request, and ObjectType is also sent with the
     * registration.
     */
    private int MobileType = 1, VerifyType = 1, ObjectType = 0;
    /**
     * Mobile starts empty rather than null; the other three strings are only read after checkdata
     * has filled them.
     */
    private String Mobile = "", VerifyCode, Password, confirmPassword;

    /**
     * Seconds left before another code may be requested. The value 120 also marks "no countdown
     * running", which messageBackFailed tests, and it is restored whenever the countdown ends.
     */
    private int mTime = 120;
    private boolean mIsContinue = true;// 为false时倒计时停止并重置（提交注册或退出页面时）
    private boolean haveAgreed = false;// 是否同意了软件协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    // -----------------------------------------工具方法---------------------------------

    private void getCode() {
        // The field is read fresh on each tap, so the number sent always matches what is shown; a
        // blank or malformed number stops here and no request is sent.
        Mobile = edt_register_phone.getText().toString().trim();
        if (Mobile.equals("")) {
            showPrompt("请输入手机号");
        } else if (!Func.isMobileNO(Mobile)) {
            showPrompt("输入了错误的手机号");
        } else if (NetworkUtil.isNetworkAvailable(this)) {
            // Blocks repeat taps while the request is in flight. getCodeResult, messageBackFailed
            // or the end of the countdown makes the button clickable again.
            btn_register_code.setClickable(false);
            CMD_getCode();
        } else {
            showPrompt("提示", "无法连接到网络,请检查网络设置");
        }
    }

    /**
     * Builds the payload from the current field values and sends it with request code 5392, whose
     * reply comes back through messageBack. If building the payload throws or yields an empty
     * string, nothing is sent and only a log line is written.
     */
    public void CMD_getCode() {
        showWaitDialog();// 加载提示
        // 设置传递数据
        mGetCodeData.setMobile(Mobile);
        mGetCodeData.setMobileType(MobileType);
        mGetCodeData.setVerifyType(VerifyType);
        mGetCodeData.setObjectType(ObjectType);
        // 初始化
        String content = null;// 保存到content
        try {
            content = mGetCodeData.getAuthCodeData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (content != null && !content.equals("")) {
            DataLoadTask.getInstance().loadData((short) 5392,
                    content, this);
        } else {
            mylog.e("the content is: " + content);
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, each with its own prompt:
     * empty phone, empty code, empty password, length outside 6 to 20, all-digit password, empty
     * or mismatched confirmation, agreement not ticked, malformed phone, then no network.
     */
    private void checkdata() {// 初始化数据，之后判断
        Mobile = edt_register_phone.getText().toString().trim();
        VerifyCode = edt_register_code.getText().toString().trim();
        Password = edt_register_password.getText().toString().trim();
        confirmPassword = edt_register_check.getText().toString().trim();
        if (Mobile.equals("")) {
            showPrompt("请输入手机号");
        } else if (VerifyCode.equals("")) {
            showPrompt("请输入验证码");
        } else if ("".equals(Password)) {
            showPrompt("提示", "请输入登录密码！");
        } else if (Password.length() < 6) {
            showPrompt("密码位数不能小于6");
        } else if (Password.length() > 20) {
            showPrompt("密码位数过长");
        } else {
            boolean isAllNum = true;
            try {
                // A password that parses as an integer of any length counts as all digits. For
                // example, "123456" is rejected and "abc123" passes.
                new java.math.BigInteger(Password);
            } catch (NumberFormatException e) {
                isAllNum = false;
            }
            if (isAllNum) {
                showPrompt("密码不能为纯数字");
            } else if (confirmPassword.equals("")) {
                showPrompt("请输入确认密码");
            } else if (!Password.equals(confirmPassword)) {
                showPrompt("两次输入的密码不一致，请修改");
            } else if (!haveAgreed) {
                showPrompt("请阅读并同意软件许可及服务协议");
            } else if (!Func.isMobileNO(Mobile)) {
                showPrompt("输入了错误的手机号");
            } else if (!haveAgreed) {
                showPrompt("请阅读并同意《租车用户协议》");
            } else if (NetworkUtil.isNetworkAvailable(this)) {
                mIsContinue = false;// 提交注册，停止倒计时
                // Because the countdown was stopped just above, the next handler tick puts the
                // code button back to its idle text and sets mTime to 120.
                CMD_Register();
            } else {
                showPrompt("无法连接到网络,请检查网络设置");
            }
        }
    }

    /**
     * Uses the values that checkdata has just read and checked, and the reply to request code 5381
     * is handled in submitResult. Unlike CMD_getCode, the wait dialog appears only once a
     * non-empty payload exists.
     */
    public void CMD_Register() {
        // 设置传递数据
        mSubmitData.setMobile(Mobile);
        mSubmitData.setVerifyCode(VerifyCode);
        mSubmitData.setPassword(Password);
        mSubmitData.setObjectType(ObjectType);
        String content = null;// 保存到content
        try {
            content = mSubmitData.getSubmitData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (content != null && !content.equals("")) {
            showWaitDialog("正在为您注册");// 加载提示
            DataLoadTask.getInstance().loadData((short) 5381,
                    content, this);
        } else {
            mylog.e("the content is: " + content);
        }
    }

    // ----------------------------------------------------------------------------------------------
    // 初始化控件
    public void initView() {
        // Runs from onCreate right after setContentView, so every lookup here finds its view in
        // activity_register. setListener is called last because it uses these fields.
        edt_register_phone = (Widget_Input) findViewById(R.id.edt_register_phone);
        edt_register_code = (Widget_Input) findViewById(R.id.edt_register_code);
        edt_register_password = (Widget_Input) findViewById(R.id.edt_register_password);
        edt_register_check = (Widget_Input) findViewById(R.id.edt_register_check);
        btn_register_code = (TextView) findViewById(R.id.btn_register_code);
        btn_register = (TextView) findViewById(R.id.btn_register);

        img_register_check_protocol = (ImageView) findViewById(R.id.img_register_check_protocol);
        txt_register_protocol = (TextView) findViewById(R.id.txt_register_protocol);
        setListener();
    }

    @Override
    protected void setTitleFunc() {
        setTitle("注册");
    }

    @Override
    protected void setActionBarButtonFunc() {
        // The id 0 given to this button is the one actionBarButtonCallBack matches in order to
        // finish the screen.
        addLeftButton(new ImageTextButton(this, 0, null,
                R.mipmap.icon_back));
    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0:
                finish();
                break;

            default:
                break;
        }
    }

    public void setListener() {
        btn_register_code.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        img_register_check_protocol.setOnClickListener(this);
        txt_register_protocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_register_code:
                getCode();// 获取验证码
                break;
            case R.id.img_register_check_protocol:
                // Toggles haveAgreed and swaps the icon, so the picture always matches the flag
                // that checkdata tests.
                if (haveAgreed) {
                    haveAgreed = false;
                    img_register_check_protocol
                            .setImageResource(R.mipmap.agreed_icon_ddd);
                } else {
                    haveAgreed = true;
                    img_register_check_protocol
                            .setImageResource(R.mipmap.agreed_icon);
                }
                break;
            case R.id.txt_register_protocol:
                // Opens the agreement page in WebsiteActivity, passing its address under the "URL"
                // extra.
                intent = new Intent(this, WebsiteActivity.class);
                intent.putExtra("URL",
                        "http://www.rental.example/agreement/useragreement_hyx.html");
                startActivity(intent);
                break;
            case R.id.btn_register:
                checkdata();
                break;
            default:
                break;
        }
    }

    // 获取验证码返回结果
    public void getCodeResult(String result) {
        // The wait dialog is closed before parsing, so it goes away even when the reply is not
        // valid JSON.
        closeWaitDialog();
        try {
            // 填充到 Json对象
            JSONObject jobj = new JSONObject(result);
            RegisterSubmitData data = RegisterSubmitData.InitData(jobj);
            // A code of 0 makes the button clickable again at once, with no countdown. Any other
            // code starts the countdown, which keeps the button unclickable until it ends. In both
            // cases the server's content text is shown.
            if (data.getCode() == 0) {
                // 按钮恢复可点击
                btn_register_code.setClickable(true);
            } else {
                // 开始倒计时 (a registration sent before stopped the last one)
                mIsContinue = true;
                // The first message is handled right away, so the label reads "(119s)" straight
                // after the reply.
                mHandler.sendEmptyMessage(0);
            }
            // 提示码
            showPrompt(data.getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 统一接口返回
    @Override
    public void messageBack(int code, String result) {
        // These codes match the ones passed to DataLoadTask in CMD_Register (5381) and CMD_getCode
        // (5392).
        switch (code) {
            case 5381:
                submitResult(result);
                break;
            case 5392:
                getCodeResult(result);
                break;
            default:
                super.messageBack(code, result);// 其他请求交给父类处理
                break;
        }
    }

    // 请求错误
    @Override
    public void messageBackFailed(int errorCode, String error) {
        super.messageBackFailed(errorCode, error);
        // No countdown running: the code request failed, so the button may be tapped again.
        if (mTime == 120)
            btn_register_code.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, so a pending handler message takes the reset branch instead of
        // scheduling another tick.
        mIsContinue = false;
    }

    // 注册请求返回结果
    public void submitResult(String result) {
        closeWaitDialog();
        try {
            JSONObject jobj = new JSONObject(result);
            RegisterSubmitData data = RegisterSubmitData.InitData(jobj);
            // With code 0 only the message is shown and the user stays on the form. With any other
            // code, pressing the dialog's button returns Mobile and Password as extras with
            // RESULT_OK and closes the screen.
            if (data.getCode() == 0) {
                showPrompt(data.getContent());
            } else {
                showPrompt(data.getContent(),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("Mobile", Mobile);
                                intent.putExtra("Password", Password);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                        });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 重新获取验证码倒计时
    private Handler mHandler = new Handler() {
        // Each tick posts the next one a second later. Starting from 120, the label counts down
        // "(119s)", "(118s)" and so on to "(0s)", and about 120 seconds after the start the
        // message after "(0s)" takes the reset branch.
        @Override
        public void handleMessage(Message msg) {
            // 倒计时未结束且未被停止时继续计数，否则重置按钮
            if (mTime > 0 && mIsContinue) {
                mTime--;
                btn_register_code.setText("(" + mTime + "s)重新获取");
                mHandler.sendEmptyMessageDelayed(0, 1000);// 每隔一秒再发送一次消息
            } else {
                btn_register_code.setClickable(true);// 再次可以请求 验证码了
                mTime = 120;
                btn_register_code.setText("获取验证码");
                btn_register_code.setClickable(true);
            }
        }
    };
}
