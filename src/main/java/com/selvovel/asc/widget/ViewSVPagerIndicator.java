package com.selvovel.asc.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of the shop detail page, whose pager is a CustomSVViewPager inside a scroll view.
 * It behaves exactly like ViewPagerIndicator; the page's height is reset by the screen in its
 * PageChangeListener.
 */
public class ViewSVPagerIndicator extends ViewPagerIndicator {

    public ViewSVPagerIndicator(Context context) {
        super(context);
    }

    public ViewSVPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
