/*
 * Shows the account page. Once the activity exists, it looks up the views, shows the app version
 * name, attaches this fragment as click listener to six views, and sends request code 5632 for the
 * balance. Replies come back to messageBack under the code that was sent. Case 5632 fills the
 * balance text, and case 25345 opens MyInfoActivity with the parsed profile. Each request opens
 * the wait dialog first, and the matching case in messageBack closes it. The other rows open their
 * activities directly, and the logout button clears the member session before starting
 * LoginActivity.
 */
package com.fentetro.FentetroCarRentClient.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fentetro.FentetroCarRentClient.Activity.BandingAliPayAccountActivityNew;
import com.fentetro.FentetroCarRentClient.Activity.ChangePasswordActivity;
import com.fentetro.FentetroCarRentClient.Activity.ChangePhoneActivity;
import com.fentetro.FentetroCarRentClient.Activity.LoginActivity;
import com.fentetro.FentetroCarRentClient.Activity.MyInfoActivity;
import com.fentetro.FentetroCarRentClient.Activity.MyOrderANewctivity;
import com.fentetro.FentetroCarRentClient.Application.MyApplication;
import com.fentetro.FentetroCarRentClient.Base.BaseFragment;
import com.fentetro.FentetroCarRentClient.Bean.MyInfoBean;
import com.fentetro.FentetroCarRentClient.Bean.MyInfoData;
import com.fentetro.FentetroCarRentClient.Common.Member;
import com.fentetro.FentetroCarRentClient.Common.MyLog;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Util.CommonUtil;
import com.fentetro.FentetroCarRentClient.Widget.MineItemLinearLayout;

import java.math.BigDecimal;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private MyLog myLog = new MyLog(getClass());
    private TextView txt_money;
    private LinearLayout lay_my_order, lay_my_info, lay_change_phone, lay_change_password;
    private MineItemLinearLayout lay_versionName;
    private TextView btn_cancel;

    @Override
    protected int bindLayout() {
        return R.layout.framelayout_mine;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups must run before setListener and getMoney, which use these fields.
        txt_money = (TextView) view.findViewById(R.id.txt_money);
        lay_my_order = (LinearLayout) view.findViewById(R.id.lay_my_order);
        lay_my_info = (LinearLayout) view.findViewById(R.id.lay_my_info);
        lay_change_phone = (LinearLayout) view.findViewById(R.id.lay_change_phone);
        lay_change_password = (LinearLayout) view.findViewById(R.id.lay_change_password);
        lay_versionName = (MineItemLinearLayout) view.findViewById(R.id.lay_versionName);
        btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

        // The version row shows the name that CommonUtil reads through the application context.
        lay_versionName.setContent(CommonUtil.getVersionName(MyApplication.getContext()));
        setListener();
        getMoney();
    }

    /**
     * Starts the balance request. The wait dialog stays up until the 5632 case of messageBack
     * closes it.
     */
    private void getMoney() {
        showWaitDialog();
        DataLoadTask.getInstance().loadData((short) 5632, null, this);
    }

    private void setListener() {
        txt_money.setOnClickListener(this);
        lay_my_order.setOnClickListener(this);
        lay_my_info.setOnClickListener(this);
        lay_change_phone.setOnClickListener(this);
        lay_change_password.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void messageBack(int code, String result) {
        // The base class handles every code first, then this fragment's own cases run.
        super.messageBack(code, result);
        switch (code) {
            case 5632:
                closeWaitDialog();
                try {
                    // Parsing sits inside the try, so a malformed reply or a null Balance only
                    // prints a stack trace and leaves the old text in place.
                    MyInfoData myInfoData = JSON.parseObject(result, MyInfoData.class);
                    if (myInfoData != null) {
                        // Balance is converted through double and rounded half up to two places: 3
                        // shows as "3.00元" and 0.5 as "0.50元".
                        BigDecimal bd = new BigDecimal(myInfoData.Balance.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP);
                        txt_money.setText(bd.toString() + "元");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 25345:
                closeWaitDialog();
                // An empty reply opens nothing. The dialog has already been closed above.
                if (!TextUtils.isEmpty(result)) {
                    MyInfoBean myInfoBean = JSONObject.parseObject(result, MyInfoBean.class);
                    // If the fragment is no longer attached, getActivity() is null and no screen
                    // is opened.
                    if (myInfoBean != null && getActivity() != null) {
                        Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                        intent.putExtra("myInfoBean", myInfoBean);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void messageBackFailed(int errorCode, String error) {
        super.messageBackFailed(errorCode, error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_my_order:
                startActivity(new Intent(getActivity(), MyOrderANewctivity.class));
                break;
            // 余额转出
            case R.id.txt_money:
                startActivity(new Intent(getActivity(), BandingAliPayAccountActivityNew.class));
                break;
            case R.id.lay_my_info:
                // The profile is fetched first. MyInfoActivity opens only from the 25345 case of
                // messageBack, once the reply is parsed.
                showWaitDialog();
                DataLoadTask.getInstance().loadData((short) 25345, null, this);
                break;
            case R.id.lay_change_phone:
                Intent intent = new Intent(getActivity(), ChangePhoneActivity.class);
                intent.putExtra("", "");
                startActivity(intent);
                break;
            case R.id.lay_change_password:
                Intent intent1 = new Intent(getActivity(), ChangePasswordActivity.class);
                intent1.putExtra("", "");
                startActivity(intent1);
                break;
            case R.id.btn_cancel:
                // The session is logged out before the login screen starts. That screen is started
                // for result with request code 1 on the hosting activity, so the activity, not
                // this fragment, gets the result. CLEAR_TOP drops any activities above an existing
                // LoginActivity in the task.
                Member.logOut(getActivity(), 1);
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivityForResult(loginIntent, 1);
                break;
            default:
                break;
        }
    }
}
