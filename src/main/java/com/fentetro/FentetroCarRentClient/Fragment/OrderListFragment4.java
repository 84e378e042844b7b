/*
 * Shows a paged order list and opens an order's details, sending each request through DataLoadTask
 * and handling each reply in messageBack by its request code. A page request built by setData goes
 * out when the fragment is created, on pull-to-refresh, on onRefreshList and on each load-more
 * while pages remain; its reply appends rows and sets maxPageCount. Tapping a row requests that
 * order's detail, which either opens OrderDetailActivity at once or first requests company data,
 * keeping the detail bean in a field between the two replies. Failures close the wait dialog, step
 * back a pending load-more page and stop the refresh animation.
 */
package com.fentetro.FentetroCarRentClient.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fentetro.FentetroCarRentClient.Activity.OrderDetailActivity;
import com.fentetro.FentetroCarRentClient.Adapter.OrderListFragment4Adapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.BaseFragment;
import com.fentetro.FentetroCarRentClient.Bean.CompanyDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderList4ItemBean;
import com.fentetro.FentetroCarRentClient.Interface.OnRefreshListener;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Widget.OnReFlashRcyview.NestedRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment4 extends BaseFragment implements OnRefreshListener {
    private RecyclerView recyclerView;

    private NestedRefreshLayout refreshLayout;
    /**
     * Last parsed page reply; written and read only in the page-reply branch.
     */
    private OrderList4ItemBean orderList4ItemBean;
    /**
     * Detail of the last tapped order, set by the detail reply and read again by the company
     * reply, so a company reply is paired with whichever detail arrived most recently.
     */
    private OrderItemDetailBean orderItemDetailBean;
    private OrderListFragment4Adapter adapter;
    /**
     * Rows handed to the adapter at construction; the click handler picks the tapped order from it
     * by position, and each refresh path clears it before asking for page 1.
     */
    private List<OrderList4ItemBean.OrderListBean> list = new ArrayList<>();
    /**
     * Page count from the latest page reply; it is zero until one arrives, so a load-more before
     * then ends loading at once.
     */
    private int maxPageCount;
    /**
     * One-based page that setData asks for; raised by load-more, reset to 1 by refresh, lowered
     * again when a load-more fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends the first page request before the views exist; the reply handler stops early while
        // adapter is still null.
        setData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (NestedRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new OrderListFragment4Adapter(R.layout.item_order_list, list);
        recyclerView.setAdapter(adapter);
        onRefresh(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog stays up until the detail or company reply, or a failure, closes it.
                showWaitDialog();
                getDetail(list.get(position).getId());
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing rows and resetting to page 1 makes the reply refill the list from the
                // top instead of appending after the old rows.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                setData();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting with zero delay runs the check on a later turn of this thread's looper rather
        // than inside the adapter's callback. With maxPageCount 3 and pageIndex 3 loading ends;
        // with pageIndex 2 it becomes 3 and page 3 is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex >= maxPageCount) {
                    adapter.loadMoreEnd();
                } else {
                    pageIndex++;
                    setData();
                }
            }
        }, 0);
    }

    /**
     * Sends the order id as OrderId; the reply returns to messageBack under the same request code.
     */
    public void getDetail(int id) {
        JSONObject j = new JSONObject();
        try {
            j.put("OrderId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // order detail request
        DataLoadTask.getInstance().loadData((short) 25091, j.toString(), this);
    }

    /**
     * Asks for company data by the detail's SvrUUID with Type 0; it is only called from the detail
     * reply, which has already set orderItemDetailBean.
     */
    public void getCompanyDetail(String uuid) {
        JSONObject js = new JSONObject();
        try {
            js.put("Content", uuid);
            js.put("Type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // company info request
        DataLoadTask.getInstance().loadData((short) 24582, js.toString(), this);
    }

    /**
     * Builds the query for page pageIndex of pageSize rows with empty start and end dates, and
     * shows the wait dialog that the reply or a failure closes.
     */
    private void setData() {
        JSONObject j = new JSONObject();
        try {
            j.put("GroupDM", -10);
            j.put("Page", pageIndex);
            j.put("PageNum", pageSize);
            j.put("StartDate", "");
            j.put("EndDate", "");
            j.put("CustomerType", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitDialog();
        // order list request
        DataLoadTask.getInstance().loadData((short) 25095, j.toString(), this);
    }

    @Override
    public void onRefreshList(int type) {
        // Skips the reload until onActivityCreated has built the adapter.
        if (adapter != null) {
            list.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            setData();
        }
    }

    @Override
    public void messageBack(int code, String result) {
        super.messageBack(code, result);
        switch (code) {
            case 25095:
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    orderList4ItemBean = com.alibaba.fastjson.JSONObject.parseObject(result, OrderList4ItemBean.class);
                    if (orderList4ItemBean != null) {
                        // A code of 0 is a refused page: it ends like a failed request.
                        if (orderList4ItemBean.getCode() == 0) {
                            messageBackFailed(0, "");
                            break;
                        }
                        // This local shadows the field: it holds only the rows of the page just
                        // received, which are passed to addData.
                        List<OrderList4ItemBean.OrderListBean> list = orderList4ItemBean.getOrderList();
                        // Rounded up: a total of 25 with pageSize 10 gives 3 pages, 20 gives 2.
                        maxPageCount = (orderList4ItemBean.getTotalCount() + pageSize - 1) / pageSize;
                        if (adapter == null) {
                            break;
                        }
                        if (list == null || list.size() == 0) {
                            // An empty page sets the inherited no-data flag instead of adding
                            // rows.
                            mNoData = true;
                        } else {
                            adapter.addData(list);
                        }
                        onRefresh(adapter);
                    }
                }
                // Reached for empty replies too, so the pull-to-refresh spinner stops after each
                // page reply unless adapter was null.
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish();
                }
                break;
            case 25091:
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    orderItemDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, OrderItemDetailBean.class);
                    // A reply that fails to parse or carries code 0 shows the no-detail toast and
                    // opens nothing.
                    if (orderItemDetailBean == null || orderItemDetailBean.getCode() == 0) {
                        Toast.makeText(getActivity(), "该订单暂无详情", Toast.LENGTH_SHORT).show();
                    } else {
                        // Without a SvrUUID no company lookup is needed, so the detail screen
                        // opens directly with request code 1.
                        if (TextUtils.isEmpty(orderItemDetailBean.getSvrUUID())) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                            startActivityForResult(intent, 1, null);
                        } else {
                            getCompanyDetail(orderItemDetailBean.getSvrUUID());
                        }
                    }
                }
                break;
            case 24582:
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    CompanyDetailBean companyDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, CompanyDetailBean.class);
                    // The detail screen opens either way; the company bean is added only when it
                    // parsed with a non-zero code, while an empty reply opens nothing.
                    if (companyDetailBean == null || companyDetailBean.getCode() == 0) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                        startActivityForResult(intent, 1, null);
                    } else {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                        intent.putExtra("companyDetailBean", companyDetailBean);
                        startActivityForResult(intent, 1, null);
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
        closeWaitDialog();
        // A page that a load-more asked for and did not get is asked for again on retry.
        if (adapter != null && adapter.isLoading())
            pageIndex--;
        onRefresh(adapter);
        if (refreshLayout != null) {
            refreshLayout.refreshFinish();
        }
    }
}
