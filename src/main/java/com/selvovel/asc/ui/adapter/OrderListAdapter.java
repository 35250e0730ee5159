/*
 * Shows a user's orders as rows, each with its card info, an amount line, a date line and a status
 * coloured by order state. convert clears the title first, then one branch per state from -1 to 2
 * fills money, time and status. Only the in-progress branch fills the title.
 */
package com.selvovel.asc.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.OrderListBean;
import com.selvovel.asc.utils.DateUtil;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.ListBean,BaseViewHolder>{
    public OrderListAdapter(int layoutResId, @Nullable List<OrderListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean item) {
        // Only in-progress orders show a title; a recycled row drops the one it showed.
        helper.setText(R.id.tv_order_name,item.getCardInfo()).setText(R.id.tv_order_title, "");
        // States are -1 cancelled (grey), 0 awaiting payment (red), 1 in progress (blue) and 2
        // completed (black). A state outside this range sets only the name and the cleared title.
        switch (item.getState()) {
            case -1://已取消
                // Period 1 is a one-off recharge and any other period a monthly plan: payment 100
                // with period 1 gives "即时充100元", and with period 12 it gives "每月充值100元".
                helper.setText(R.id.tv_order_money,
                        item.getPeriod()==(1)?("即时充"+item.getPayment()+"元"):("每月充值"+item.getPayment()+"元"))
                        .setText(R.id.tv_order_time,"下单时间:" + DateUtil.getYMD(item.getTime()))
                        .setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.colorGrid))
                        .setText(R.id.tv_order_status,"已取消");
                break;
            case 0://待付款
                helper.setText(R.id.tv_order_money,
                        item.getPeriod()==(1)?("即时充"+item.getPayment()+"元"):("每月充值"+item.getPayment()+"元"))
                        .setText(R.id.tv_order_time,"下单时间:" + DateUtil.getYMD(item.getTime()))
                        .setTextColor(R.id.tv_order_status,Color.RED)
                        .setText(R.id.tv_order_status,"等待付款");
                break;
             case 1://进行中
                 helper.setText(R.id.tv_order_money,
                         item.getPeriod()==(1)?("即时充"+item.getPayment()+"元"):("每月充值"+item.getPayment()+"元"))
                         .setText(R.id.tv_order_title,
                                 item.getPeriod()==(1)?("待充油"):("待充油"+item.getFinishPeriod()+"/"+item.getPeriod()))
                         .setText(R.id.tv_order_time,"下次充值:" + DateUtil.getYMD(item.getTime()))
                         .setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.colorBlue))
                         .setText(R.id.tv_order_status,"进行中");
                break;
            case 2://已完成
                helper.setText(R.id.tv_order_money,
                        item.getPeriod()==(1)?("即时充"+item.getPayment()+"元"):("每月充值"+item.getPayment()+"元"))
                        .setText(R.id.tv_order_time,"完成时间:" + DateUtil.getStrTime(item.getTime()))
                        .setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.tvBlack))
                        .setText(R.id.tv_order_status,"已完成");
                break;
        }
    }
}
