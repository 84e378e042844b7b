/*
 * Shows the Alipay account bound to the current customer. onCreate inflates the layout and
 * initView binds the views, then sends request 9363 behind a wait dialog. The reply comes back
 * through messageBack, which hands it to parseBandingResult; that closes the dialog, parses the
 * JSON into AccountAlipayInfoData and fills the views in loadView. The rebind button opens
 * AliPayDetailsRecheck, and the back button finishes with RESULT_CANCELED.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.AccountAlipayInfoData;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.RoundImageView;
import com.fentetro.FentetroCarRentClient.Widget.Widget_Image_Text_Btn;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 支付宝绑定信息
 * 
 */
public class AliPayDetails extends BaseTeaActivity
{

	private RoundImageView iv_headpic;
	private TextView tv_account;
	private TextView tv_title;
	private LinearLayout ll_title;
	private LinearLayout ll_account;
	private TextView tv_name;
	private Widget_Image_Text_Btn tv_rebind;

	@Override
	public void messageBack(int transCode, String result)
	{

		switch (transCode)
		{
			// Matches the code sent in getAlipayBandingInfo; replies with any other code go to the
			// base class.
			case 9363:
				parseBandingResult(result);
				break;
			default:
				super.messageBack(transCode, result);
				break;
		}

	}

	@Override
	public void messageBackFailed(int transCode, String errInfo)
	{
		super.messageBackFailed(transCode, errInfo);

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipay_tetails);
		initView();
	}

	private void initView()
	{
		iv_headpic = (RoundImageView) findViewById(R.id.iv_headpic);
		tv_account = (TextView) findViewById(R.id.tv_account);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		ll_account = (LinearLayout) findViewById(R.id.ll_account);
		tv_name = (TextView) findViewById(R.id.tv_name);
		// Fetched before the listener is set, so the request below can rely on every view field
		// being bound.
		tv_rebind = (Widget_Image_Text_Btn) findViewById(R.id.tv_rebind);
		tv_rebind.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(AliPayDetails.this, AliPayDetailsRecheck.class);
				startActivity(intent);

			}
		});
		// Runs last so that loadView, called when the reply arrives, finds every view field
		// assigned.
		getAlipayBandingInfo();

	}

	private void loadView(AccountAlipayInfoData data)
	{
		// A null parse result changes nothing, leaving the layout's default views.
		if (data != null)
		{
			// Both a null and an empty account hide the whole account row rather than show a blank
			// value.
			if (data.getAliAccount() == null || TextUtils.isEmpty(data.getAliAccount()))
			{
				ll_account.setVisibility(View.GONE);
			} else
			{
				ll_account.setVisibility(View.VISIBLE);
				tv_account.setText(data.getAliAccount());
			}
			if (data.getAliNickName() == null || TextUtils.isEmpty(data.getAliNickName()))
			{
				ll_title.setVisibility(View.GONE);
			} else
			{
				ll_title.setVisibility(View.VISIBLE);
				tv_title.setText(data.getAliNickName());
			}

			// A null avatar leaves the image view as the layout set it. An empty one forces the
			// Alipay icon, and any other value is loaded by Glide, which shows the icon until the
			// image arrives and caches it on disk.
			if (data.getAliAvatar() != null)
			{
				if (!TextUtils.isEmpty(data.getAliAvatar()))
				{
					Glide.with(this).load(data.getAliAvatar()).placeholder(R.mipmap.icon_alipay).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iv_headpic);
				} else
				{
					iv_headpic.setImageResource(R.mipmap.icon_alipay);
				}
			}
		}
	}

	/**
	 * 获取客户绑定的支付宝信息
	 */
	private void getAlipayBandingInfo()
	{
		showWaitDialog();
		// No request body is sent, and this activity is the callback, so the reply reaches
		// messageBack.
		DataLoadTask.getInstance().loadData((short) 9363, null, this);
	}

	private void parseBandingResult(String data)
	{
		// The dialog is closed before parsing, so it is dismissed whatever the reply holds.
		closeWaitDialog();
		AccountAlipayInfoData info = JSON.parseObject(data, AccountAlipayInfoData.class);
		loadView(info);
	}

	@Override
	protected void setTitleFunc()
	{
		setTitle("\u7ed1\u5b9a\u652f\u4ed8\u5b9d");
	}

	@Override
	protected void setActionBarButtonFunc()
	{
		ImageTextButton leftBtn = new ImageTextButton(this, 0, null, R.mipmap.icon_back);
		addLeftButton(leftBtn);
	}

	@Override
	protected void actionBarButtonCallBack(int id, View btn, Event event)
	{
		switch (id)
		{
			// Id 0 is the id given to the back button in setActionBarButtonFunc.
			case 0:
				setResult(RESULT_CANCELED);
				finish();
				break;

		}
	}

}
