// Small working replacement for com.lcodecore.tkrefreshlayout: a FrameLayout around its content that asks for a
// refresh when pulled down at the top, and for more when pulled up at the bottom.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private IHeaderView header;
    private IBottomView bottom;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float maxHeadHeight = 120;
    private float downY;
    private final int touchSlop;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Height (dp) of the header while refreshing. */
    public void setMaxHeadHeight(float maxHeadHeightDp) {
        maxHeadHeight = maxHeadHeightDp;
    }

    /** The header always floats over the content here, which does not move. */
    public void setFloatRefresh(boolean floatRefresh) {
    }

    /** Over-scrolling never shows the bottom view here; it shows only while loading more. */
    public void setOverScrollBottomShow(boolean show) {
    }

    public void setHeaderView(IHeaderView headerView) {
        if (header != null) {
            removeView(header.getView());
        }
        header = headerView;
        addPart(headerView.getView(), Gravity.TOP);
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottom != null) {
            removeView(bottom.getView());
        }
        bottom = bottomView;
        addPart(bottomView.getView(), Gravity.BOTTOM);
    }

    private void addPart(View view, int gravity) {
        if (view.getParent() != null) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_HORIZONTAL));
    }

    public void startRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        if (header != null) {
            View view = header.getView();
            view.getLayoutParams().height = (int) (maxHeadHeight / 2 * getResources().getDisplayMetrics().density);
            view.setVisibility(VISIBLE);
            view.bringToFront();
            header.startAnim(maxHeadHeight, maxHeadHeight / 2);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        if (bottom != null) {
            bottom.getView().setVisibility(VISIBLE);
            bottom.getView().bringToFront();
            bottom.startAnim(maxHeadHeight, maxHeadHeight / 2);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) {
            header.reset();
            header.getView().setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottom != null) {
            bottom.onFinish();
            bottom.reset();
            bottom.getView().setVisibility(GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (bottom == null || child != bottom.getView())) {
                return child;
            }
        }
        return null;
    }

    /** Takes over a vertical drag that starts where the content cannot scroll further. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore) {
            float dy = ev.getY() - downY;
            View content = content();
            if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                return true;
            }
            if (dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        // Unlike the library, where the header follows the finger while pulling, nothing moves
        // here during the drag. On release, a drag longer than half of maxHeadHeight starts a
        // refresh (downward) or load more (upward); with the default 120 dp on a density of 3,
        // that is 60 × 3 = 180 px.
        if (action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            float threshold = maxHeadHeight / 2 * getResources().getDisplayMetrics().density;
            if (dy > threshold && enableRefresh) {
                startRefresh();
            } else if (-dy > threshold && enableLoadmore) {
                startLoadMore();
            }
        }
        return action == MotionEvent.ACTION_MOVE || super.onTouchEvent(ev);
    }
}
