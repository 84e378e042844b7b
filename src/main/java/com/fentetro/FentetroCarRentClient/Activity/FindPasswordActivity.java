/*
 * Runs the forgot-password screen: the user enters a phone number, asks for a verification code,
 * then submits the code with a new password typed twice. getCode and checkdata check the fields
 * and pass on to CMD_getCode and CMD_ResetPassword, which serialize a bean and send it through
 * DataLoadTask as commands 5392 and 5383. Replies arrive in messageBack, which closes the loading
 * indicator and routes them to getCodeResult or submitResult by command. The code button's
 * clickability and the mTime/mHandler countdown are shared state: the button is disabled on
 * request, and the reply, a failure or the end of the countdown enables it again.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.RegisterGetAuthCodeData;
import com.fentetro.FentetroCarRentClient.Bean.RegisterSubmitData;
import com.fentetro.FentetroCarRentClient.Common.Func;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Util.Loading;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.Widget_Input;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面
 */
public class FindPasswordActivity extends BaseTeaActivity implements View.OnClickListener
{
    private Widget_Input edt_find_phone, edt_find_code, edt_find_password, edt_find_check;
    private TextView btn_find_code, btn_find;
    private RegisterGetAuthCodeData mGetCodeData = new RegisterGetAuthCodeData();
    private RegisterSubmitData mSubmitData = new RegisterSubmitData();
    /**
     * Mobile starts empty, but initView can set it to null from the intent; getCode and checkdata
     * reread it from the field before a request is built.
     */
    private String Mobile = "",VerifyCode,Password;
    /**
     * MobileType and VerifyType go only into the code request, while ObjectType goes into both
     * requests.
     */
    private int MobileType = 1, VerifyType = 2, ObjectType = 0;

