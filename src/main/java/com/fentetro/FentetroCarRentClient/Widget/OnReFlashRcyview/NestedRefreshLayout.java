/*
 * A pull-to-refresh container that drags its first child down by half the finger distance and
 * slides a header text in above it. onInterceptTouchEvent takes over a gesture only when the
 * finger has moved down past the touch slop, no refresh is running, and the child cannot scroll
 * further up. onTouchEvent then moves the content and, on release, either snaps it back or locks
 * it at the trigger distance and calls the listener. The refreshing flag keeps touches refused
 * until refreshFinish clears it and returns the content to 0. moveContent is the single place that
 * writes offset and updates both views.
 */
package com.fentetro.FentetroCarRentClient.Widget.OnReFlashRcyview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器 (里面放一个 RecyclerView). 列表在顶部时向下拉, 拉过 64dp 松手即刷新 (onRefresh),
 * 数据回来后调用 refreshFinish().
 */
public class NestedRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    private TextView header;
    /**
     * Minimum downward movement in pixels before a drag is intercepted, so taps and small jitters
     * still reach the list.
     */
    private final int touchSlop;
    /**
     * 64dp in pixels. It is both the header's height and the offset the content must reach to
     * start a refresh.
     */
    private final int triggerDistance;
    private float downY;
    /**
     * Current translation of the content, read on ACTION_UP to choose between refreshing and
     * snapping back.
     */
    private float offset;
    private boolean refreshing;

    public NestedRefreshLayout(Context context) {
        this(context, null);
    }

    public NestedRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = new TextView(getContext());
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xff999999);
        header.setVisibility(GONE);
        // The header is added after the inflated children, so the content keeps index 0 and the
        // header is drawn over it. It sits at the top and stays hidden until a drag moves the
        // content.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    // 刷新结束, 列表回到顶部位置
    public void refreshFinish() {
        refreshing = false;
        moveContent(0);
    }

    private View content() {
        // Before onFinishInflate the header is null and child 0 is the content. Afterwards the
        // header is itself a child, so at least two children are needed for child 0 to be the
        // content; a layout with no child of its own yields null.
        return getChildCount() > 1 || header == null ? getChildAt(0) : null;
    }

    private boolean canContentScrollUp() {
        View content = content();
        return content != null && content.canScrollVertically(-1);
    }

    /**
     * Example with a 128px trigger: a distance of 100 moves the content 100px down and puts the
     * header at -28, so its bottom edge meets the content's top, and it shows the pull text. At
     * 128 or more it shows the release text instead.
     */
    private void moveContent(float distance) {
        offset = distance;
        View content = content();
        if (content != null) {
            content.setTranslationY(distance);
        }
        if (header != null) {
            header.setVisibility(distance > 0 ? VISIBLE : GONE);
            header.setTranslationY(distance - triggerDistance);
            header.setText(refreshing ? "正在刷新..." : distance >= triggerDistance ? "松开刷新" : "下拉刷新");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only downward motion counts, measured from the last ACTION_DOWN. Returning true
                // sends the rest of the gesture to onTouchEvent.
                return !refreshing && ev.getY() - downY > touchSlop && !canContentScrollUp();
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a refresh runs, every touch is refused, so the content stays at the trigger
        // distance until refreshFinish.
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This is reached when no child consumed the down event, so the start point has to
                // be recorded here as well.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Halving the distance makes the pull feel resistant: 200px of finger movement
                // moves the content 100px. Upward movement is clamped at 0.
                moveContent(Math.max(0, (ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
                // refreshing is set before moveContent so the header shows the in-progress text.
                // It is also set before onRefresh, so a listener that calls refreshFinish at once
                // still leaves the flag false.
                if (offset >= triggerDistance) {
                    refreshing = true;
                    moveContent(triggerDistance);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    moveContent(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveContent(0);
                return true;
            default:
                return true;
        }
    }
}
