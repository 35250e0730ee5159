/*
 * Lists balance changes, showing each entry's memo, its formatted time and an amount signed by
 * whether it was added or taken away.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.PropetryDetailBean;
import com.selvovel.asc.utils.DateUtil;
import com.selvovel.asc.utils.NumberUtils;

import java.util.List;

public class PropetryAdapter extends BaseQuickAdapter<PropetryDetailBean.ListBean,BaseViewHolder> {
    public PropetryAdapter(int layoutResId, @Nullable List<PropetryDetailBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropetryDetailBean.ListBean item) {
       // The sign comes only from isIsAdd, not from the amount: an added entry shows "+" before
       // the amount formatted by NumberUtils.getMoneyType, and any other entry shows "-".
       helper.setText(R.id.tv_property_name,item.getMemo())
               .setText(R.id.tv_time, DateUtil.getStrTime(item.getTime()))
               .setText(R.id.tv_property_money,(item.isIsAdd()?"+":"-")
                       + NumberUtils.getMoneyType(item.getAmount()));

    }
}
