/*
 * Lists recharge products with the first-purchase rebate, a period label and the base rebate
 * struck through as the original price.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.OrderProductBean;

import java.util.List;

public class SuboilAdapter extends BaseQuickAdapter<OrderProductBean.ListBean,BaseViewHolder>{
    public SuboilAdapter(int layoutResId, @Nullable List<OrderProductBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderProductBean.ListBean item) {
        // The span runs from 0 to the full length, so the "原价" prefix and "折" suffix are struck
        // too: a base rebate of 9.5 gives "原价9.5折", crossed out entirely.
        SpannableString spannableString = new SpannableString("原价" + item.getBaseRebate()+"折");
        spannableString.setSpan(new StrikethroughSpan(), 0,
                spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Unlike RechargeSelectAdapter, this adapter shows the first rebate whatever the buy
        // count.
        helper.setText(R.id.tv_recharge_num,item.getFirstRebate())
                .setText(R.id.tv_recharge_money,item.getPeriod().equals("1")?"即时充":item.getPeriod()+"个月")
                .setText(R.id.tv_dis,spannableString);

    }
}
