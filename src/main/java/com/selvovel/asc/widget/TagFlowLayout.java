/*
 * Fills a FlowLayout with one view per adapter item and sends each view's clicks, with the item's
 * position, to a single listener.
 */
package com.selvovel.asc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selvovel.asc.ui.adapter.TagAdapter;

/**
 * FlowLayout whose tags come from a TagAdapter and report clicks.
 */
public class TagFlowLayout extends FlowLayout {

    /** A click on the tag at position. */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the tags with the adapter's views. */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        // Earlier tags are dropped first, so calling setAdapter again replaces the tags rather
        // than appending to them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // The listener field is read at click time, so a listener set after setAdapter still
            // receives clicks; the listener's boolean result is ignored.
            tag.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }
}
