/*
 * Checks the phone and password, sends the login through Member and, once logged in, requests the
 * user profile before closing. Replies come back through messageBack by command code: 4096 for the
 * login and 25345 for the profile. messageBackFailed covers errors from either request. loggedIn
 * records whether the first step succeeded, so a profile failure still counts as a finished login.
 * The register link returns credentials through onActivityResult to fill the form.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fentetro.FentetroCarRentClient.Application.MyApplication;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.MyInfoBean;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.Common.Member;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;

/**
 * 登录. 成功后取一次用户资料(25345)记下姓名, 然后关闭; 没有首页时先打开首页.
 * 被 startActivityForResult 启动时返回 RESULT_OK.
 */
public class LoginActivity extends BaseTeaActivity implements View.OnClickListener {

    /**
     * Request code for the register screen; its RESULT_OK data fills the form in onActivityResult.
     */
    private static final int REQUEST_REGISTER = 2;

    private EditText edt_login_phone;
    private EditText edt_login_password;
    private TextView btn_login;
    private TextView txt_login_register;
    private TextView txt_login_forget;
    /**
     * Set from ConfigAll once the login reply arrives; messageBackFailed uses it to tell a failed
     * login from a failed profile fetch.
     */
    private boolean loggedIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_login);
        initView();
    }

    public void initView() {
        edt_login_phone = (EditText) findViewById(R.id.edt_login_phone);
        edt_login_password = (EditText) findViewById(R.id.edt_login_password);
        btn_login = (TextView) findViewById(R.id.btn_login_submit);
        txt_login_register = (TextView) findViewById(R.id.txt_login_register);
        txt_login_forget = (TextView) findViewById(R.id.txt_login_forget);
        btn_login.setOnClickListener(this);
        txt_login_register.setOnClickListener(this);
        txt_login_forget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_submit:
                // Both fields are trimmed, so input made only of spaces counts as empty and stops
                // at the matching prompt.
                String phone = edt_login_phone.getText().toString().trim();
                String password = edt_login_password.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showPrompt("请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    showPrompt("请输入登录密码！");
                } else {
                    showWaitDialog();
                    // 4096 的应答经 Member 转回本页的 messageBack / messageBackFailed
                    Member.login(this, phone, password, true, true);
                }
                break;
            case R.id.txt_login_register:
                // 注册成功返回 Mobile / Password, 填进表单
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
                break;
            case R.id.txt_login_forget:
                Intent intent = new Intent(this, FindPasswordActivity.class);
                // The trimmed phone text is passed along even when empty, since no check runs on
                // this path.
                intent.putExtra("phone", edt_login_phone.getText().toString().trim());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void messageBack(int code, String result) {
        super.messageBack(code, result);
        switch (code) {
            case 4096:
                // Success is judged by ConfigAll.isLogin() rather than by the reply text, so
                // result is not read here.
                loggedIn = ConfigAll.isLogin();
                if (loggedIn) {
                    // 下单页要用真实姓名(MyApplication.userName), 登录后先取一次资料
                    DataLoadTask.getInstance().loadData((short) 25345, null, this);
                } else {
                    // The wait dialog stays open across both requests. It closes only where the
                    // chain ends: here, at the profile reply, or in messageBackFailed.
                    closeWaitDialog();
                    showPrompt("登录失败");
                }
                break;
            case 25345:
                closeWaitDialog();
                try {
                    // An empty reply or a missing name sets userName to "". A parse exception is
                    // only printed and leaves userName unchanged. In every case loginDone still
                    // runs.
                    MyInfoBean myInfoBean = TextUtils.isEmpty(result) ? null : JSONObject.parseObject(result, MyInfoBean.class);
                    MyApplication.userName = myInfoBean != null && myInfoBean.getName() != null ? myInfoBean.getName() : "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loginDone();
                break;
            default:
                break;
        }
    }

    @Override
    public void messageBackFailed(int errorCode, String error) {
        closeWaitDialog();
        if (loggedIn) {
            // 已登录, 只是资料没取到
            loginDone();
        } else {
            showPrompt(TextUtils.isEmpty(error) ? "登录失败" : error);
        }
    }

    private void loginDone() {
        // getCallingActivity is non-null only when this screen was started for a result, for
        // example request 1 from a fragment's session-expiry handling, which HomeActivity turns
        // into a fresh mine tab.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
        }
        // When login was reached with no home screen behind it, one is opened before this screen
        // finishes.
        if (HomeActivity.classAinstance == null) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled registration or missing data leaves the form untouched.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK && data != null) {
            edt_login_phone.setText(data.getStringExtra("Mobile"));
            edt_login_password.setText(data.getStringExtra("Password"));
        }
    }

    @Override
    protected void setTitleFunc() {
        setTitle("登录");
    }

    @Override
    protected void setActionBarButtonFunc() {
        // Button id 0 is the back arrow that actionBarButtonCallBack closes on.
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));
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

}
