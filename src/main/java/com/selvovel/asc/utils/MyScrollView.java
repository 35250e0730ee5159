/*
 * NestedScrollView that passes each scroll change to at most one listener. The listener gets the
 * view itself with the new and old x and y positions, so a screen can react to scrolling without
 * subclassing.
 */
package com.selvovel.asc.utils;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * Scroll view that reports every scroll change to a listener.
 */
public class MyScrollView extends NestedScrollView {

    /** Called with the new and the previous scroll position. */
    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops the reports.
     */
    private ScrollViewListener mScrollViewListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The parent runs first so its own scroll bookkeeping is done before the listener sees the
        // new position.
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
