/*
 * Lets a signed-in user change their password. The button handler checks the inputs in a fixed
 * order and stops at the first failure with a prompt. When all checks pass,
 * stuSubmitModifyPassword sends the old and new passwords as JSON under request code 8481 and
 * shows a wait dialog. The reply comes back through messageBack, which routes 8481 to
 * parseSubmitModifyResult. On Code 1 the session is ended and, once the prompt is acknowledged,
 * LoginActivity is opened and this screen finishes; any other Code shows the server's Content.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.BaseResponseStatusData;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.Common.Member;
import com.fentetro.FentetroCarRentClient.Common.NetworkUtil;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.Service.DataCenter;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.Widget_Input;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseTeaActivity implements
		View.OnClickListener {
	private Widget_Input edt_old_password, edt_new_password,
			edt_new_password_again;
	private TextView btn_modify;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		initView();

	}

	/**
	 * Called from onCreate only after setContentView, since findViewById needs the inflated
	 * layout; listeners are attached last, once every view field is set.
	 */
	public void initView() {
		edt_old_password = (Widget_Input) findViewById(R.id.edt_old_password);
		edt_new_password = (Widget_Input) findViewById(R.id.edt_new_password);
		edt_new_password_again = (Widget_Input) findViewById(R.id.edt_new_password_again);
		btn_modify = (TextView) findViewById(R.id.btn_modify);
		setListener();
	}

	@Override
	protected void setTitleFunc() {
		setTitle("修改密码");
	}

	@Override
	protected void setActionBarButtonFunc() {
		// The id 0 given to the back button is the value actionBarButtonCallBack switches on to
		// finish the screen.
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
		btn_modify.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_modify:
			if (!NetworkUtil.isNetworkAvailable(this)) {
				showPrompt("提示", "无法连接到网络,请检查网络设置");
				break;
			}
			String oldPsd = edt_old_password.getText().toString();
			String newPsd = edt_new_password.getText().toString();

			// Checks run old password, new password, then confirmation, so only the first empty
			// field is reported.
			if ("".equals(oldPsd)) {
				showPrompt("错误提示", "请输入您的旧密码！");
				break;
			}
			if ("".equals(newPsd)) {
				showPrompt("错误提示", "请输入您的新密码！");
				break;
			}
			if (edt_new_password_again.getText().toString().equalsIgnoreCase("")) {
				showPrompt("错误提示", "请再次输入您的新密码！");
				break;
			}
			// Only the new password's length is checked, and 6 to 20 characters inclusive pass:
			// "abc12" (5) is rejected, as is a 21-character string.
			if (newPsd.length() < 6) {
				showPrompt("密码位数不能小于6");
				break;
			} else if (newPsd.length() > 20) {
				showPrompt("密码位数过长");
				break;
			}
			// BigInteger accepts only an optional sign followed by digits, of any length. So
			// "123456" and "-123456" count as all digits and are rejected, while "abc123" passes.
			boolean isAllNum = true;
			try{
				new java.math.BigInteger(newPsd);
			} catch (NumberFormatException e) {
				isAllNum = false;
			}
			if(isAllNum){
				showPrompt("密码不能为纯数字");
				break;
			}
			// The confirmation is compared case-sensitively, so "Abc123" and "abc123" count as
			// different.
			if (!edt_new_password_again.getText().toString()
					.equals(newPsd)) {
				showPrompt("您两次输入的密码不相同，请再次输入！");
				break;
			}

			if (!NetworkUtil.isNetworkAvailable(this)) {
				showPrompt("网络异常，请稍后再试");
				break;
			} else {
				stuSubmitModifyPassword();

			}
			break;
		}
	}

	private void stuSubmitModifyPassword() {
		JSONObject js = new JSONObject();
		try {
			js.put("OldPassword", edt_old_password.getText().toString());
			js.put("NewPassword", edt_new_password.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String content = js.toString();
		this.showWaitDialog();
		// The request code here must equal the case in messageBack; passing this activity makes it
		// the receiver of the reply.
		DataLoadTask.getInstance().loadData((short) 8481, content,
				this);
	}

	@Override
	public void messageBackFailed(int errorCode, String error) {
		super.messageBackFailed(errorCode, error);
	}

	@Override
	public void messageBack(int code, String result) {
		switch (code) {
		case 8481:
			parseSubmitModifyResult(result);
			break;
		default:
			super.messageBack(code, result);
			break;
		}
	}

	public void parseSubmitModifyResult(String result) {
		// Closes the wait dialog opened in stuSubmitModifyPassword before the reply is parsed.
		closeWaitDialog();
		BaseResponseStatusData data = JSON.parseObject(result,
				BaseResponseStatusData.class);
		if (data.Code == 1) {
			// Member.logOut and closing DataCenter.client both run at once, before the user
			// dismisses the prompt, so the old session ends even if the dialog is never tapped.
			Member.logOut(this, 2);
			DataCenter.client.close("ChangePasswordActivity");
			showPrompt("温馨提示", "密码修改成功，请重新登录！",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (ConfigAll.isLogin) {
								Login();
							} else {
								Login();
							}
							dialog.dismiss();
							ChangePasswordActivity.this.finish();
						}
					});
		} else {
			showPrompt("温馨提示", data.Content);
		}
	}

	public void Login() {
		Intent intent = new Intent(this, LoginActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP: if LoginActivity is already in the task, the activities above
		// it are cleared and that instance is brought forward.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
