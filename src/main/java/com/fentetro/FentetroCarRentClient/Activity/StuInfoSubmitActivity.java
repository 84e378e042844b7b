/*
 * Asks the student for a name and sends it to the server as request 5233, with a JSON body holding
 * Name, through DataLoadTask, which answers through messageBack. The name is kept in sentName when
 * the request goes out. Only a reply whose Code is 1 copies it into MyApplication.userName and
 * closes the screen with RESULT_OK; any other reply leaves the screen open.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fentetro.FentetroCarRentClient.Application.MyApplication;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.CodeContentBean;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;

import org.json.JSONException;

public class StuInfoSubmitActivity extends BaseTeaActivity implements View.OnClickListener {
    private boolean fromSubmitOrder = false;
    private EditText mEdtName;
    /**
     * Name of the latest request, kept so messageBack can store the value the server accepted.
     */
    private String sentName;

    @Override
    public void messageBack(int code, String json) {
        switch (code) {
            case 5233://完善学员信息
                // An empty reply or a Code other than 1 does nothing, so the user stays on this
                // screen and can submit again.
                if (!TextUtils.isEmpty(json)) {
                    CodeContentBean codeContentBean = JSONObject.parseObject(json, CodeContentBean.class);
                    if (codeContentBean.Code == 1) {
                        // The name that was sent, which the server saved.
                        MyApplication.userName = sentName;
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, true);
        setContentView(R.layout.activity_stu_info_submit);
        if (getIntent() != null) {
            fromSubmitOrder = getIntent().getBooleanExtra("fromSubmitOrder", false);
        }
        initView();
    }

    public void initView() {
        mEdtName = (EditText) findViewById(R.id.edtName);
        findViewById(R.id.witbtn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.witbtn_submit:
                // Trimmed first, so a name made only of spaces counts as empty and shows the
                // prompt instead of being sent.
                String name = mEdtName.getText().toString().trim();
                if (name.equals("")) {
                    showPrompt("请填写姓名");
                } else {
                    submitStuInfo(name);
                }
                break;
        }
    }

    public void submitStuInfo(String name) {
        // Set before sending, because the reply is handled later in messageBack, which reads this
        // field.
        sentName = name;
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("Name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This activity is passed as the callback target, so the reply comes back through
        // messageBack under code 5233.
        DataLoadTask.getInstance().loadData((short) 5233,
                jsonObject.toString(), StuInfoSubmitActivity.this);
    }

    @Override
    protected void setTitleFunc() {
        setTitle("完善信息");
    }

    @Override
    protected void setActionBarButtonFunc() {
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));
    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0://返回
                finish();
                break;
        }
    }
}
