/*
 * Lists coupons with each product name, expiry date, spaced-out code, up to two brand chips and a
 * use button whose clicks go to the item-child click listener.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.TicketBean;
import com.selvovel.asc.utils.DateUtil;
import com.selvovel.asc.utils.RegexUtil;

import java.util.List;

public class TicketAdapter extends BaseQuickAdapter<TicketBean.ListBean,BaseViewHolder>{
    public TicketAdapter(int layoutResId, @Nullable List<TicketBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketBean.ListBean item) {
        // The code passes through RegexUtil.stringSpace before the "券码: " prefix is added, and the
        // expiry date is formatted by DateUtil.getYMD.
        helper.setText(R.id.tv_ticket_name,item.getProductName())
                .setText(R.id.tv_ticket_time,"有效期至:" + DateUtil.getYMD(item.getTime()))
                .setText(R.id.tv_ticket_code,"券码: "+ RegexUtil.stringSpace(item.getCode()))
                .addOnClickListener(R.id.tv_ticket_use);
        // At most two brand names are shown; when the list is null or empty, neither brand view is
        // shown (a recycled row may have shown another ticket's brands).
        if (item.getBrandNames()!=null && item.getBrandNames().size()>0){
            // Each chip gets the white button background with "机油" appended, so brand "X" displays
            // as "X机油". Elements are read through toString(), so any element type is accepted.
            helper.setBackgroundRes(R.id.tv_engio_one, R.drawable.shape_btn_white)
                    .setText(R.id.tv_engio_one,item.getBrandNames().get(0).toString()+"机油")
                    .setVisible(R.id.tv_engio_one,true);
            // With exactly one brand the second chip is hidden, so a reused row drops a second
            // brand it showed before.
            if (item.getBrandNames().size()>1){
                helper.setBackgroundRes(R.id.tv_engio_two, R.drawable.shape_btn_white)
                        .setText(R.id.tv_engio_two,item.getBrandNames().get(1).toString()+"机油")
                        .setVisible(R.id.tv_engio_two,true);
            }else{
                helper.setVisible(R.id.tv_engio_two,false);
            }
        }else{
            helper.setVisible(R.id.tv_engio_one,false).setVisible(R.id.tv_engio_two,false);
        }

    }
}
