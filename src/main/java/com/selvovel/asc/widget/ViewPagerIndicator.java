/*
 * Keeps a row of tab titles in step with a ViewPager. The listener that setViewPager registers
 * feeds scroll and highlight, which store the line's offset and the selected index, and forwards
 * each event to the optional PageChangeListener. onMeasure sets the tab width that scroll and
 * dispatchDraw both use, and dispatchDraw paints the line over the children. Titles can be set
 * before or after the pager, because setTabItemTitles reapplies the stored selection.
 */
package com.selvovel.asc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.asc.R;

import java.util.List;

/**
 * Tab row for a ViewPager: one title per page, visibleTabCount of them across the width, with a
 * line under the current one that follows the pager's scrolling. Tapping a title shows its page.
 */
public class ViewPagerIndicator extends LinearLayout {

    /** The pager's page changes, passed on from the indicator. */
    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final int DEFAULT_VISIBLE_COUNT = 4;
    /** Width of the line as a share of a tab's width. */
    private static final float LINE_RATIO = 1 / 3f;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mLineHeight;
    private int mVisibleTabCount = DEFAULT_VISIBLE_COUNT;
    private int mTabWidth;
    /**
     * The line's x in pixels from the first tab's left edge, in content coordinates, so it moves
     * with the row when it scrolls.
     */
    private float mLineOffset;
    /**
     * The last index passed to highlight, kept so that titles set later get the right colors.
     */
    private int mSelected;
    private ViewPager mViewPager;
    private PageChangeListener mListener;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mLinePaint.setColor(getResources().getColor(R.color.colorMain));
        // 2dp converted to whole pixels, rounded to nearest: at density 2.75 it is 5.5 + 0.5,
        // which gives 6.
        mLineHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setVisibleTabCount(int count) {
        // Kept at least 1 so onMeasure never divides by zero.
        mVisibleTabCount = Math.max(1, count);
        requestLayout();
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(v -> {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 is only a starting value; onMeasure gives each tab its real width before the
            // row is measured.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        }
        highlight(mSelected);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        mListener = listener;
    }

    /** Follows pager, starting at page position. */
    public void setViewPager(ViewPager pager, int position) {
        mViewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float offset, int offsetPixels) {
                scroll(pos, offset);
                if (mListener != null) {
                    mListener.onPageScrolled(pos, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int pos) {
                highlight(pos);
                if (mListener != null) {
                    mListener.onPageSelected(pos);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Selects the starting page and places the highlight and the line on it directly, without
        // waiting for a pager event.
        pager.setCurrentItem(position);
        highlight(position);
        scroll(position, 0);
    }

    private void highlight(int position) {
        mSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(getResources().getColor(
                        i == position ? R.color.colorMain : R.color.tvBlack));
            }
        }
    }

    /** Moves the line to page position + offset, scrolling the row when it has more tabs than fit. */
    private void scroll(int position, float offset) {
        // Example: with mTabWidth 200, position 1 and offset 0.5, the line starts 300 pixels in,
        // halfway between tabs 1 and 2.
        mLineOffset = mTabWidth * (position + offset);
        int hidden = getChildCount() - mVisibleTabCount;
        if (hidden > 0) {
            // Keeps the current tab second from the right, clamped between no scroll and the
            // number of hidden tabs. With 6 tabs and 4 visible, hidden is 2; at position 3, first
            // is 3 - 2 = 1, so the row scrolls one tab width; at position 5, 5 - 2 = 3 is clamped
            // to 2.
            float first = Math.min(Math.max(position + offset - (mVisibleTabCount - 2), 0), hidden);
            scrollTo((int) (first * mTabWidth), 0);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            // Tabs share the inner width by integer division, so 1080 pixels with 4 visible gives
            // 270 each. With fixed widths and weight 0, tabs past the visible count lie beyond the
            // right edge, where scrollTo reaches them.
            mTabWidth = width / mVisibleTabCount;
            for (int i = 0; i < getChildCount(); i++) {
                LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                lp.width = mTabWidth;
                lp.weight = 0;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mViewPager != null) {
            // Places the line and the row's scroll again once the sizes are known, since mTabWidth
            // may have changed during measuring.
            scroll(mViewPager.getCurrentItem(), 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // There is nothing to draw before tabs exist or before the first measure has set a width.
        if (getChildCount() == 0 || mTabWidth == 0) {
            return;
        }
        float lineWidth = mTabWidth * LINE_RATIO;
        // Centers the line in its tab: a 270-pixel tab gets a 90-pixel line starting 90 pixels
        // into the tab.
        float left = getPaddingLeft() + mLineOffset + (mTabWidth - lineWidth) / 2;
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - mLineHeight, left + lineWidth, bottom, mLinePaint);
    }
}
