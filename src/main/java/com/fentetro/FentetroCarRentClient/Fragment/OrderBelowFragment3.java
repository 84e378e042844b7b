/*
 * Shows a paged list of orders fetched with request type 25143 and opens a detail screen for a
 * tapped row. onActivityCreated wires the RecyclerView, adapter, load-more and pull-to-refresh,
 * then asks for page 1 through setData. Each reply arrives in messageBack, which appends the page
 * and recomputes maxPageCount. Load-more moves pageIndex forward until it reaches maxPageCount,
 * while pull-to-refresh and onRefreshList clear the rows and start again at page 1.
 */
package com.fentetro.FentetroCarRentClient.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.fentetro.FentetroCarRentClient.Activity.OrderBelowDetailActivity;
import com.fentetro.FentetroCarRentClient.Activity.OrderDetailActivity;
import com.fentetro.FentetroCarRentClient.Adapter.OrderBelowListItem;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.BaseFragment;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemBelowBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemDetailBean;
import com.fentetro.FentetroCarRentClient.Common.MyLog;
import com.fentetro.FentetroCarRentClient.Interface.OnRefreshListener;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Widget.OnReFlashRcyview.NestedRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderBelowFragment3 extends BaseFragment implements OnRefreshListener {

    private MyLog myLog = new MyLog(getClass());
    private RecyclerView recyclerView;
    private NestedRefreshLayout refreshLayout;
    private OrderBelowListItem adapter;
    private List<OrderItemBelowBean.OrderListBean> list = new ArrayList<>();
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Number of pages the server reports, set from each list reply; it stays 0 until the first
     * reply arrives, so a load-more before then is ended at once.
     */
    private int maxPageCount;
    private OrderItemBelowBean orderItemBelowBean;
    private OrderItemDetailBean orderItemDetailBean;


    @Override
    protected int bindLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (NestedRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        adapter = new OrderBelowListItem(R.layout.item_order_belowlist, list);
        recyclerView.setAdapter(adapter);
        onRefresh(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with an empty OrderUUID ignore taps; others open OrderBelowDetailActivity
                // with the id as the OrderUUID extra.
                if (!TextUtils.isEmpty(list.get(position).getOrderUUID())) {
                    Intent it = new Intent(getActivity(), OrderBelowDetailActivity.class);
                    it.putExtra("OrderUUID", list.get(position).getOrderUUID());
                    startActivity(it);
                }
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are dropped and the page reset before the request, so the reply for page 1
                // is added to an empty list.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                setData();
            }
        });
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorViewClicked();
            }
        });
        setData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting with a zero delay on a Handler for the current thread's looper runs the page
        // check and the request after this callback returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With 25 orders maxPageCount is 3: load-more fetches pages 2 and 3, and once
                // pageIndex is 3 the adapter is told there is no more.
                if (pageIndex >= maxPageCount) {
                    adapter.loadMoreEnd();
                    return;
                }
                pageIndex++;
                setData();
            }
        }, 0);
    }


    /**
     * Sends OrderId under request type 25091, whose reply messageBack handles by opening the
     * detail screen; a JSON error is only printed and the request still goes out.
     */
    public void getDetail(int id) {
        JSONObject j = new JSONObject();
        try {
            j.put("OrderId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 25091, j.toString(), this);
    }

    /**
     * Requests page pageIndex of pageSize rows with empty start and end dates; the wait dialog
     * shown here is closed in messageBack or messageBackFailed.
     */
    private void setData() {
        JSONObject j = new JSONObject();
        try {
            j.put("GroupDM", 10);
            j.put("Page", pageIndex);
            j.put("PageNum", pageSize);
            j.put("StartDate", "");
            j.put("EndDate", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitDialog();
        DataLoadTask.getInstance().loadData((short) 25143, j.toString(), this);
    }

    @Override
    public void onRefreshList(int flag) {
        if (adapter != null) {
            list.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            setData();
        }
    }


    @Override
    public void messageBack(int type, String data) {
        switch (type) {
            case 25143:
                closeWaitDialog();
                // An empty reply only stops the refresh spinner, keeping the rows and page number
                // as they were.
                if (TextUtils.isEmpty(data)) {
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish();
                    }
                    return;
                }
                orderItemBelowBean = com.alibaba.fastjson.JSONObject.parseObject(data, OrderItemBelowBean.class);
                if (orderItemBelowBean != null) {
                    // A reply without an order list goes through messageBackFailed, which also
                    // undoes a load-more's page step.
                    if (orderItemBelowBean.getOrderList() == null || orderItemBelowBean.getOrderList().size() < 0) {
                        showPrompt("");
                        messageBackFailed(0, "");
                        return;
                    }
                    // This local list shadows the field list; the page is handed to
                    // adapter.addData rather than added here, and an empty page sets the inherited
                    // mNoData flag instead.
                    List<OrderItemBelowBean.OrderListBean> list = orderItemBelowBean.getOrderList();
                    // Page count from the total, rounded up: 25 orders at 10 per page give 3, and
                    // 20 orders give 2.
                    maxPageCount = (orderItemBelowBean.getTotalCount() + pageSize - 1) / pageSize;
                    if (adapter != null) {
                        if (list == null || list.size() == 0) {
                            mNoData = true;
                        } else {
                            adapter.addData(list);
                        }
                        onRefresh(adapter);
                        if (refreshLayout != null) {
                            refreshLayout.refreshFinish();
                        }
                    }
                }
                break;
            case 25091:
                closeWaitDialog();
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                orderItemDetailBean = com.alibaba.fastjson.JSONObject.parseObject(data, OrderItemDetailBean.class);
                // A reply that fails to parse or carries code 0 shows a toast and opens nothing.
                if (orderItemDetailBean == null || orderItemDetailBean.getCode() == 0) {
                    Toast.makeText(getActivity(), "该订单暂无详情", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a detail with an empty SvrUUID opens OrderDetailActivity, passing the bean
                // as an extra with request code 1.
                if (TextUtils.isEmpty(orderItemDetailBean.getSvrUUID())) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                    startActivityForResult(intent, 1, null);
                }
                break;
        }
    }

    @Override
    public void messageBackFailed(int type, String reason) {
        super.messageBackFailed(type, reason);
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
