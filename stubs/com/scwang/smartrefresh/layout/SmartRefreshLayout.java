/**
 * Stand-in for the SmartRefreshLayout 1.x library (not served by any registry): a FrameLayout
 * around its content that keeps the refresh / load-more listeners and state. Pulling down while
 * the content is at its top starts a refresh (as {@link #autoRefresh()} does); scrolling the
 * content to its end, or pulling it up from there, loads more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshHeader mRefreshHeader;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolling the content down to its end loads more. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        } else {
            child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY && !v.canScrollVertically(1)) {
                    loadMore();
                }
            });
        }
    }

    private void loadMore() {
        if (mEnableLoadMore && !mLoading && !mNoMoreData && mLoadMoreListener != null) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * A downward drag that starts while the content is at its top becomes a pull to refresh; an
     * upward drag while the content is at its end (or too short to scroll) loads more.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        }
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0
                && (mEnableRefresh && e.getY() - mDownY > 24 && !getChildAt(0).canScrollVertically(-1)
                || mEnableLoadMore && mDownY - e.getY() > 24 && !getChildAt(0).canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP && e.getY() - mDownY > 24) {
            autoRefresh();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && mDownY - e.getY() > 24) {
            loadMore();
        }
        return true;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * Starts a refresh now: the refresh listener is called (synchronously). Returns false when
     * refreshing is disabled.
     */
    public boolean autoRefresh() {
        if (!mEnableRefresh) {
            return false;
        }
        mRefreshing = true;
        mNoMoreData = false;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    /** Ends loading and marks that there are no more pages. */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        mRefreshHeader = header;
        return this;
    }
}
