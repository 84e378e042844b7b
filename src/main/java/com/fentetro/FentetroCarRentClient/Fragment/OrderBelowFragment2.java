/*
 * Lists orders of group 4 page by page in a RecyclerView, with pull-to-refresh and load-more. The
 * current page goes out with request code 25143. The 25143 case of messageBack appends the orders
 * it receives and sets maxPageCount. onLoadMoreRequested keeps raising pageIndex until that count
 * is reached. Refreshing clears the list and starts over at page 1. A failed load-more returns
 * pageIndex to the last page that arrived. Tapping a row opens OrderBelowDetailActivity with that
 * row's OrderUUID.
 */
package com.fentetro.FentetroCarRentClient.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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

public class OrderBelowFragment2 extends BaseFragment implements OnRefreshListener {

    private MyLog myLog = new MyLog(getClass());
    private NestedRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The adapter is built on this list. Clearing it and calling notifyDataSetChanged empties the
     * screen on refresh, and item clicks read it by row position.
     */
    private List<OrderItemBelowBean.OrderListBean> list = new ArrayList<>();

    private OrderBelowListItem adapter;
    private OrderItemBelowBean orderItemBelowBean;
    private OrderItemDetailBean orderItemDetailBean;
    /**
     * pageIndex counts from 1 and names the page last requested. maxPageCount is 0 until a reply
     * sets it. pageSize is both the PageNum sent and the divisor for the page count.
     */
    private int pageIndex = 1, maxPageCount, pageSize = 10;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (NestedRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new OrderBelowListItem(R.layout.item_order_belowlist, list);
        recyclerView.setAdapter(adapter);
        onRefresh(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row with an empty OrderUUID does nothing.
                if (!TextUtils.isEmpty(list.get(position).getOrderUUID())) {
                    Intent it = new Intent(getActivity(), OrderBelowDetailActivity.class);
                    it.putExtra("OrderUUID", list.get(position).getOrderUUID());
                    startActivity(it);
                }
            }
        });
        // Reaching the end of the list calls onLoadMoreRequested below.
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first and then setting pageIndex to 1 keeps stale rows out of the fresh
                // first page.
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
        // Initial request for page 1.
        setData();
    }

    @Override
    public void onLoadMoreRequested() {
        // A zero-delay post defers the check to a later pass of the calling thread's looper,
        // outside the adapter's callback.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // TotalCount 20 gives maxPageCount 2, so one more page is fetched and the next
                // call ends loading. With no reply yet, maxPageCount is 0 and loading ends
                // immediately.
                if (pageIndex >= maxPageCount) {
                    //數據全部加載完畢
                    adapter.loadMoreEnd();
                } else {
                    //加載下一頁
                    pageIndex++;
                    setData();
                }
            }
        }, 0);//0則表示立即執行
    }

    /**
     * Requests one order's detail by its numeric id. The 25091 case of messageBack handles the
     * reply.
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
     * GroupDM 订单组          StartDate 开始日期        EndDate  结束日期          Page 请求页数  PageNum 单页条数
     */
    private void setData() {
        // GroupDM is fixed at 4 here, and StartDate and EndDate are empty, so only Page and
        // PageNum vary from call to call.
        JSONObject j = new JSONObject();
        try {
            j.put("GroupDM", 4);
            j.put("Page", pageIndex);
            j.put("PageNum", pageSize);
            j.put("StartDate", "");
            j.put("EndDate", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // messageBack or messageBackFailed closes this dialog.
        showWaitDialog();
        DataLoadTask.getInstance().loadData((short) 25143, j.toString(), this);

    }

    @Override
    public void onRefreshList(int type) {
        // Has no effect until onActivityCreated has built the adapter.
        if (adapter != null) {
            list.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            setData();
        }
    }

    @Override
    public void messageBack(int code, String result) {
        switch (code) {
            case 25143:
                closeWaitDialog();
                // An empty reply only ends the refresh spinner, leaving pageIndex and the list
                // untouched.
                if (TextUtils.isEmpty(result)) {
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish();
                    }
                    break;
                }
                orderItemBelowBean = com.alibaba.fastjson.JSONObject.parseObject(result, OrderItemBelowBean.class);
                if (orderItemBelowBean != null) {
                    if (orderItemBelowBean != null && orderItemBelowBean.getOrderList() != null && orderItemBelowBean.getOrderList().size() >= 0) {
                        // This local list shadows the field and holds only the page in this reply.
                        List<OrderItemBelowBean.OrderListBean> list = orderItemBelowBean.getOrderList();
                        // Pages rounded up: TotalCount 25 gives 3, 20 gives 2, and 0 gives 0.
                        maxPageCount = (orderItemBelowBean.getTotalCount() + pageSize - 1) / pageSize;
                        if (adapter != null) {
                            if (list == null || list.size() == 0) {
                                // An empty page sets the inherited mNoData flag and adds no rows.
                                mNoData = true;
                            } else {
                                adapter.addData(list);
                            }
                            onRefresh(adapter);
                            if (refreshLayout != null) {
                                refreshLayout.refreshFinish();
                            }
                        }
                    } else {
                        // A reply without an order list is sent to messageBackFailed, which undoes
                        // a load-more page increment.
                        showPrompt("");
                        messageBackFailed(0, "");
                    }
                }
                break;
            case 25091:
                closeWaitDialog();
                if (!TextUtils.isEmpty(result)) {
                    orderItemDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, OrderItemDetailBean.class);
                    // OrderDetailActivity opens only when the code is nonzero and SvrUUID is
                    // empty. A null bean or code 0 shows the no-details toast, and a non-empty
                    // SvrUUID opens nothing.
                    if (orderItemDetailBean != null && orderItemDetailBean.getCode() != 0) {
                        if (TextUtils.isEmpty(orderItemDetailBean.getSvrUUID())) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderItemDetailBean", orderItemDetailBean);
                            startActivityForResult(intent, 1, null);
                        }
                    } else {
                        Toast.makeText(getActivity(), "该订单暂无详情", Toast.LENGTH_SHORT).show();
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
        // Rollback example: a load-more that raised pageIndex from 4 to 5 and then failed returns
        // it to 4, so page 5 is requested again next time.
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