    /**
     * Seconds left in the resend countdown; 120 means no countdown is running, which
     * messageBackFailed relies on.
     */
    private int mTime = 120;
    /**
     * Cleared in onDestroy so that the next handler message stops the countdown instead of posting
     * itself again.
     */
    private boolean mIsContinue = true;
    /**
     * Each message runs one second of the countdown: from 120 the first message shows "(119s)重新获取"
     * and posts itself again a second later, so about 120 messages pass before mTime reaches 0 and
     * the else branch restores the label, resets mTime to 120 and re-enables the button.
     */
    private Handler mHandler = new Handler(Looper.myLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (mTime > 0 && mIsContinue)
            {
                mTime--;
                btn_find_code.setText("(" + mTime + "s)重新获取");
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
            else
            {
                btn_find_code.setClickable(true);
                mTime = 120;
                btn_find_code.setText("获取验证码");
                btn_find_code.setClickable(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        initView();
    }

    private void getCode()
    {
        Mobile = edt_find_phone.getText().toString().trim();
        // Length is checked first so a wrong length gets its own message; only 11-character input
        // reaches Func.isMobileNO.
        if (Mobile.length() != 11)
            showPrompt("请输入11位数的手机号码");
        else if (!Func.isMobileNO(Mobile)){
            showPrompt("输入了错误的手机号");
        }else{
            // Disabled before sending so a second tap cannot fire another request. getCodeResult,
            // messageBackFailed or the countdown handler enables it again.
            btn_find_code.setClickable(false);
            CMD_getCode();
        }
    }

    /**
     * 获取验证码请求操作
     */
    public void CMD_getCode()
    {
        mGetCodeData.setMobile(Mobile);
        mGetCodeData.setMobileType(MobileType);
        mGetCodeData.setVerifyType(VerifyType);
        mGetCodeData.setObjectType(ObjectType);
        String content = null;
        try
        {
            // If serialization throws, content stays null and no request is sent.
            content = mGetCodeData.getAuthCodeData();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (content != null && !content.equals(""))
        {
            // The reply comes back through messageBack with command 5392.
            DataLoadTask.getInstance()
                    .loadData((short) 5392, content,
                            this);
            Loading.show(this);
        }
    }
    private void checkdata() {
        Mobile = edt_find_phone.getText().toString().trim();
        VerifyCode = edt_find_code.getText().toString().trim();
        // The password is not trimmed, so spaces count toward its length and must also match in
        // the confirmation.
        Password = edt_find_password.getText().toString();

        // Checks run in this order and only the first failure is shown; for example, an empty code
        // is reported even when the phone number is also malformed.
        if (Mobile.equals(""))
            showPrompt("请输入手机号");
        else if (VerifyCode.equals(""))
            showPrompt("请输入验证码");
        else if (!Func.isMobileNO(Mobile))
            showPrompt("输入了错误的手机号");
        else if (Password.length() < 6){
            showPrompt("密码位数不能小于6");
        } else if (Password.length() > 20){
            showPrompt("密码位数过长");
        } else {
            // Reached only with 6 to 20 characters: "abc123" passes the numeric check, while
            // "1234567" is rejected by it.
            boolean isNum = true;
            // Any string BigInteger accepts (digits of any length) counts as purely numeric and
            // is rejected, including a signed one such as "-123456".
            try {
                new java.math.BigInteger(Password);
            } catch (NumberFormatException e) {
                isNum = false;
            }
            if(isNum){
                showPrompt("密码不能为纯数字");
            } else if (TextUtils.isEmpty(edt_find_check.getText().toString())){
                showPrompt("请输入确认密码");
            } else if (!Password.equals(edt_find_check.getText().toString())){
                showPrompt("两次输入的密码不一致，请修改");
            } else
                CMD_ResetPassword();
        }
    }

    /**
     * 修改密码请求指令
     */
    public void CMD_ResetPassword() {
        try {
            // Used only as a check: a code that is not a decimal int, such as "12a4" or one beyond
            // int range, throws NumberFormatException and shows auth_code_error without sending
            // anything.
            Integer.valueOf(VerifyCode);
            mSubmitData.setMobile(Mobile);
            mSubmitData.setPassword(Password);
            mSubmitData.setVerifyCode(VerifyCode);
            mSubmitData.setObjectType(ObjectType);
            String content = null;
            try {
                content = mSubmitData.getSubmitData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (content != null && !content.equals("")) {
                // Here the loading indicator is shown before sending, with the reset-password wait
                // message; the reply is routed back as command 5383.
                Loading.show(this, getString(R.string.waittip_set_newpsd));
                DataLoadTask.getInstance().loadData(
                        (short) 5383, content, this);

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showPrompt(getString(R.string.auth_code_error));
        }
    }


    /**
     * 初始化试图以及加载数据
     */
    public void initView() {
        edt_find_phone = (Widget_Input) findViewById(R.id.edt_find_phone);
        edt_find_code = (Widget_Input) findViewById(R.id.edt_find_code);
        edt_find_password = (Widget_Input) findViewById(R.id.edt_find_password);
        edt_find_check = (Widget_Input) findViewById(R.id.edt_find_check);
        btn_find_code = (TextView) findViewById(R.id.btn_find_code);
        btn_find = (TextView) findViewById(R.id.btn_find);
        // Prefills the phone field when the caller passed a "phone" extra; with no extra, Mobile
        // is null until getCode or checkdata reads the field.
        Mobile = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(Mobile))
            edt_find_phone.setText(Mobile);
        setListener();
    }

    @Override
    protected void setTitleFunc() {
        setTitle("忘记密码");
    }

    @Override
    protected void setActionBarButtonFunc() {
        // The id 0 given here is the one actionBarButtonCallBack matches to close the screen.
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

    /**
     * 父控制项监听属性
     */
    public void setListener()
    {
        btn_find_code.setOnClickListener(this);
        btn_find.setOnClickListener(this);
    }

    /**
     * 控件的点击
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_find_code:
                getCode();
                break;
            case R.id.btn_find:
                checkdata();
                break;
            default:
                break;
        }
    }
    /**
     * 获取验证码请求返回
     */
    public void getCodeResult(String result)
    {
        closeWaitDialog();
        try
        {
            JSONObject jobj = new JSONObject(result);
            RegisterSubmitData data = RegisterSubmitData.InitData(jobj);
            // A result code of 0 re-enables the button at once; any other code starts the
            // countdown, which keeps the button disabled until it runs out. The server's message
            // is shown in both cases.
            if (data.getCode() == 0)
                btn_find_code.setClickable(true);
            else
                mHandler.sendEmptyMessage(0);
            showPrompt(data.getContent());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the countdown: the next pending handler message takes the else branch instead of
        // posting again.
        mIsContinue = false;
    }

    @Override
    public void messageBack(int command, String result)
    {
        // The loading indicator is closed for every reply before routing; the result methods also
        // call closeWaitDialog.
        Loading.close();
        switch (command)
        {
            case 5392:
                getCodeResult(result);
                break;
            case 5383:
                submitResult(result);
                break;
            default:
                super.messageBack(command, result);
                break;
        }
    }

    /**
     * 修改密码请求返回
     *
     * @param result 修改密码结果
     */
    private void submitResult(String result) {
        closeWaitDialog();
        try {
            JSONObject jobj = new JSONObject(result);
            RegisterSubmitData data = RegisterSubmitData.InitData(jobj);
            // With code 0 only the message is shown and the screen stays open; with any other code
            // the dialog's button dismisses it and finishes the activity.
            if (data.getCode() == 0) {
                showPrompt(data.getContent());
            } else {
                showPrompt(data.getContent(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    @Override
    public void messageBackFailed(int command, String error)
    {
        super.messageBackFailed(command, error);
        Loading.close();
        // No countdown running: the code request failed, so the button may be tapped again.
        if (mTime == 120)
            btn_find_code.setClickable(true);
    }
}
