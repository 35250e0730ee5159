package com.selvovel.asc.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewPager for use inside a ScrollView: it takes the height of the current page's content.
 * Pages register their root view with setObjectForPosition; resetHeight switches to the page
 * whose height is used.
 */
public class CustomSVViewPager extends ViewPager {

    private final SparseArray<View> mPageViews = new SparseArray<>();
    private int mHeightPosition;

    public CustomSVViewPager(Context context) {
        super(context);
    }

    public CustomSVViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers the root view of the page at position. */
    public void setObjectForPosition(View view, int position) {
        mPageViews.put(position, view);
        if (position == mHeightPosition) {
            requestLayout();
        }
    }

    /** Sizes the pager to the page at position. */
    public void resetHeight(int position) {
        mHeightPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lets the pager create its pages, which registers their views.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        View page = mPageViews.get(mHeightPosition);
        if (page == null) {
            return;
        }
        page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
