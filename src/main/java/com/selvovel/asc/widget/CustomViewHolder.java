package com.selvovel.asc.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;

/**
 * Banner page: an image loaded by Glide from the page's URL, cropped to fill the banner. Created
 * per page by {@code setPages(imgs, CustomViewHolder::new)}.
 */
public class CustomViewHolder implements BannerViewHolder<String> {

    @Override
    public View createView(Context context, int position, String data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(data).into(imageView);
        return imageView;
    }
}
