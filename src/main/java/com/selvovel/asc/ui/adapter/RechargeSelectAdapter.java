/*
 * Shows recharge products as a selectable grid in which one row, chosen by position, is
 * highlighted. Callers set bgPossion to the selected layout position, and convert compares each
 * row against it when binding, so a new selection shows only on rows bound after the change. Each
 * row also shows a rebate, a period label and an optional tag image.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.OrderProductBean;

import java.util.List;

public class RechargeSelectAdapter extends BaseQuickAdapter<OrderProductBean.ListBean,BaseViewHolder>{

    /**
     * Layout position of the highlighted row; it starts at 0, so the first row is highlighted
     * until a caller sets another.
     */
    private int bgPossion;

    private boolean subCar;

    public boolean isSubCar() {
        return subCar;
    }

    public void setSubCar(boolean subCar) {
        this.subCar = subCar;
    }

    public int getBgPossion() {
        return bgPossion;
    }

    public void setBgPossion(int bgPossion) {
        this.bgPossion = bgPossion;
    }

    public RechargeSelectAdapter(int layoutResId, @Nullable List<OrderProductBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderProductBean.ListBean item) {
        // First-time buyers (buyCount 0) see firstRebate and others see rebate. The period is a
        // string and must be non-null: "1" reads as an instant recharge and "6" as "6个月".
        helper.setText(R.id.tv_recharge_num,(item.getBuyCount()==0?item.getFirstRebate():item.getRebate()))
                .setText(R.id.tv_recharge_money,item.getPeriod().equals("1")?"即时充":item.getPeriod()+"个月");
        // A first purchase of the instant product always shows the first-purchase tag. In every
        // other case the coupon tag appears only when getTag() is non-zero.
        if (item.getPeriod().equals("1") && item.getBuyCount() == 0){
            helper.setImageResource(R.id.iv_tag,R.mipmap.ic_tag_first)
                    .setVisible(R.id.iv_tag,item.getBuyCount()==0);
        }else if (item.getPeriod().equals("1") && item.getBuyCount() != 0){
            helper.setVisible(R.id.iv_tag,item.getTag()!=0)
                    .setImageResource(R.id.iv_tag,R.drawable.ic_coupon_tag);
        }else{
            helper.setVisible(R.id.iv_tag,item.getTag()!=0)
                    .setImageResource(R.id.iv_tag,R.drawable.ic_coupon_tag);
        }
        if (getBgPossion() == helper.getLayoutPosition()){//选中
            helper.setVisible(R.id.iv_oil_select,true)
                    .setBackgroundRes(R.id.rl_item, R.drawable.shape_flow_selected);

        }else{//未选中
            helper.setVisible(R.id.iv_oil_select,false)
                    .setBackgroundRes(R.id.rl_item,R.drawable.shape_flow_unselected);
        }
    }
}
