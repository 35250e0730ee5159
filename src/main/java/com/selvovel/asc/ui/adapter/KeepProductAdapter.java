/*
 * Binds product rows: name, a vehicle price band taken from the apply value, the formatted price,
 * sold count, an optional tag badge, up to two oil brand labels and the head image. The buy button
 * is registered as a child click, so the screen's item child listener receives its taps.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.KeepProduct;
import com.selvovel.asc.utils.NumberUtils;

import java.util.List;

/**
 * 保养产品适配器
 */
public class KeepProductAdapter extends BaseQuickAdapter<KeepProduct.ListBean, BaseViewHolder> {
    private int tag;

    public KeepProductAdapter(int layoutResId, @Nullable List<KeepProduct.ListBean> data, int tag) {
        super(layoutResId, data);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, KeepProduct.ListBean item) {
        // apply is compared against 150000 and then 300000. A value of 120000 gives the lowest
        // band, 150000 and 200000 give the middle band, and 300000 or more gives the top band.
        String price = item.getApply() < 150000 ? "15万以下车型" : item.getApply() < 300000 ? "15万-30万车型" : "30万以上车型";

        // tv_tag shows whenever the item's tag is non-zero, and tv_coupon_money shows num1
        // formatted by NumberUtils.getMoneyType.
        helper.setText(R.id.tv_coupon_name, item.getName())
                .setText(R.id.tv_coupon_price, price)
                .setText(R.id.tv_coupon_money, NumberUtils.getMoneyType(item.getNum1()))
                .setText(R.id.tv_count, "已售" + item.getCount())
                .setVisible(R.id.tv_tag, item.getTag() != 0)
                .addOnClickListener(R.id.tv_shop_buy);
        // At most the first two oil brands are shown, each with the yellow background; a slot with
        // no brand is cleared (a recycled row may have shown another product's brands).
        if (item.getOilList().size() > 0) {
            helper.setBackgroundRes(R.id.engine_one, R.drawable.shape_btn_yellow)
                    .setText(R.id.engine_one, item.getOilList().get(0).getBrandName() + "机油");
            if (item.getOilList().size() > 1) {
                helper.setBackgroundRes(R.id.engine_two, R.drawable.shape_btn_yellow).setText(R.id.engine_two, item.getOilList().get(1).getBrandName() + "机油");
            } else {
                helper.setBackgroundRes(R.id.engine_two, 0).setText(R.id.engine_two, "");
            }
        } else {
            helper.setBackgroundRes(R.id.engine_one, 0).setText(R.id.engine_one, "")
                    .setBackgroundRes(R.id.engine_two, 0).setText(R.id.engine_two, "");
        }
        // Here iv_head only needs to be an ImageView for the cast to succeed.
        Glide.with(mContext).load(item.getHeadImg()).into((ImageView) helper.getView(R.id.iv_head));
    }
}
