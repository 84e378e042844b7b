/*
 * Changes the account's phone number in two steps. First a verification code is requested for the
 * new number (request 5392), then the number, code and password are submitted (request 8487). Both
 * replies arrive through messageBack, which routes them by request code. A Handler-driven
 * countdown on the code button keeps it disabled for about two minutes after a code request whose
 * reply has a non-zero Code. A successful submit, once its prompt is acknowledged, leads to
 * LoginActivity and finishes this screen.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.BaseResponseStatusData;
import com.fentetro.FentetroCarRentClient.Bean.RegisterGetAuthCodeData;
import com.fentetro.FentetroCarRentClient.Bean.RegisterSubmitData;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.Common.Func;
import com.fentetro.FentetroCarRentClient.Common.Member;
import com.fentetro.FentetroCarRentClient.Common.NetworkUtil;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.Widget_Input;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneActivity extends BaseTeaActivity implements View.OnClickListener {

	private Widget_Input edt_phone, edt_code, edt_password;

	private TextView btn_code, btn_change;

	/**
	 * Countdown seconds for the code button; the value 120 also marks "no countdown running",
	 * which messageBackFailed relies on.
	 */
	private int mTime = 120;
	/**
	 * MobileType, NewVerifyType and ObjectType are copied into mGetCodeData on every code request.
	 */
	private int MobileType = 1;
	private int NewVerifyType = 7;
	private int ObjectType = 0;
	/**
	 * Set by CMD_getCode; later passed as the what of the message that starts the countdown, which
	 * handleMessage ignores.
	 */
	private int VerifyType;

	/**
	 * Shared by both requests; starts empty and is overwritten from the input field on each button
	 * tap.
	 */
	private String Mobile = "";
	private String VerifyCode;
	private String Password;
	private RegisterGetAuthCodeData mGetCodeData = new RegisterGetAuthCodeData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone);
		initView();
	}

	public void initView() {
		edt_phone = (Widget_Input) findViewById(R.id.edt_change_phone);
		edt_code = (Widget_Input) findViewById(R.id.edt_change_code);
		edt_password = (Widget_Input) findViewById(R.id.edt_change_password);
		btn_code = (TextView) findViewById(R.id.btn_change_code);
		btn_change = (TextView) findViewById(R.id.btn_change);
		setListener();
	}

	@Override
	protected void setTitleFunc() {
		setTitle("更换手机号");
	}

	@Override
	protected void setActionBarButtonFunc() {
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

	public void setListener() {
		btn_code.setOnClickListener(this);
		btn_change.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_change_code:
			if (!NetworkUtil.isNetworkAvailable(this)) {
				showPrompt("提示", "无法连接到网络,请检查网络设置");
				break;
			}
			Mobile = edt_phone.getText().toString().trim();
			if (Mobile.equals("")) {
				showPrompt("请输入手机号");
				break;
			}
			if (!Func.isMobileNO(Mobile)) {
				showPrompt("请输入正确的手机号");
				break;
			}
			// The button is disabled before the request so repeat taps send nothing. getCodeResult
			// re-enables it on Code 0, and messageBackFailed on a failed request; otherwise the
			// countdown re-enables it when it ends.
			btn_code.setClickable(false);
			CMD_getCode(NewVerifyType);
			break;

		case R.id.btn_change:
			if (!NetworkUtil.isNetworkAvailable(this)) {
				showPrompt("提示", "无法连接到网络,请检查网络设置");
				break;
			}
			// The number is read from the field again here, so the submitted number is whatever
			// the field holds now.
			Mobile = edt_phone.getText().toString().trim();
			VerifyCode = edt_code.getText().toString().trim();
			Password = edt_password.getText().toString().trim();
			// An empty field has length 0, so it is reported by this check with the 11-digit
			// message.
			if (Mobile.length() != 11) {
				showPrompt("请输入11位的手机号");
				break;
			}
			if (Mobile.equals("")) {
				showPrompt("请输入手机号");
				break;
			}
			if (VerifyCode.equals("")) {
				showPrompt("请输入验证码");
				break;
			}
			if (Password.equals("")) {
				showPrompt("请输入登录密码");
				break;
			}
			if (!Func.isMobileNO(Mobile)) {
				showPrompt("请输入正确的手机号");
				break;
			}
			submitBangding();
			break;

		}
	}


	public void submitBangding() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Mobile", Mobile);
			jsonObject.put("VerifyCode", VerifyCode);
			jsonObject.put("Password", Password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		showWaitDialog();
		DataLoadTask.getInstance().loadData((short) 8487,
				jsonObject.toString(), this);
	}

	// 获取验证码
	public void CMD_getCode(int VerifyType) {
		// If getAuthCodeData throws or yields an empty string, no request is sent and no wait
		// dialog is shown.
		this.VerifyType = VerifyType;
		mGetCodeData.setMobile(Mobile);
		mGetCodeData.setMobileType(MobileType);
		mGetCodeData.setObjectType(ObjectType);
		mGetCodeData.setVerifyType(VerifyType);
		String content = null;
		try {
			content = mGetCodeData.getAuthCodeData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (content != null && !content.equals("")) {
			showWaitDialog();
			DataLoadTask.getInstance().loadData((short) 5392, content,
					this);
		}
	}

	@Override
	public void messageBack(int code, String result) {
		switch (code) {
		case 8487:
			parseSubmitResult(result);
			break;
		case 5392:
			getCodeResult(result);
			break;
		default:
			super.messageBack(code, result);
			break;
		}
	}

	public void parseSubmitResult(String result) {
		closeWaitDialog();
		BaseResponseStatusData data = JSON.parseObject(result,
				BaseResponseStatusData.class);
		// Code 1 is success and Code 0 shows the server's message. Any other value only leaves the
		// wait dialog closed.
		switch (data.Code) {
		case 1:
			// The server's Content is used as the dialog title here, with a fixed success message
			// as its body.
			showPrompt(data.Content, "手机号修改成功，请重新登录！", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Member.logOut runs only while ConfigAll.isLogin is set; LoginActivity is
					// opened either way.
					if (ConfigAll.isLogin) {
						Member.logOut(ChangePhoneActivity.this, 2);
						Login();
					} else {
						Login();
					}
					dialog.dismiss();
					ChangePhoneActivity.this.finish();
				}
			});
			break;
		case 0:
			showPrompt("温馨提示", data.Content);
			break;

		default:
			break;
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread creating the activity, the main
	 * thread, so handleMessage may touch the button.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Each message lowers mTime and posts another one 1000 ms later. From 120 the button
			// first shows "(119s)", and the message after the one that shows "(0s)" resets mTime
			// to 120 and restores the label.
			if (mTime > 0) {
				mTime--;
				btn_code.setText("(" + mTime + "s)重新获取");
				btn_code.setClickable(false);
				mHandler.sendEmptyMessageDelayed(0, 1000);
			} else {

				btn_code.setClickable(true);
				mTime = 120;
				btn_code.setText("获取验证码");
				btn_code.setClickable(true);
			}

		}
	};

	public void Login() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void messageBackFailed(int errorCode, String error) {
		super.messageBackFailed(errorCode, error);
		// No countdown running: the code request failed, so the button may be tapped again.
		if (mTime == 120)
			btn_code.setClickable(true);
	}

	@Override
	protected void onDestroy() {
		// Drops any pending countdown messages, so none reach the button after the activity is
		// destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public void getCodeResult(String result) {
		closeWaitDialog();

		try {
			JSONObject jobj = new JSONObject(result);
			// The reply is read through RegisterSubmitData, and its Content is shown whether or
			// not the countdown starts.
			RegisterSubmitData data = RegisterSubmitData.InitData(jobj);
			// Code为0时恢复按钮，否则开始倒计时
			if (data.getCode() == 0) {
				btn_code.setClickable(true);
			} else {
				mHandler.sendEmptyMessage(VerifyType);
			}
			showPrompt(data.getContent());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
