/*
 * Shows the account balance and lets the user transfer all of it to a bound Alipay account. On
 * creation the button starts disabled, and two requests go out through DataLoadTask with this
 * activity as the callback: one for the balance (9313) and one for the Alipay binding state
 * (9363). Each response comes back to messageBack under the same code. The balance response drives
 * loadView, which enables or disables the button. The binding state is kept in infoData and
 * checked on every click, and unbound users are sent to AliPayDetailsHint. A confirmed transfer
 * sends request 9319, and parseSubmitResult shows its outcome.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.AccountAlipayInfoData;
import com.fentetro.FentetroCarRentClient.Bean.AccountBalanceData;
import com.fentetro.FentetroCarRentClient.Bean.BaseResponseStatusData;
import com.fentetro.FentetroCarRentClient.Common.NetworkUtil;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Util.DialogUtils;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.Widget_Image_Text_Btn;

import org.json.JSONObject;

/**
 * 支付宝账号提现Activity
 */
public class BandingAliPayAccountActivityNew extends BaseTeaActivity implements View.OnClickListener {
    /**
     * Enabled only by loadView, when the balance is positive and the transfer status is not 1.
     */
    private Widget_Image_Text_Btn mBtnOk;
    private TextView alipay;
    private TextView ed_balance;
    /**
     * Stays null until the 9363 response arrives, so a click before then is handled as an unbound
     * account.
     */
    private AccountAlipayInfoData infoData;
    /**
     * Last parsed balance response; its balance is both shown in the confirm dialog and submitted
     * as the transfer amount.
     */
    private AccountBalanceData balanceData;
    @Override
    public void messageBack(int fun, String result) {
        // Each case matches a request code passed to loadData in this class, and each closes the
        // wait dialog its request opened; any other code goes to the base class.
        switch (fun) {
            case 9313:
                closeWaitDialog();
                // loadView skips a null result, so a response that parses to nothing leaves the
                // placeholder state from initView.
                balanceData = JSON.parseObject(result, AccountBalanceData.class);
                loadView(balanceData);
                break;
            case 9319:
                closeWaitDialog();
                parseSubmitResult(result);
                break;
            case 9363:
                closeWaitDialog();
                infoData = JSON.parseObject(result, AccountAlipayInfoData.class);
                break;
            default:
                super.messageBack(fun, result);
                break;
        }
    }
    @Override
    public void messageBackFailed(int errorCode, String error) {
        super.messageBackFailed(errorCode, error);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banding_alipay_account_new);
        initView();
    }
    private void initView() {
        ed_balance = (TextView) findViewById(R.id.ed_balance);
        mBtnOk = (Widget_Image_Text_Btn) findViewById(R.id.btn_Out);
        alipay = (TextView) findViewById(R.id.alipay);
        mBtnOk.setOnClickListener(this);
        alipay.setOnClickListener(this);
        //进来默认是不可点击的，只有有余额且可提现的才可点击
        mBtnOk.setEnabled(false);
        // Placeholder state until the balance arrives; it uses the same values as loadView's
        // no-balance branch.
        mBtnOk.setBackgroundColor(Color.parseColor("#e5e5e5"));
        mBtnOk.setTextViewText("暂无可用余额可转出");
        ed_balance.setText("0");
        mBtnOk.setTextColor(Color.parseColor("#333333"));
        // Both requests are sent at once, each opening a wait dialog that its response closes.
        getAccountBalance();
        Cmd_GetAlipayState();

    }
    private void loadView(AccountBalanceData data) {
        if (data != null) {
            // A null balance, or one of zero or less, disables the button and shows 0. For
            // example, balance 0 gives the disabled state; balance 12.5 with status 1 shows 12.5
            // with the server's status message on a disabled button.
            if (data.getBalance() == null || !(data.getBalance() > 0)) {
                mBtnOk.setEnabled(false);
                mBtnOk.setBackgroundColor(Color.parseColor("#e5e5e5"));
                mBtnOk.setTextViewText("暂无可用余额可转出");
                ed_balance.setText("0");
                mBtnOk.setTextColor(Color.parseColor("#333333"));
            }else {
                // Only status 1 blocks the transfer; status 0 and the else branch both enable it.
                if (data.getTransferStatus() != null && data.getTransferStatus() == 0) {
                    mBtnOk.setTextViewText("提现");
                    ed_balance.setText("" + data.getBalance());
                    mBtnOk.setEnabled(true);
                    mBtnOk.setBackgrounds(getResources().getDrawable(R.drawable.button_send));
                    mBtnOk.setTextColor(getResources().getColor(R.color.white));
                } else if (data.getTransferStatus() != null && data.getTransferStatus() == 1) {
                    mBtnOk.setTextViewText(data.getTransferStatusMsg());
                    ed_balance.setText("" + data.getBalance());
                    mBtnOk.setEnabled(false);
                    mBtnOk.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    mBtnOk.setTextColor(Color.parseColor("#333333"));
                } else {
                    mBtnOk.setTextViewText("提现");
                    mBtnOk.setEnabled(true);
                    mBtnOk.setBackgrounds(getResources().getDrawable(R.drawable.button_send));
                    ed_balance.setText("" + data.getBalance());
                    mBtnOk.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alipay:
                isShowBangding();
                break;
            case R.id.btn_Out:
                // The verify flag must be exactly 1; a null infoData, a null flag or any other
                // value falls through to the binding prompt.
                if(infoData != null && infoData.getAliIsVerify() != null && infoData.getAliIsVerify() == 1){
                if(!NetworkUtil.isNetworkAvailable(this)){
                    showPrompt("提示","无法连接到网络,请检查网络设置");
                }else {
                        // The full current balance is offered, and there is no way to enter a
                        // partial amount here.
                        DialogUtils.showDialog(this, "转款确认", "是否确认转款" + balanceData.getBalance() + "元?", false, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }, "确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The boxed balance is turned into its string form and sent as
                                // TransAmount.
                                submitBanding(String.valueOf(balanceData.getBalance()));
                            }
                        });
                }
            }else {
                    // Same prompt and target as the unbound branch of isShowBangding.
                    DialogUtils.showDialog(this, "提示", "你还未绑定支付宝，请点击确认进行绑定。", false, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }, "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(new Intent(BandingAliPayAccountActivityNew.this, AliPayDetailsHint.class));
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定提交
     *
     * @param amount 转出金额
     */
    private void submitBanding(String amount) {
        // JSONObject.put can throw a checked JSONException; it is only printed, and the request is
        // still sent with whatever fields were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransAmount", amount);
            jsonObject.put("Password", "");
            jsonObject.put("TransAccount", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        showWaitDialog(getString(R.string.loading));
        // The reply arrives in messageBack under 9319 and is handled by parseSubmitResult.
        DataLoadTask.getInstance().loadData((short) 9319, jsonObject.toString(), this);
    }
    private void parseSubmitResult(String result) {
        BaseResponseStatusData data = JSON.parseObject(result, BaseResponseStatusData.class);
        // With code 0 the message is shown and the screen stays open; with any other code, tapping
        // the prompt finishes the activity with RESULT_OK.
        if (data.getCode() == 0) {
            showPrompt(data.getContent());
        } else {
            showPrompt(data.getContent(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }
    /**
     * 请求支付宝绑定状态
     */
    private void Cmd_GetAlipayState() {
        showWaitDialog(getString(R.string.loading));
        // No payload; the reply is parsed into infoData.
        DataLoadTask.getInstance().loadData((short) 9363, null, this);
    }
    /**
     * 获取账户余额信息
     */
    private void getAccountBalance() {
        showWaitDialog();
        // Uses the default wait text; the reply goes to loadView.
        DataLoadTask.getInstance().loadData((short) 9313, null, this);
    }
    private void isShowBangding() {
        // Bound accounts open the details screen; otherwise the user is asked to go through the
        // binding hint screen.
        if (infoData != null && infoData.getAliIsVerify() != null && infoData.getAliIsVerify() == 1) {
            startActivity(new Intent(this, AliPayDetails.class));
        } else {
            DialogUtils.showDialog(this, "提示", "你还未绑定支付宝，请点击确认进行绑定。", false, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }, "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivity(new Intent(BandingAliPayAccountActivityNew.this, AliPayDetailsHint.class));
                }
            });
        }
    }
    @Override
    protected void setTitleFunc() {
        setTitle("余额转出");
    }
    @Override
    protected void setActionBarButtonFunc() {
        // Id 0 here is the id that actionBarButtonCallBack matches to close the screen.
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));
    }
    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0:
                // Leaving through the back button reports RESULT_CANCELED, unlike the RESULT_OK
                // set after a submit prompt.
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Pointer capture changes need no handling on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
