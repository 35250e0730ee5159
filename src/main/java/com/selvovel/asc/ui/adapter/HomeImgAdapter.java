/*
 * Shows one image per InformBean.ListBean row: BaseQuickAdapter inflates the given layout for each
 * item and calls convert, which hands the item's image address to Glide.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.InformBean;

import java.util.List;

public class HomeImgAdapter extends BaseQuickAdapter<InformBean.ListBean, BaseViewHolder> {
    public HomeImgAdapter(int layoutResId, @Nullable List<InformBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformBean.ListBean item) {
        // The cast requires iv_img in the row layout to be an AppCompatImageView, and Glide is
        // tied to the adapter's mContext.
        Glide.with(mContext).load(item.getImg()).into((AppCompatImageView) helper.getView(R.id.iv_img));
    }
}
