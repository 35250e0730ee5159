/*
 * Lists traffic violation records, one row per nested record, showing place, offence, points, fine
 * and date.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.ViolationRecordBean;

import java.util.List;

public class ViolationAdapter extends BaseQuickAdapter<ViolationRecordBean.ListBean.ListsBean,BaseViewHolder>{
    public ViolationAdapter(int layoutResId, @Nullable List<ViolationRecordBean.ListBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViolationRecordBean.ListBean.ListsBean item) {
        // Points and fine are wrapped in text, so fen 3 and money 200 show "扣3分" and "罚款200元". The
        // date string is shown as the record gives it, without formatting.
        helper.setText(R.id.tv_violation_address,item.getArea())
                .setText(R.id.tv_violation_title,item.getAct())
                .setText(R.id.tv_violation_num,"扣"+item.getFen()+"分")
                .setText(R.id.tv_violation_money,"罚款"+item.getMoney()+"元")
                .setText(R.id.tv_violation_time,item.getDate());

    }
}
