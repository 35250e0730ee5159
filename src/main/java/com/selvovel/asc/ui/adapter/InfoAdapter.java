/*
 * Binds information rows: each item's name, content title and time go into three text views, and
 * its image goes into iv_info through Glide.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.InformBean;
import com.selvovel.asc.utils.DateUtil;

import java.util.List;

public class InfoAdapter extends BaseQuickAdapter<InformBean.ListBean, BaseViewHolder> {
    public InfoAdapter(int layoutResId, @Nullable List<InformBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, InformBean.ListBean item) {
        // The raw time value is formatted by DateUtil.getStrTime before display, and the calls
        // chain because each setText returns the same holder.
        helper.setText(R.id.tv_info_title, item.getName())
                .setText(R.id.tv_info_content, item.getContentTitle())
                .setText(R.id.tv_info_time, DateUtil.getStrTime(item.getTime()));
        Glide.with(mContext).load(item.getImg()).into((AppCompatImageView) helper.getView(R.id.iv_info));
    }
}
