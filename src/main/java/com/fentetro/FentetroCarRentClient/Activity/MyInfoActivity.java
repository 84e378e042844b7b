/*
 * Shows the user's name and decides whether an edit button appears in the action bar. A MyInfoBean
 * passed in the intent supplies the name at once and triggers request 5121 with Type 0; the reply
 * adds the edit button unless its status is 1. Without a bean, editing is allowed straight away.
 * The edit button opens StuInfoSubmitActivity, and a RESULT_OK return re-fetches the profile
 * (25345) and asks 5121 again. haveRightButton is shared by the action-bar setup and the 5121
 * reply, so the button is added at most once.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fentetro.FentetroCarRentClient.Application.MyApplication;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.CanModifyNameBean;
import com.fentetro.FentetroCarRentClient.Bean.MyInfoBean;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;

/**
 * Title: MyInfoActivity
 * Description: 我的信息
 */
public class MyInfoActivity extends BaseTeaActivity {

    private MyInfoBean myInfoBean;
    private TextView txt_name;
    /**
     * Becomes true in onCreate only when no bean arrives; setActionBarButtonFunc adds the edit
     * button only while this is true.
     */
    private boolean canModifyName = false; //是否可以修改姓名
    /**
     * Guards against a second edit button, since both setActionBarButtonFunc and the 5121 reply
     * can add one; nothing here resets it to false.
     */
    private boolean haveRightButton = false; //是否已有右按钮


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        if (getIntent() != null) {
            myInfoBean = getIntent().getParcelableExtra("myInfoBean");
            // No bean means no server check: editing is enabled without sending request 5121.
            if (myInfoBean == null) {
                canModifyName = true;
            } else {
                getIfCanModifyName();
            }
        }
        initView();
    }


    private void getIfCanModifyName() {
        JSONObject j = new JSONObject();
        j.put("Type", 0);
        showWaitDialog();
        // The reply arrives in messageBack with requestCode 5121, which closes the wait dialog
        // opened here; a failure closes it in messageBackFailed instead.
        DataLoadTask.getInstance().loadData((short) 5121, j.toString(), this);
    }


    private void initView() {
        txt_name = (TextView) findViewById(R.id.txt_myinfo_name);
        getData();
        haveHeadLine(true);

    }

    private void getData() {
        // A null bean or an empty name leaves the label as laid out and MyApplication.userName
        // unchanged.
        if (myInfoBean != null && !TextUtils.isEmpty(myInfoBean.getName())) {
            MyApplication.userName = myInfoBean.getName();
            txt_name.setText(myInfoBean.getName());
        }
    }


    protected void setTitleFunc() {
        setTitle("我的信息");
    }

    protected void setActionBarButtonFunc() {
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));

        if (canModifyName && !haveRightButton) {
            haveRightButton = true;
            addRightButton(new ImageTextButton(this, 1, "编辑", null));
        }
    }

    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0:
                finish();
                break;
            case 1:
                Intent intent = new Intent(this, StuInfoSubmitActivity.class);
                startActivityForResult(intent, 1);
                break;

            default:
                break;
        }
    }

    @Override
    public void messageBackFailed(int requestCode, String msg) {
        // Closes the wait dialog whichever request failed, 5121 or 25345.
        super.messageBackFailed(requestCode, msg);
        closeWaitDialog();
    }

    @Override
    public void messageBack(int requestCode, String datas) {
        switch (requestCode) {

            case 25345:
                if (!TextUtils.isEmpty(datas)) {
                    MyInfoBean myInfoBean = JSONObject.parseObject(datas, MyInfoBean.class);
                    if (myInfoBean != null) {
                        // A null or empty name becomes "" so the label and MyApplication.userName
                        // are cleared rather than left holding an older value or null.
                        if (TextUtils.isEmpty(myInfoBean.getName())) {
                            myInfoBean.setName("");
                        }
                        MyApplication.userName = myInfoBean.getName();
                        txt_name.setText(myInfoBean.getName());
                    }
                }
                break;

            case 5121:
                closeWaitDialog();
                if (!TextUtils.isEmpty(datas)) {
                    CanModifyNameBean canModifyNameBean = JSONObject.parseObject(datas, CanModifyNameBean.class);
                    // Any status other than 1 (for example 0 or 2) adds the edit button; status 1
                    // leaves it off, but a button that is already present is not removed.
                    if (canModifyNameBean.getStatusRenZheng() != 1 && !haveRightButton) {
                        haveRightButton = true;
                        addRightButton(new ImageTextButton(this, 1, "编辑", null));
                    }
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The profile reload goes out with a null body and no wait dialog; only the 5121
            // request below shows one, and its reply closes it.
            DataLoadTask.getInstance().loadData((short) 25345, null, this);

            JSONObject j = new JSONObject();
            j.put("Type", 0);
            showWaitDialog();
            DataLoadTask.getInstance().loadData((short) 5121, j.toString(), this);
        }
    }
}
