/*
 * Maps a list to RecyclerView rows of three kinds: data rows filled by the subclass's convert, one
 * empty-view row when the list is empty, and one footer row after the data when a load-more
 * listener is set. The footer drives paging: binding it while idle marks loading and posts
 * onLoadMoreRequested. The caller then reports back through loadMoreComplete, loadMoreFail or
 * loadMoreEnd, each of which rebinds the footer. Click listeners set in onCreateViewHolder find
 * the row through getAdapterPosition at click time.
 */
package com.fentetro.FentetroCarRentClient.Base.Adapter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器: 持有调用者传入的同一个 List (调用者会直接增删它),
 * 数据为空时显示 emptyView, 开启加载更多后在末尾显示加载状态行, 该行被绑定时请求下一页.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ITEM = 0;
    /**
     * View types kept distinct from TYPE_ITEM and from each other, so getItemViewType can tell the
     * three row kinds apart.
     */
    private static final int TYPE_EMPTY = 0x10000111;
    private static final int TYPE_LOAD_MORE = 0x10000222;

    /**
     * Footer states: IDLE means the next bind requests a page, LOADING waits for the caller, FAIL
     * waits for a tap, and END stops paging.
     */
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    protected int mLayoutResId;
    /**
     * Shared with the caller, so the caller's own edits appear after a notify call.
     */
    protected List<T> mData;
    private View mEmptyView;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private int mLoadStatus = LOAD_IDLE;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
        // The observer's onChanged fires on full notifyDataSetChanged calls, not on item-range
        // notices.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // 调用者清空列表(下拉刷新)后, "没有更多" 状态作废, 新的一页可以继续加载
                if (mData.isEmpty() && mLoadStatus == LOAD_END) {
                    mLoadStatus = LOAD_IDLE;
                }
            }
        });
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        // Reset to idle so the footer asks for a page as soon as it is bound.
        mLoadStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** 本页加载完成, 还可以继续加载 */
    public void loadMoreComplete() {
        setLoadStatus(LOAD_IDLE);
    }

    /** 没有更多数据 */
    public void loadMoreEnd() {
        setLoadStatus(LOAD_END);
    }

    /** 底部行已请求下一页, 还没有完成、失败或结束 */
    public boolean isLoading() {
        return mLoadStatus == LOAD_LOADING;
    }

    /** 加载失败, 点击底部行重试 */
    public void loadMoreFail() {
        setLoadStatus(LOAD_FAIL);
    }

    private void setLoadStatus(int status) {
        // Without a listener there is no footer, so status changes are ignored.
        if (mLoadMoreListener == null) {
            return;
        }
        mLoadStatus = status;
        // The footer sits at index mData.size(); for example, 10 rows put it at position 10. With
        // no data there is no footer to refresh.
        if (!mData.isEmpty()) {
            notifyItemChanged(mData.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * 取第 position 行中的子控件; 该行不在屏幕上时返回 null.
     */
    public View getViewByPosition(RecyclerView recyclerView, int position, @IdRes int viewId) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    @Override
    public int getItemCount() {
        // With an empty list there is one row only if an empty view is set. Otherwise, for
        // example, 10 items plus a listener gives 11 rows.
        if (mData.isEmpty()) {
            return mEmptyView != null ? 1 : 0;
        }
        return mData.size() + (mLoadMoreListener != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With no data the only possible row is the empty view, so every position maps to it.
        if (mData.isEmpty()) {
            return TYPE_EMPTY;
        }
        return position == mData.size() ? TYPE_LOAD_MORE : TYPE_ITEM;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder;
        if (viewType == TYPE_EMPTY) {
            // The empty view is wrapped in a full-size FrameLayout so it can be moved between
            // holders on each bind.
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder = new BaseViewHolder(box);
        } else if (viewType == TYPE_LOAD_MORE) {
            holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_load_more, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the footer acts only after a failure: going back to idle and
                    // rebinding makes bindLoadMore request the page again.
                    if (mLoadStatus == LOAD_FAIL) {
                        mLoadStatus = LOAD_IDLE;
                        notifyItemChanged(mData.size());
                    }
                }
            });
        } else {
            holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time rather than at creation, because the holder
                    // may have been rebound to another row. NO_POSITION during a layout change is
                    // ignored.
                    int position = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        // BaseViewHolder.addOnClickListener reaches the child-click listener through this
        // reference.
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_EMPTY:
                ViewGroup box = (ViewGroup) holder.itemView;
                box.removeAllViews();
                // A view can have only one parent, so the empty view is detached from any earlier
                // holder before being added here.
                if (mEmptyView.getParent() != null) {
                    ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
                }
                box.addView(mEmptyView);
                break;
            case TYPE_LOAD_MORE:
                bindLoadMore((TextView) holder.itemView);
                break;
            default:
                convert(holder, mData.get(position));
                break;
        }
    }

    private void bindLoadMore(TextView footer) {
        if (mLoadStatus == LOAD_IDLE) {
            // 加载状态行出现 = 滑到了最后一行, 请求下一页 (post 出去, 不在绑定过程中回调)
            mLoadStatus = LOAD_LOADING;
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
        // IDLE never reaches this switch, since it was just changed to LOADING, so the default
        // branch shows the loading text.
        switch (mLoadStatus) {
            case LOAD_FAIL:
                footer.setText(R.string.base_load_more_fail);
                break;
            case LOAD_END:
                footer.setText(R.string.base_load_more_end);
                break;
            default:
                footer.setText(R.string.base_load_more_loading);
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
