/*
 * Lists orders page by page using request code 25095 with GroupDM 2, and on a tap fetches the
 * order detail and shows it in OrderDetailActivity. Requests go out through DataLoadTask with this
 * fragment as listener; messageBack matches each reply to the code sent and advances the flow.
 * Paging state is pageIndex, which load-more raises and a failed load-more lowers, and
 * maxPageCount, which each list reply recomputes from TotalCount. Opening a detail can take two
 * replies, 25091 then 24582 when the order has a SvrUUID, and the detail from the first is kept in
 * orderItemDetailBean until the second arrives.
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
import com.fentetro.FentetroCarRentClient.Adapter.OrderListFragment3Adapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.BaseFragment;
import com.fentetro.FentetroCarRentClient.Bean.CompanyDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderList3ItemBean;
import com.fentetro.FentetroCarRentClient.Interface.OnRefreshListener;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Widget.OnReFlashRcyview.NestedRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment3 extends BaseFragment implements OnRefreshListener {

    private RecyclerView recyclerView;
    private List<OrderList3ItemBean.OrderListBean> list = new ArrayList<>();
    private OrderListFragment3Adapter adapter;
    private NestedRefreshLayout refreshLayout;
    /**
     * Written by the 25091 reply and reused when the 24582 reply starts the activity, so that
     * reply depends on the detail reply coming first.
     */
    private OrderItemDetailBean orderItemDetailBean;//进入订单详情的订单详情数据
    private OrderList3ItemBean orderList3ItemBean;//网络请求获取的onItem数据
    /**
     * Reset to 1 by every refresh path; sent as "Page".
     */
    private int pageIndex = 1;//页码
    private int pageSize = 10;//一页数据
    /**
     * 0 until a list reply arrives, which makes any earlier load-more end straight away.
     */
    private int maxPageCount;//最大页码

    @Override
    protected int bindLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first request is sent before the adapter exists; if its reply lands before
        // onActivityCreated, maxPageCount is set but no rows are added.
        setData();
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Asks again for the same pageIndex instead of resetting it.
        setData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        //设置recyclerView属性
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //设置adapter属性
        adapter = new OrderListFragment3Adapter(R.layout.item_order_list, list);
        recyclerView.setAdapter(adapter);
        onRefresh(adapter);
        //设置监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查询订单详情
                showWaitDialog();
                getDetail(list.get(position).getId());
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);//上拉加载
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh() {
                // Emptying the rows first keeps page 1 from being added below the previous
                // contents.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;//初始化页码
                setData();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting with a 0 ms delay defers the check until the current callback has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: TotalCount 20 gives maxPageCount 2; pageIndex 1 moves to 2 and requests
                // it, after which the next load-more ends loading.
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
     * 获取订单详情
     *
     * @param id 订单id
     */
    public void getDetail(int id) {
        JSONObject j = new JSONObject();
        try {
            // If put throws, the error is printed and the request still goes out.
            j.put("OrderId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply returns to messageBack as case 25091; the cast leaves the value unchanged
        // because it fits in a short.
        DataLoadTask.getInstance().loadData((short) 25091, j.toString(), this);
    }

    /**
     * Called only from the 25091 reply with a non-empty SvrUUID; the result returns as case 24582.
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

    private void setData() {
        JSONObject j = new JSONObject();
        try {
            // GroupDM 2 is fixed; only Page changes between calls, and PageNum matches the
            // pageSize used to compute maxPageCount.
            j.put("GroupDM", 2);
            j.put("Page", pageIndex);//第几页
            j.put("PageNum", pageSize);//每页几条
            j.put("StartDate", "");
            j.put("EndDate", "");
            j.put("CustomerType", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Paired with closeWaitDialog in the 25095 case and in messageBackFailed.
        showWaitDialog();
        DataLoadTask.getInstance().loadData((short) 25095, j.toString(), this);
    }


    @Override
    public void onRefreshList(int type) {
        // A call before onActivityCreated, while adapter is null, is ignored.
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
            // The detail activity opens whether or not the company info is usable; company info is
            // attached only when its code is non-zero, and an empty result opens nothing.
            case 24582://获取公司信息回调
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    CompanyDetailBean companyDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, CompanyDetailBean.class);
                    if (null != companyDetailBean && 0 != companyDetailBean.getCode()) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                        intent.putExtra("companyDetailBean", companyDetailBean);
                        // Request code 1 and null options.
                        startActivityForResult(intent, 1, null);
                    } else {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                        startActivityForResult(intent, 1, null);
                    }
                }
                break;
            case 25091://订单详情获取回调
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    // Kept in the field because the 24582 reply sends this same bean.
                    orderItemDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, OrderItemDetailBean.class);
                    // Code 0 is failure here and shows the toast; a non-zero code is success.
                    if (null != orderItemDetailBean && 0 != orderItemDetailBean.getCode()) {
                        // An order without SvrUUID skips the company lookup and opens directly.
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
                    orderList3ItemBean = com.alibaba.fastjson.JSONObject.parseObject(result, OrderList3ItemBean.class);
                    if (null != orderList3ItemBean && 0 != orderList3ItemBean.getCode()) {
                        // Shadows the field of the same name and holds only the page just
                        // returned.
                        List<OrderList3ItemBean.OrderListBean> list = orderList3ItemBean.getOrderList();
                        // Rounded up: TotalCount 25 and pageSize 10 give 3 pages, 20 give 2.
                        maxPageCount = (orderList3ItemBean.getTotalCount() + pageSize - 1) / pageSize;
                        if (adapter != null) {
                            // An empty page only sets mNoData; otherwise the page is appended to
                            // the rows already shown.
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
                    // An empty reply just ends the pull-to-refresh animation.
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
        // Runs for any failed request, list or detail.
        // A page that a load-more asked for and did not get is asked for again on retry.
        if (adapter != null && adapter.isLoading())
            pageIndex--;
        // Also called from messageBack with code 0 and an empty error when a list reply is
        // refused.
        onRefresh(adapter);
        if (null != refreshLayout) {
            refreshLayout.refreshFinish();
        }
    }
}
