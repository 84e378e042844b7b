/*
 * Starts the system phone app for a number, either calling it directly or opening the dialer with
 * it filled in, through one shared private method.
 */
package com.fentetro.FentetroCarRentClient.Util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * @category 电话拨打
 */
public class Tel {
	private static Tel self;
	private Tel() {
	}

	public static Tel getInstence() {
		if (self == null)
			self = new Tel();
		return self;
	}

	/**
	 * 拨打手机号
	 * 
	 * @param act
	 * @param number
	 */
	public void call(Activity act, String number) {
		call(act, number, Intent.ACTION_CALL);
	}

	/**
	 * 打开拨号界面并填入手机号
	 * 
	 * @param act
	 * @param number
	 */
	public void dial(Activity act, String number) {
		call(act, number, Intent.ACTION_DIAL);
	}

	/**
	 * Any exception from startActivity, such as when no app handles the tel: intent, is caught and
	 * shown as a toast instead of ending the app.
	 */
	private void call(Activity act, String number, String action) {
		try {
			// 拨号：激活系统的拨号组件
			Uri uri = Uri.parse("tel:" + number); // 传入的数据
			Intent intent = new Intent(); // 创建Intent对象
			intent.setAction(action); // 设置Action
			intent.setData(uri); // 设置Data
			act.startActivity(intent); // 调用startActivity方法
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtil.ToastUtil("此设备不具备通话功能！", act);
		}
	}
}
