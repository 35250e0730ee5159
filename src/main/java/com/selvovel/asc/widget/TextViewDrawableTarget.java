/*
 * Receives an image loaded by Glide and shows it as the TextView's left compound drawable, keeping
 * whatever top, right and bottom drawables the view already has.
 */
package com.selvovel.asc.widget;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that puts the loaded image at the left of a TextView's text.
 */
public class TextViewDrawableTarget extends SimpleTarget<Drawable> {

    private final TextView mTextView;

    public TextViewDrawableTarget(TextView textView) {
        mTextView = textView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // setCompoundDrawables uses the bounds already set on each drawable, so they are set to
        // the image's intrinsic size first.
        resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
        Drawable[] drawables = mTextView.getCompoundDrawables();
        mTextView.setCompoundDrawablePadding(
                (int) (10 * mTextView.getResources().getDisplayMetrics().density + 0.5f));
        mTextView.setCompoundDrawables(resource, drawables[1], drawables[2], drawables[3]);
    }
}
