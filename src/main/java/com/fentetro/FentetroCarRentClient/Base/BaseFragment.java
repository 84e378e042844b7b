/*
 * Base for screens built as fragments. It inflates the layout into view, builds the error and
 * empty placeholder views, and provides the wait dialog, prompts and toasts. As a response
 * listener, a success closes the wait dialog, while a failure sets mNetErr and, for session codes,
 * opens the login screen. onRefresh later turns mNetErr and mNoData into a list placeholder or
 * footer state. onActivityResult passes a RESULT_OK to every sibling list that implements
 * OnRefreshListener.
 */
package com.fentetro.FentetroCarRentClient.Base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fentetro.FentetroCarRentClient.Activity.LoginActivity;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Interface.OnRefreshListener;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.IResponseListener;

/**
 * Fragment 基类: onCreateView 填充 bindLayout() 到 view, 等待框/提示框只依赖 getActivity(),
 * 可以在 onCreate 里使用; 列表空/错误占位与 BaseTeaActivity 相同.
 */
public abstract class BaseFragment extends Fragment
        implements IResponseListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected View view;
    /**
     * mNoData and mNetErr are set by subclasses or by messageBackFailed, then read once by
     * onRefresh, which clears them.
     */
    protected boolean mNoData;
    protected boolean mNetErr;
    protected View errorView;
    protected View notDataView;

    private ProgressDialog waitDialog;

    protected abstract int bindLayout();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(bindLayout(), container, false);
        // Inflated with a null parent so they can later be placed in an adapter's empty row.
        errorView = inflater.inflate(R.layout.error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorViewClicked();
            }
        });
        notDataView = inflater.inflate(R.layout.base_empty_view, null);
        return view;
    }

    @Override
    public void onDestroy() {
        // Closing here keeps a showing dialog from outliving the fragment.
        closeWaitDialog();
        super.onDestroy();
    }

    public void showWaitDialog() {
        // A finishing activity cannot show a new window, so the dialog is skipped; once built, the
        // dialog is reused on later calls.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(getActivity());
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.setMessage(getString(R.string.base_waiting));
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void closeWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void showPrompt(String msg) {
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.base_prompt_title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.base_ok, null)
                .show();
    }

    public void showShortToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** 与 BaseTeaActivity.onRefresh 相同 */
    protected void onRefresh(BaseQuickAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // An error takes priority over no data. An empty list shows errorView; otherwise the
        // footer shows failure. For example, page 2 failing with 10 rows loaded keeps those rows
        // and marks the footer failed.
        if (mNetErr) {
            mNetErr = false;
            if (adapter.getData().size() == 0)
                adapter.setEmptyView(errorView);
            else
                adapter.loadMoreFail();
        } else if (mNoData) {
            mNoData = false;
            if (adapter.getData().size() == 0)
                adapter.setEmptyView(notDataView);
            else
                adapter.loadMoreComplete();
        } else
            adapter.loadMoreComplete();
    }

    /** 列表打开的页面带 RESULT_OK 回来(如订单状态变了): 同一组的列表都从第一页重新取 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only list fragments nested in a parent fragment refresh, and every sibling, this one
        // included, gets onRefreshList with the original requestCode.
        if (resultCode == Activity.RESULT_OK && this instanceof OnRefreshListener && getParentFragment() != null)
            for (Fragment f : getParentFragment().getChildFragmentManager().getFragments())
                if (f instanceof OnRefreshListener)
                    ((OnRefreshListener) f).onRefreshList(requestCode);
    }

    /** 点击 errorView 重试, 子类重写后发起请求 */
    protected void onErrorViewClicked() {
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void messageBack(int commandid, String content) {
        closeWaitDialog();
    }

    @Override
    public void messageBack(int key, int bytes, int msg_id) {
    }

    /** 10100/10101/10103/10104: 未登录或会话失效, 由宿主打开登录页 (request 1, 登录成功后首页刷新"我的") */
    @Override
    public void messageBackFailed(int msg_id, String errorMessage) {
        closeWaitDialog();
        // Any failure marks a network error for the next onRefresh.
        mNetErr = true;
        if ((msg_id == 10100 || msg_id == 10101 || msg_id == 10103 || msg_id == 10104) && getActivity() != null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // SINGLE_TOP stops a second login screen from being launched when one is already on
            // top. It is started from the activity, not the fragment, so the request code keeps
            // its upper 16 bits zero and HomeActivity handles the result.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivityForResult(intent, 1);
        }
    }
}
