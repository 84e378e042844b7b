/*
 * Shows a paged list of orders from request type 25095 and, when a row is tapped, chains requests
 * before opening the detail screen. The first page is asked for in onCreate, before
 * onActivityCreated builds the views, and later pages come through load-more, which moves
 * pageIndex until it reaches maxPageCount; refresh and onRefreshList start again at page 1. A tap
 * sends 25091 for the order's detail, whose reply is kept in orderItemDetailBean; if it has a
 * SvrUUID, request 24582 fetches company details and its reply opens OrderDetailActivity with both
 * beans.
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
import android.view.View;
import android.widget.Toast;

import com.fentetro.FentetroCarRentClient.Activity.OrderDetailActivity;
import com.fentetro.FentetroCarRentClient.Adapter.OrderListFragment1Adapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.BaseFragment;
import com.fentetro.FentetroCarRentClient.Bean.CompanyDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderList1ItemBean;
import com.fentetro.FentetroCarRentClient.Common.MyLog;
import com.fentetro.FentetroCarRentClient.Interface.OnRefreshListener;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Widget.OnReFlashRcyview.NestedRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment1 extends BaseFragment implements OnRefreshListener {

    private MyLog myLog = new MyLog(getClass());
    private RecyclerView recyclerView;
    private NestedRefreshLayout refreshLayout;
    private OrderListFragment1Adapter adapter;
    private List<OrderList1ItemBean.OrderListBean> list = new ArrayList<>();
    private int pageIndex = 1;
    private int pageSize = 10;
    private int maxPageCount;
    private OrderList1ItemBean orderList1ItemBean;
    /**
     * Detail from the last 25091 reply, kept so the later 24582 reply can pass it to
     * OrderDetailActivity.
     */
    private OrderItemDetailBean orderItemDetailBean;


    @Override
    protected int bindLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this request is answered before onActivityCreated sets the adapter, messageBack sets
        // maxPageCount but adds no rows, since it checks adapter for null.
        setData();
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        setData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (NestedRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        adapter = new OrderListFragment1Adapter(R.layout.item_order_list, list);
        recyclerView.setAdapter(adapter);
        onRefresh(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog shown here is closed by the 25091 reply; getDetail itself shows none.
                showWaitDialog();
                getDetail(list.get(position).getId());
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                setData();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // A zero-delay post on the current thread's looper runs the check and request after this
        // callback returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before the first reply maxPageCount is 0, so a load-more then ends at once; with
                // 25 orders, pages 2 and 3 are fetched and the third ends it.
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
     * Sends OrderId under request type 25091; a JSON error is only printed and the request still
     * goes out.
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
     * Sends the SvrUUID as Content with Type 0 under request 24582; its reply reads
     * orderItemDetailBean, so that field must still hold the detail the SvrUUID came from.
     */
    public void getCompanyDetail(String uuid) {
        JSONObject js = new JSONObject();
        try {
            js.put("Content", uuid);
            js.put("Type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 24582, js.toString(), this);
    }

    /**
     * Requests page pageIndex of pageSize rows with empty dates and CustomerType -1; the wait
     * dialog is closed in messageBack or messageBackFailed.
     */
    private void setData() {
        JSONObject j = new JSONObject();
        try {
            j.put("GroupDM", 0);
            j.put("Page", pageIndex);
            j.put("PageNum", pageSize);
            j.put("StartDate", "");
            j.put("EndDate", "");
            j.put("CustomerType", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitDialog();
        DataLoadTask.getInstance().loadData((short) 25095, j.toString(), this);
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
            case 25095:
                closeWaitDialog();
                // An empty reply only stops the refresh spinner, leaving rows and page number
                // unchanged.
                if (TextUtils.isEmpty(data)) {
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish();
                    }
                    return;
                }
                orderList1ItemBean = com.alibaba.fastjson.JSONObject.parseObject(data, OrderList1ItemBean.class);
                // A failed parse or code 0 is a refused page: it ends like a failed request.
                if (orderList1ItemBean == null || orderList1ItemBean.getCode() == 0) {
                    messageBackFailed(0, "");
                    return;
                }
                // Local list shadowing the field; the page goes to adapter.addData, and an empty
                // page sets the inherited mNoData flag instead.
                List<OrderList1ItemBean.OrderListBean> list = orderList1ItemBean.getOrderList();
                // Pages rounded up: 25 orders at 10 per page give 3, and 20 orders give 2.
                maxPageCount = (orderList1ItemBean.getTotalCount() + pageSize - 1) / pageSize;
                if (adapter != null) {
                    if (list == null || list.size() == 0) {
                        mNoData = true;
                    } else {
                        adapter.addData(list);
                    }
                    // onRefresh(adapter) is also called at setup and after failures.
                    onRefresh(adapter);
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish();
                    }
                }
                break;
            case 24582:
                closeWaitDialog();
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                CompanyDetailBean companyDetailBean = com.alibaba.fastjson.JSONObject.parseObject(data, CompanyDetailBean.class);
                // If the company lookup fails to parse or returns code 0, the detail screen still
                // opens, only without the companyDetailBean extra.
                if (companyDetailBean == null || companyDetailBean.getCode() == 0) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                    startActivityForResult(intent, 1, null);
                    return;
                }
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                intent.putExtra("companyDetailBean", companyDetailBean);
                startActivityForResult(intent, 1, null);

                break;
            case 25091:
                closeWaitDialog();
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                orderItemDetailBean = com.alibaba.fastjson.JSONObject.parseObject(data, OrderItemDetailBean.class);
                // A detail that fails to parse or carries code 0 shows a toast and stops the
                // chain.
                if (orderItemDetailBean == null || orderItemDetailBean.getCode() == 0) {
                    Toast.makeText(getActivity(), "该订单暂无详情", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An order with no SvrUUID opens the detail screen at once; otherwise the company
                // lookup runs first and the 24582 reply opens it.
                if (TextUtils.isEmpty(orderItemDetailBean.getSvrUUID())) {
                    Intent intent1 = new Intent(getActivity(), OrderDetailActivity.class);
                    intent1.putExtra("orderItemDetailBean", orderItemDetailBean);
                    startActivityForResult(intent1, 1, null);
                } else {
                    getCompanyDetail(orderItemDetailBean.getSvrUUID());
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
