/**
 * Stand-in for the StickyDecoration library (not served by any registry): draws a group header
 * (the group name on a light bar) above the first item of each group of a vertical list, and keeps
 * the current group's header stuck at the top while scrolling. Items with the same name as the
 * item before them belong to its group.
 */
package com.gavin.com.library;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.gavin.com.library.listener.GroupListener;

public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final GroupListener mGroupListener;
    private final int mGroupHeight;
    private final int mTextSideMargin;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private StickyDecoration(Builder builder) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        mGroupListener = builder.groupListener;
        mGroupHeight = (int) (30 * density);
        mTextSideMargin = builder.textSideMargin >= 0 ? builder.textSideMargin : (int) (10 * density);
        mBackgroundPaint.setColor(0xFFF2F2F2);
        mTextPaint.setColor(0xFF666666);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, Resources.getSystem().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = mGroupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = mGroupListener.getGroupName(position);
            if (name == null) {
                continue;
            }
            int bottom;
            if (i == 0) {
                // Stuck at the top; pushed up by the next group's header.
                bottom = Math.max(mGroupHeight, child.getTop());
                boolean lastOfGroup = position + 1 < state.getItemCount()
                        && !TextUtils.equals(name, mGroupListener.getGroupName(position + 1));
                if (lastOfGroup && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
            } else if (isFirstInGroup(position)) {
                bottom = child.getTop();
            } else {
                continue;
            }
            int top = bottom - mGroupHeight;
            c.drawRect(left, top, right, bottom, mBackgroundPaint);
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            float baseline = top + (mGroupHeight - metrics.bottom - metrics.top) / 2f;
            c.drawText(name, left + mTextSideMargin, baseline, mTextPaint);
        }
    }

    private boolean isFirstInGroup(int position) {
        String name = mGroupListener.getGroupName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !TextUtils.equals(name, mGroupListener.getGroupName(position - 1));
    }

    public static class Builder {
        private final GroupListener groupListener;
        private int textSideMargin = -1;

        private Builder(GroupListener groupListener) {
            this.groupListener = groupListener;
        }

        public static Builder init(GroupListener groupListener) {
            return new Builder(groupListener);
        }

        /** Left offset (px) of the group name. */
        public Builder setTextSideMargin(int textSideMargin) {
            this.textSideMargin = textSideMargin;
            return this;
        }

        public StickyDecoration build() {
            return new StickyDecoration(this);
        }
    }
}
