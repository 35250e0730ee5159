/*
 * Computes each RecyclerView card's width and margins from the screen width and two dp settings,
 * so one card fills the middle and its neighbours show at the edges. onBindViewHolder is meant to
 * be called from an adapter's bind step for every item. The setters only change the stored dp
 * values, so they affect items bound after the call.
 */
package com.selvovel.asc.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.ScreenUtil;

/**
 * 根据设置的参数,动态设置pageritem的宽度
 */
public class AdapterMeasureHelper {
    /**
     * card左右边距 默认15dp
     */
    private int mPagePadding = 15;
    /**
     * 左右两边预留宽度,默认40dp
     */
    private int mShowLeftCardWidth = 40;

    public AdapterMeasureHelper() {
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        /**
         * 设置item的宽高
         * 宽度等于 : screenWidth  - 2 * (边距 + 预留宽度)
         */
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Example: a 1080px screen at density 3 with the defaults gives 2 * (15 + 40) = 110dp =
        // 330px, so the card is 750px wide.
        layoutParams.width = ScreenUtil.getScreenWidth(itemView.getContext())
                - ScreenUtil.dip2px(itemView.getContext(), 2 * (mPagePadding + mShowLeftCardWidth));
        itemView.setLayoutParams(layoutParams);

        /**
         * 根据不同的position设置不同的margin,首尾两项额外预留宽度.
         */
        int padding = ScreenUtil.dip2px(itemView.getContext(), mPagePadding);
        int leftMargin;
        int rightMargin;
        // Only the first item gets the wide left margin, so it can sit centred with room on its
        // left.
        if (position == 0) {
            leftMargin = ScreenUtil.dip2px(itemView.getContext(), mShowLeftCardWidth) + padding;
        } else {
            // This is a raw pixel value, not converted from dp like the edge margins.
            leftMargin = 20;
        }

        // With a single item, position 0 is also itemCount - 1, so that item gets the wide margin
        // on both sides.
        if (position == itemCount - 1) {
            rightMargin = ScreenUtil.dip2px(itemView.getContext(), mShowLeftCardWidth) + padding;
        } else {
            rightMargin = 20;
        }
        LogUtils.e("LeftMargin" + leftMargin + "rightMarin" + rightMargin);
        /**
         * 设置view的margin
         */
        setViewMargin(itemView, leftMargin, padding, rightMargin, 0);
    }

    /**
     * 设置view的margin,仅在有变化时更新
     */
    private void setViewMargin(View itemView, int left, int top, int right, int bottom) {
        // The cast relies on RecyclerView.LayoutParams being a MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Skipping unchanged margins avoids calling setLayoutParams, which would request another
        // layout on every rebind.
        if (params.leftMargin != left || params.topMargin != top || params.rightMargin != right || params.bottomMargin != bottom) {
            params.setMargins(left, top, right, bottom);
            itemView.setLayoutParams(params);
        }
    }

    /**
     * 设置卡片的padding
     */
    public void setPagePadding(int padding) {
        mPagePadding = padding;
    }

    /**
     * 设置左右两边预留宽度
     */
    public void setShowLeftCardWidth(int width) {
        mShowLeftCardWidth = width;
    }
}
