/*
 * Tells the user about Alipay binding and offers a button that goes on to AliPayDetailsRecheck.
 * The back button in the action bar finishes with RESULT_CANCELED instead.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;

/**
 * 支付宝绑定提示
 */
public class AliPayDetailsHint extends BaseTeaActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipay_hint);
		initView();
	}

	private void initView()
	{
		findViewById(R.id.btn_recheck).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(AliPayDetailsHint.this, AliPayDetailsRecheck.class));
				// This screen closes after the recheck screen starts, so pressing back there skips
				// over it.
				finish();
			}
		});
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
