/*
 * Settings screen with rows that open ChangePhoneActivity and ChangePasswordActivity, a row
 * showing the app's version name, and a logout button. Logout calls Member.logOut with this
 * activity and 1, opens LoginActivity, and finishes this screen. The action bar holds only a back
 * button, whose id 0 the callback maps to finish().
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentetro.FentetroCarRentClient.Application.MyApplication;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Common.Member;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.Util.CommonUtil;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.MineItemLinearLayout;
import com.fentetro.FentetroCarRentClient.Widget.MyTexViewButton;

/**
 * Title:MySetActivity
 * 。 设置
 */
public class MySetActivity extends BaseTeaActivity {

    private MineItemLinearLayout lay_change_phone;
    private MineItemLinearLayout lay_change_password;
    private MyTexViewButton btn_cancel;
    private MineItemLinearLayout lay_versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framelayout_mine);
        initView();
    }

    private void initView() {
        lay_change_phone = (MineItemLinearLayout) findViewById(R.id.lay_change_phone);
        lay_change_password = (MineItemLinearLayout) findViewById(R.id.lay_change_password);
        btn_cancel = (MyTexViewButton) findViewById(R.id.btn_cancel);
        lay_versionName = (MineItemLinearLayout) findViewById(R.id.lay_versionName);

        // The version text comes from CommonUtil.getVersionName given the application context
        // rather than this activity.
        lay_versionName.setContent(CommonUtil.getVersionName(MyApplication.getContext()));


        lay_change_phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MySetActivity.this,
                        ChangePhoneActivity.class);
                intent.putExtra("", "");
                startActivity(intent);
            }
        });

        lay_change_password.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MySetActivity.this,
                        ChangePasswordActivity.class);
                intent.putExtra("", "");
                startActivity(intent);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Member.logOut runs before the login screen is started, so it has already been
                // called when LoginActivity opens.
                Member.logOut(MySetActivity.this, 1);
                Intent it = new Intent(MySetActivity.this, LoginActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a LoginActivity is already in the task, the
                // activities above it are closed instead of another copy being stacked on top.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//启动它时，若被启动的activity存在则会实例化到栈堆顶.
                startActivityForResult(it, 1);
                // Removes this settings screen as well, so pressing back from the login screen
                // does not return here.
                finish();
            }
        });
    }

    @Override
    protected void setTitleFunc() {
        setTitle("设置");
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

}
