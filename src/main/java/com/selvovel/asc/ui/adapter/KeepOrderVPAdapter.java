/*
 * Binds order rows: order number, product name, formatted amount and completion count. It then
 * maps the numeric order state to a status label, showing the pay view for pending orders and
 * hiding it for the other listed states.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.KeepOrderListBean;
import com.selvovel.asc.utils.NumberUtils;

import java.util.List;

/*******
 * 保养订单 ViewPager Adapter
 *******/
public class KeepOrderVPAdapter extends BaseQuickAdapter<KeepOrderListBean.ListBean, BaseViewHolder> {
    public KeepOrderVPAdapter(int layoutResId, @Nullable List<KeepOrderListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeepOrderListBean.ListBean item) {
        helper.setText(R.id.tv_order_id, "订单号：" + item.getOrderNo())
                .setText(R.id.tv_keep_name, item.getName())
                .setText(R.id.tv_keep_money, NumberUtils.getMoneyType(item.getAmount()))
                .setText(R.id.tv_num, item.getNum() + "次"); //完成次数
        // State 1 is paid, 0 is awaiting payment, -1 is cancelled and 3 is refunded. Any other
        // value matches no case, so tv_status and tv_pay keep whatever the layout or a previous
        // bind left in this recycled row.
        switch (item.getState()) {
            case 1: helper.setText(R.id.tv_status, "已支付").setVisible(R.id.tv_pay,false);
                break;
            case 0: helper.setText(R.id.tv_status, "待付款").setVisible(R.id.tv_pay,true);
                break;
            case -1: helper.setText(R.id.tv_status, "已取消").setVisible(R.id.tv_pay,false);
                break;
            case 3: helper.setText(R.id.tv_status, "已退款").setVisible(R.id.tv_pay,false);
                break;
        }
    }

}
