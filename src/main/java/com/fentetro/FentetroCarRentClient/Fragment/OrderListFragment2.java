/*
 * Shows a paged list of orders fetched with request code 25095 and GroupDM 1, and opens an order's
 * details when a row is tapped. Every request goes through DataLoadTask with this fragment as
 * listener, and each reply returns through messageBack, which switches on the code that was sent.
 * Paging lives in pageIndex and maxPageCount: pull-to-refresh and onRefreshList clear the rows and
 * restart at page 1, load-more advances one page until maxPageCount, and a failed load-more steps
 * back. A tap requests the detail (25091) and, when the order has a SvrUUID, the company info
 * (24582) before OrderDetailActivity starts, with orderItemDetailBean carrying the detail between
 * the two replies.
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
import com.fentetro.FentetroCarRentClient.Adapter.OrderListFragment2Adapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.BaseFragment;
import com.fentetro.FentetroCarRentClient.Bean.CompanyDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderList2ItemBean;
import com.fentetro.FentetroCarRentClient.Interface.OnRefreshListener;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Widget.OnReFlashRcyview.NestedRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment2 extends BaseFragment implements OnRefreshListener {
    private RecyclerView recyclerView;
    private List<OrderList2ItemBean.OrderListBean> list = new ArrayList<>();
    private OrderListFragment2Adapter adapter;
    private NestedRefreshLayout refreshLayout;
    /**
     * Set by the 25091 reply and read again by the 24582 reply, so the activity always gets the
     * detail from the latest detail reply.
     */
    private OrderItemDetailBean orderItemDetailBean;//进入订单详情的详情数据
    private OrderList2ItemBean orderList2ItemBean;//网络请求获取的onItem数据
    /**
     * Sent as "Page" and raised only by load-more while still below maxPageCount.
     */
    private int pageIndex = 1;//第几页
    private int pageSize = 10;//分页一页数据
    /**
     * Stays 0 until the first list reply, so a load-more before then ends at once, since 1 >= 0.
     */
    private int maxPageCount;//最大页码

    @Override
    protected int bindLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page 1 is requested before onActivityCreated builds the adapter; a reply arriving
        // earlier sets maxPageCount but adds no rows, because rows are added only while adapter is
        // non-null.
        setData();
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retries the current pageIndex rather than going back to page 1.
        setData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        //设置recyclerView参数
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //设置adapter参数
        adapter = new OrderListFragment2Adapter(R.layout.item_order_list, list);
        recyclerView.setAdapter(adapter);
        onRefresh(adapter);
        //设置监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This dialog is closed by the 25091 reply, by the 24582 reply when company info
                // is also fetched, or by messageBackFailed.
                showWaitDialog();
                getDetail(list.get(position).getId());
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);//上拉加载
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared before the request so that page 1 replaces the old rows instead
                // of being appended to them.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;//初始化页码
                setData();
            }
        });
    }

    //上拉加载回调监听
    @Override
    public void onLoadMoreRequested() {
        // A 0 ms delay posts the check to the calling thread's queue, so it runs after the current
        // callback returns rather than inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: TotalCount 25 gives maxPageCount 3; at pageIndex 2 the next page 3 is
                // requested, and at pageIndex 3 loading is ended.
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
     * 获取详情
     *
     * @param id 订单id
     */
    public void getDetail(int id) {
        JSONObject j = new JSONObject();
        try {
            // On a JSONException the request is still sent with whatever fields were put.
            j.put("OrderId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The value fits in a short, so the cast keeps it unchanged; the reply returns as case
        // 25091.
        DataLoadTask.getInstance().loadData((short) 25091, j.toString(), this);
    }

    /**
     * 获取公司信息
     *
     * @param uuid 公司id
     */
    public void getCompanyDetail(String uuid) {
        JSONObject js = new JSONObject();
        try {
            // The uuid comes from the order detail's SvrUUID, and the reply returns as case 24582.
            js.put("Content", uuid);
            js.put("Type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataLoadTask.getInstance().loadData((short) 24582, js.toString(), this);
    }

    /**
     * 获取数据
     */
    private void setData() {
        JSONObject j = new JSONObject();
        try {
            j.put("GroupDM", 1);
            // Page and PageNum come from pageIndex and pageSize, the same pair that sets
            // maxPageCount when the reply arrives.
            j.put("Page", pageIndex);//第几页
            j.put("PageNum", pageSize);//一页几条
            j.put("StartDate", "");//开始时间
            j.put("EndDate", "");//结束时间
            j.put("CustomerType", -1);//顾客类型
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each list request shows the wait dialog; each 25095 reply or failure closes it.
        showWaitDialog();
        DataLoadTask.getInstance().loadData((short) 25095, j.toString(), this);
    }

    @Override
    public void onRefreshList(int type) {
        // Before onActivityCreated the adapter is null, so a refresh asked for then does nothing.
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
            // Reached only after a detail reply with a non-empty SvrUUID; the activity opens with
            // company info when its code is non-zero and without it otherwise, so the order detail
            // opens in both cases, while an empty result opens nothing.
            case 24582://获取公司详情回调
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    CompanyDetailBean companyDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, CompanyDetailBean.class);
                    if (null != companyDetailBean && 0 != companyDetailBean.getCode()) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                        intent.putExtra("companyDetailBean", companyDetailBean);
                        // Request code 1, no launch options.
                        startActivityForResult(intent, 1, null);
                    } else {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                        startActivityForResult(intent, 1, null);
                    }
                }
                break;
            case 25091://获取订单详情回调
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    orderItemDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, OrderItemDetailBean.class);
                    // A code of 0 counts as no detail and shows the toast; any other code is
                    // success.
                    if (null != orderItemDetailBean && 0 != orderItemDetailBean.getCode()) {
                        // With no SvrUUID the activity opens at once; otherwise the company lookup
                        // runs first, with the wait dialog already closed.
                        if (TextUtils.isEmpty(orderItemDetailBean.getSvrUUID())) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                            startActivityForResult(intent, 1, null);
                        } else {
                            getCompanyDetail(orderItemDetailBean.getSvrUUID());
                        }
                    } else
                        Toast.makeText(getActivity(), "该订单暂无详情", Toast.LENGTH_SHORT).show();
                }
                break;
            case 25095://订单列表获取回调
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    orderList2ItemBean = com.alibaba.fastjson.JSONObject.parseObject(result, OrderList2ItemBean.class);
                    if (null != orderList2ItemBean && 0 != orderList2ItemBean.getCode()) {
                        // This local shadows the field list and holds only the rows of the page
                        // just received.
                        List<OrderList2ItemBean.OrderListBean> list = orderList2ItemBean.getOrderList();
                        // Pages rounded up: TotalCount 25 with pageSize 10 gives 3, 20 gives 2 and
                        // 5 gives 1.
                        maxPageCount = (orderList2ItemBean.getTotalCount() + pageSize - 1) / pageSize;
                        if (adapter != null) {
                            // An empty page sets mNoData and adds nothing; a non-empty page is
                            // appended after the rows already shown.
                            if (null == list || list.size() == 0) {
                                mNoData = true;
                            } else {
                                adapter.addData(list);
                            }
                            onRefresh(adapter);
                            if (null != refreshLayout) {
                                refreshLayout.refreshFinish();
                            }
                        }
                    } else {
                        // A refused or unreadable page ends like a failed request.
                        messageBackFailed(0, "");
                    }
                } else {
                    // An empty reply only stops the pull-to-refresh animation.
                    if (null != refreshLayout) {
                        refreshLayout.refreshFinish();
                    }
                }
                break;
        }
    }

    @Override
    public void messageBackFailed(int errorCode, String error) {
        super.messageBackFailed(errorCode, error);
        closeWaitDialog();
        // Any failed request, list or detail, ends the refresh animation.
        // A page that a load-more asked for and did not get is asked for again on retry.
        if (adapter != null && adapter.isLoading())
            pageIndex--;
        // Also reached from messageBack with code 0 and an empty error when a list reply is
        // refused.
        onRefresh(adapter);
        if (null != refreshLayout) {
            refreshLayout.refreshFinish();
        }
    }
}
