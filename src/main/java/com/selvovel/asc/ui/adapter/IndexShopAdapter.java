/*
 * Binds BaseNearShopBean rows: convert fills the shop name, distance with address, an HTML rating
 * line and up to two oil labels, then loads the head image with Glide. Both oil slots are written
 * on each bind, so a row recycled from another shop never keeps that shop's labels.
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
import com.selvovel.asc.utils.BigDecimalUtils;

import java.util.List;

public class IndexShopAdapter extends BaseQuickAdapter<BaseNearShopBean, BaseViewHolder> {
    public IndexShopAdapter(int layoutResId, @Nullable List<BaseNearShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseNearShopBean item) {
        // "A,B" gives two oil names and "A" gives one, so engine_two is only filled when a second
        // name exists, and emptied otherwise.
        String[] oilNames = item.getOilNames().split(",");
        String evaluate = "<font color=\"#B7B7B7\">总评分:</font>" +
                "<font color=\"#4395F7\">" + item.getScore() + "</font>" +
                "<font color=\"#B7B7B7\">|总订单:</font>" +
                "<font color=\"#4395F7\">" + item.getKeepNum() + "</font>";

        // The distance and the divisor "1000" go to BigDecimalUtils.div with 2, and the result is
        // labelled km before the address. The rating line is built as HTML and set, but
        // setVisible(false) then hides that view.
        helper.setText(R.id.tv_gps_name, item.getName()).setText(R.id.tv_gps_address, "距离" + BigDecimalUtils.div(item.getDistance(), "1000", 2) + "km" + "    " + item.getAddress())
                .setText(R.id.tv_gps_evaluate, Html.fromHtml(evaluate))
                .setVisible(R.id.tv_gps_evaluate, false).setBackgroundRes(R.id.engine_one, R.drawable.shape_btn_yellow).setText(R.id.engine_one, oilNames[0] + "机油");
        // split drops trailing empty strings, so "A," gives one name and engine_two is cleared. An
        // empty oil names string gives [""], so engine_one shows only the 机油 suffix.
        if (oilNames.length > 1)
            helper.setText(R.id.engine_two, oilNames[1] + "机油").setBackgroundRes(R.id.engine_two, R.drawable.shape_btn_yellow);
        else
            helper.setText(R.id.engine_two, "").setBackgroundRes(R.id.engine_two, 0);

        // The cast requires iv_head in the row layout to be an AppCompatImageView.
        Glide.with(mContext).load(item.getHeadImg()).into((AppCompatImageView) helper.getView(R.id.iv_head));
    }

}
