/*
 * Binds BaseNearShopBean rows with name, address, a rating line and head image, without the
 * distance or oil labels shown elsewhere for the same bean.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.BaseNearShopBean;

import java.util.List;

/*******
 * 保养订单 item适配器
 ********/
public class KeepOrderDetailAdapter extends BaseQuickAdapter<BaseNearShopBean, BaseViewHolder> {
    public KeepOrderDetailAdapter(int layoutResId, @Nullable List<BaseNearShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseNearShopBean item) {
        // The score string is parsed to a double first, so "4" shows as 4.0, and a null or
        // non-numeric score throws while the row binds.
        String evaluate = "<font color=\"#B7B7B7\">总评分:</font>" +
                "<font color=\"#4395F7\">" + Double.parseDouble(item.getScore()) + "</font>" +
                "<font color=\"#B7B7B7\">|总订单:</font>" +
                "<font color=\"#4395F7\">" + item.getKeepNum() + "</font>";
        // The rating text is set and then hidden with setVisible(false), so the view stays in the
        // layout without being seen.
        helper.setText(R.id.tv_gps_name, item.getName()).setText(R.id.tv_gps_address, item.getAddress()).setText(R.id.tv_gps_evaluate, Html.fromHtml(evaluate))
                .setVisible(R.id.tv_gps_evaluate, false);
        Glide.with(mContext).load(item.getHeadImg()).into((AppCompatImageView) helper.getView(R.id.iv_head));
    }

}
