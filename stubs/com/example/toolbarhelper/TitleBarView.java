/**
 * Stand-in for the title bar widget of the app's local "toolbarhelper" module (no
 * artifact exists): a 48dp bar with a left text/icon, a centred main title and, on the right, a
 * text/icon followed by image actions. All setters return the bar for chaining.
 */
package com.example.toolbarhelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends FrameLayout {

    private final TextView mLeftText;
    private final TextView mTitleMain;
    private final LinearLayout mRightLayout;
    private final TextView mRightText;
    private int mActionPadding;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        setMinimumHeight(dp(48));

        mLeftText = newText(context, 15, Color.parseColor("#333333"));
        mLeftText.setPadding(padding, 0, padding, 0);
        mLeftText.setCompoundDrawablePadding(dp(4));
        addView(mLeftText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleMain = newText(context, 18, Color.parseColor("#333333"));
        mTitleMain.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleMain.setSingleLine(true);
        mTitleMain.setEllipsize(TextUtils.TruncateAt.END);
        mTitleMain.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels / 2);
        addView(mTitleMain, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(mRightLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        mRightText = newText(context, 15, Color.parseColor("#333333"));
        mRightText.setPadding(padding, 0, padding, 0);
        mRightText.setCompoundDrawablePadding(dp(4));
        mRightLayout.addView(mRightText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TitleBarView setTitleMainText(CharSequence title) {
        mTitleMain.setText(title);
        return this;
    }

    /** Icon on the left (e.g. a back arrow). */
    public TitleBarView setLeftTextDrawable(int resId) {
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(View.OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setLeftVisible(boolean visible) {
        mLeftText.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBarView setRightText(CharSequence text) {
        mRightText.setText(text);
        return this;
    }

    public TitleBarView setRightTextColor(int color) {
        mRightText.setTextColor(color);
        return this;
    }

    /** Icon of the right text. */
    public TitleBarView setRightTextDrawable(int resId) {
        mRightText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(View.OnClickListener listener) {
        mRightText.setOnClickListener(listener);
        return this;
    }

    /** Shows or hides the whole right side (text and actions). */
    public TitleBarView setRightVisible(boolean visible) {
        mRightLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** Horizontal padding (px) of each action view, also for the ones already added. */
    public TitleBarView setActionPadding(int padding) {
        mActionPadding = padding;
        for (int i = 1; i < mRightLayout.getChildCount(); i++) {
            View action = mRightLayout.getChildAt(i);
            action.setPadding(padding, action.getPaddingTop(), padding, action.getPaddingBottom());
        }
        return this;
    }

    /** Adds an action after the right text (and after the actions added before). */
    public TitleBarView addRightAction(ImageAction action) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(action.drawable);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setPadding(mActionPadding, 0, mActionPadding, 0);
        view.setOnClickListener(action.listener);
        mRightLayout.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** An icon action for the right side. */
    public class ImageAction {
        private final int drawable;
        private final View.OnClickListener listener;

        public ImageAction(int drawable, View.OnClickListener listener) {
            this.drawable = drawable;
            this.listener = listener;
        }
    }

    private TextView newText(Context context, int sp, int color) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(color);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
