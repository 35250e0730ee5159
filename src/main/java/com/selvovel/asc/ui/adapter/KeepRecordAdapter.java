/*
 * Binds service record rows with date, product, store and car text. An evaluation flag decides the
 * status label and whether the tv_status action is shown.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.KeepRecordBean;
import com.selvovel.asc.utils.DateUtil;

import java.util.List;

public class KeepRecordAdapter extends BaseQuickAdapter<KeepRecordBean.ListBean, BaseViewHolder> {
    public KeepRecordAdapter(int layoutResId, @Nullable List<KeepRecordBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, KeepRecordBean.ListBean item) {
        // When isIsEvaluate is true, the row shows the evaluated label and hides tv_status. When
        // it is false, the row shows the pending label and tv_status, whose click goes to the
        // adapter's item child listener.
        helper.setText(R.id.tv_time, DateUtil.getStrTime(item.getTime()))
                .setText(R.id.tv_keep_name, item.getProductName())
                .setText(R.id.tv_shop, item.getStoreName())
                .setText(R.id.tv_car, item.getCarInfo())
                .setText(R.id.tv_keep_status, item.isIsEvaluate() ? "已评价" : "待评价")
                .setVisible(R.id.tv_status, !item.isIsEvaluate())
                .addOnClickListener(R.id.tv_status);


    }
}
