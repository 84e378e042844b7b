/*
 * Wraps every subclass page in a shared shell and gives it dialogs, toasts and list placeholders.
 * Both onCreate paths register a receiver that finishes the page on the exit broadcast, and
 * onDestroy unregisters it. When the title bar is on, setContentView puts the subclass layout
 * inside that shell. Title bar clicks reach the subclass through addButton and
 * actionBarButtonCallBack. A failed request sets mNetErr in messageBackFailed, and a later
 * onRefresh reads and clears it, or mNoData, to choose what the adapter shows.
 */
package com.fentetro.FentetroCarRentClient.Base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Common.BroadCastNameManager;
import com.fentetro.FentetroCarRentClient.Common.MyLog;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.IResponseListener;
import com.fentetro.FentetroCarRentClient.Util.Tel;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;

/**
 * 所有页面的基类: 自绘标题栏(左按钮区/标题/右按钮区/分割线), 等待框, 提示框, 列表空/错误占位.
 * 标题栏开启时 setContentView 把子类布局放在标题栏下面.
 * setTitleFunc() 在 onCreate 里调用(子类随后可以再 setTitle 覆盖);
 * setActionBarButtonFunc() 在 onPostCreate 里调用, 这时子类 onCreate 里设置的状态都已就绪.
 * 标题栏按钮点击时回调 actionBarButtonCallBack(按钮 id, view, event), id 0 为返回.
 */
