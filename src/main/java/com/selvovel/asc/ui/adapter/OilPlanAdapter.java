/*
 * Binds oil plan rows with a period title, a formatted payment date and a payment value.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.OilPlanBean;
import com.selvovel.asc.utils.DateUtil;

import java.util.List;

public class OilPlanAdapter extends BaseQuickAdapter<OilPlanBean.ListBean, BaseViewHolder> {
    public OilPlanAdapter(int layoutResId, @Nullable List<OilPlanBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilPlanBean.ListBean item) {
        // maxPeriod 1 gives the instant label; otherwise period 3 gives 第3个月. tv_pop_money
        // receives the payment time formatted by DateUtil.getYMD, and tv_pop_time receives the
        // payment value as text.
        helper.setText(R.id.tv_pop_title, item.getMaxPeriod() == 1 ? "即时充" : "第" + item.getPeriod() + "个月")
                .setText(R.id.tv_pop_money, DateUtil.getYMD(item.getPaymentTime()))
                .setText(R.id.tv_pop_time, item.getPayment() + "");
    }
}
