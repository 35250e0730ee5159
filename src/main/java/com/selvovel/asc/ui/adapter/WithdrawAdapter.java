/*
 * Lists withdrawal requests, each titled "提现", with the amount shown as a deduction, its formatted
 * time and a status text picked by review state.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.WithdrawListBean;
import com.selvovel.asc.utils.DateUtil;
import com.selvovel.asc.utils.NumberUtils;

import java.util.List;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawListBean.ListBean,BaseViewHolder> {
    public WithdrawAdapter(int layoutResId, @Nullable List<WithdrawListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawListBean.ListBean item) {
        helper.setText(R.id.tv_detail_name,"提现")
                .setText(R.id.tv_detail_money, "-" + NumberUtils.getMoneyType(item.getAmount()))
                .setText(R.id.tv_detail_time, DateUtil.getStrTime(item.getTime()));
        // State -1 means review failed, 0 awaiting review and 1 paid out; any other value sets no
        // status text.
        switch (item.getState()) {
            case -1://审核失败
                helper.setText(R.id.tv_detail_status,"审核失败");
                break;
            case 0://审核中
                helper.setText(R.id.tv_detail_status, "等待审核");
                break;
            case 1://提现成功
                helper.setText(R.id.tv_detail_status, "提现成功");
                break;
        }
    }
}