public abstract class BaseTeaActivity extends AppCompatActivity
        implements IResponseListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Built in onCreate from getClass(), so it is tied to the concrete subclass rather than this
     * base class; it is null before onCreate.
     */
    protected MyLog mylog;
    /**
     * The same object as this, assigned in onCreate.
     */
    protected Activity mAc;
    /** 上一次请求返回空页, 由 onRefresh 处理后复位 */
    protected boolean mNoData;
    /** 上一次请求失败, 由 onRefresh 处理后复位 */
    protected boolean mNetErr;
    /**
     * Inflated once per activity with no parent and handed to adapter.setEmptyView by onRefresh;
     * clicking it calls onErrorViewClicked.
     */
    protected View errorView;
    protected View notDataView;

    /**
     * Fixed in onCreate and read by setContentView and onPostCreate; the no-argument onCreate
     * keeps it true.
     */
    private boolean showTitleBar = true;
    /**
     * rootView, contentView, the two button boxes and titleView stay null when the title bar is
     * off. The methods that use them either check for null or are guarded by showTitleBar.
     */
    private ViewGroup rootView;
    private FrameLayout contentView;
    private LinearLayout leftButtons, rightButtons;
    private TextView titleView;
    private View titleLine;
    /**
     * Created on first use and reused, so repeated showWaitDialog calls never stack dialogs.
     */
    private ProgressDialog waitDialog;

    /**
     * Any activity that receives the exit broadcast finishes itself.
     */
    private final BroadcastReceiver destroyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, true);
    }

    /**
     * @param showTitleBar 是否显示标题栏 (启动页传 false)
     */
    protected void onCreate(Bundle savedInstanceState, boolean showTitleBar) {
        super.onCreate(savedInstanceState);
        mAc = this;
        mylog = new MyLog(getClass());
        this.showTitleBar = showTitleBar;
        // Both onCreate paths pass through here, so every page can be closed by the broadcast;
        // onDestroy has the matching unregister.
        registerReceiver(destroyReceiver, new IntentFilter(BroadCastNameManager.DESTORY));

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null root so the view has no parent and can later be attached by the
        // adapter.
        errorView = inflater.inflate(R.layout.error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorViewClicked();
            }
        });
        notDataView = inflater.inflate(R.layout.base_empty_view, null);

        if (showTitleBar) {
            rootView = (ViewGroup) inflater.inflate(R.layout.base_activity, null);
            contentView = (FrameLayout) rootView.findViewById(R.id.base_content);
            leftButtons = (LinearLayout) rootView.findViewById(R.id.base_title_left);
            rightButtons = (LinearLayout) rootView.findViewById(R.id.base_title_right);
            titleView = (TextView) rootView.findViewById(R.id.base_title_text);
            titleLine = rootView.findViewById(R.id.base_title_line);
            // Runs inside super.onCreate, before the rest of the subclass onCreate, so fields the
            // subclass sets after that call are not yet set here.
            setTitleFunc();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (showTitleBar) {
            // Runs after the whole subclass onCreate, so buttons can depend on state set there.
            setActionBarButtonFunc();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (showTitleBar) {
            // Clearing first means a second setContentView replaces the earlier layout instead of
            // stacking a second one.
            contentView.removeAllViews();
            // attachToRoot true gives the layout root FrameLayout params from its own XML
            // attributes.
            LayoutInflater.from(this).inflate(layoutResID, contentView, true);
            // The window content is always the shell, with the subclass layout nested inside
            // base_content.
            super.setContentView(rootView);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (showTitleBar) {
            contentView.removeAllViews();
            // The passed view fills the whole area under the title bar.
            contentView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            super.setContentView(rootView);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown so the dialog is not left showing on a destroyed activity.
        closeWaitDialog();
        unregisterReceiver(destroyReceiver);
        super.onDestroy();
    }

    /** 设置标题栏文字 */
    protected abstract void setTitleFunc();

    /** 添加标题栏按钮 */
    protected abstract void setActionBarButtonFunc();

    /** 标题栏按钮点击, id 为 ImageTextButton 的 id */
    protected abstract void actionBarButtonCallBack(int id, View v, Event e);

    /**
     * Always updates the framework title and also writes titleView when the bar exists; with the
     * bar off only the framework title changes.
     */
    public void setTitle(String title) {
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void addLeftButton(ImageTextButton button) {
        addButton(leftButtons, button);
    }

    protected void addRightButton(ImageTextButton button) {
        addButton(rightButtons, button);
    }

    /**
     * With the bar off the box is null, so the button is not added and gets no listener. Each
     * click passes the button's own id and a new Event.
     */
    private void addButton(LinearLayout box, final ImageTextButton button) {
        if (box == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBarButtonCallBack(button.getButtonId(), v, new Event());
            }
        });
        // Width follows the button and height fills the bar.
        box.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 标题栏下的分割线 */
    protected void haveHeadLine(boolean show) {
        if (titleLine != null) {
            titleLine.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showPrompt(String msg) {
        showPrompt(getString(R.string.base_prompt_title), msg, null);
    }

    public void showPrompt(String title, String msg) {
        showPrompt(title, msg, null);
    }

    public void showPrompt(String msg, DialogInterface.OnClickListener okListener) {
        showPrompt(getString(R.string.base_prompt_title), msg, okListener);
    }

    /**
     * Not cancelable, so the back key does not close it and only the OK button does; a null
     * okListener just closes it.
     */
    public void showPrompt(String title, String msg, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.base_ok, okListener)
                .show();
    }

    public void showWaitDialog() {
        showWaitDialog(getString(R.string.base_waiting));
    }

    public void showWaitDialog(int resId) {
        showWaitDialog(getString(resId));
    }

    public void showWaitDialog(String msg) {
        // Does nothing once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
            // A touch outside the dialog does not cancel it, but the back key still can, because
            // setCancelable is never called here.
            waitDialog.setCanceledOnTouchOutside(false);
        }
        // The message is updated even when the dialog is already showing, so a second call only
        // changes the text.
        waitDialog.setMessage(msg);
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void closeWaitDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void showToastShortTime(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 确认后打开拨号界面, 号码只保留数字.
     */
    public void TelDialog(final Activity ctx, String phone) {
        // Keeps only digits: "(028) 1234-5678" becomes "02812345678", and a null phone becomes "".
        final String number = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        new AlertDialog.Builder(ctx)
                .setTitle(R.string.base_prompt_title)
                .setMessage(getString(R.string.base_tel_ask, number))
                .setNegativeButton(R.string.base_cancel, null)
                .setPositiveButton(R.string.base_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stripped number is dialed, even when it is empty.
                        Tel.getInstence().dial(ctx, number);
                    }
                })
                .show();
    }

    /**
     * 列表请求结束后调用: 失败时无数据显示 errorView, 否则底部显示加载失败;
     * 空页时无数据显示 notDataView, 否则本页结束; 其余情况本页结束.
     */
    protected void onRefresh(BaseQuickAdapter adapter) {
        // A null adapter returns early without clearing either flag, so the flags carry over to
        // the next call.
        if (adapter == null) {
            return;
        }
        // A network error wins when both flags are set; only mNetErr is then cleared, and mNoData
        // stays set for the next call.
        if (mNetErr) {
            mNetErr = false;
            // An empty list means the first page failed, so the whole list is replaced by
            // errorView; otherwise only the load-more footer shows the failure.
            if (adapter.getData().size() == 0)
                adapter.setEmptyView(errorView);
            else
                adapter.loadMoreFail();
        } else if (mNoData) {
            mNoData = false;
            // An empty first page shows notDataView; with rows already loaded the paging just
            // ends.
            if (adapter.getData().size() == 0)
                adapter.setEmptyView(notDataView);
            else
                adapter.loadMoreComplete();
        } else
            adapter.loadMoreComplete();
    }

    /** 点击 errorView 重试, 子类重写后发起请求 */
    protected void onErrorViewClicked() {
    }

    /**
     * Does nothing by default; pages that load more rows must override it.
     */
    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void messageBack(int commandid, String content) {
        // Only the command id is logged, not content.
        mylog.i("messageBack " + commandid);
    }

    @Override
    public void messageBack(int key, int bytes, int msg_id) {
    }

    @Override
    public void messageBackFailed(int msg_id, String errorMessage) {
        mylog.e("messageBackFailed " + msg_id + " " + errorMessage);
        // Closes any wait dialog and marks the failure; nothing is redrawn until the subclass
        // calls onRefresh.
        closeWaitDialog();
        mNetErr = true;
    }
}
