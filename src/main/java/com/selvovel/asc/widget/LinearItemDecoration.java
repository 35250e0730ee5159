/*
 * Reserves and paints a horizontal divider below each list item. getItemOffsets and onDraw both
 * ask hasDivider, so the space reserved under an item and the bar drawn into it always agree.
 * onDraw then fills that space from the child's bottom edge, across the parent's width less its
 * padding and the two margins.
 */
package com.selvovel.asc.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider under each item of a vertical list: dividerHeight pixels of color, inset by marginLeft
 * and marginRight pixels. With skipLast the last item gets none.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerHeight;
    private final int mMarginLeft;
    private final int mMarginRight;
    private final boolean mSkipLast;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinearItemDecoration(int dividerHeight, int marginLeft, int marginRight, int color, boolean skipLast) {
        mDividerHeight = dividerHeight;
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
        mSkipLast = skipLast;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * An item being removed or not yet bound has no adapter position, so it gets no divider.
     * Otherwise, with skipLast set in a list of 5 items, positions 0 to 3 get a divider and
     * position 4 does not.
     */
    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        return !mSkipLast || position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent, state) ? mDividerHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mMarginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // translationY is added so the divider moves with its item during item animations
            // instead of staying at the laid-out place.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
