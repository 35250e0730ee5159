/*
 * Immutable holder of one title string, returned unchanged by getTitle.
 */
package com.selvovel.asc.widget;

/**
 * One line shown by AutoVerticalView.setViews.
 */
public class AutoVerticalViewData {

    private final String title;

    public AutoVerticalViewData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
