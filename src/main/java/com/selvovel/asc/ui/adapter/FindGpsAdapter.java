/*
 * Fills each nearby shop row with its name, address, distance text and one or two fuel-name tags
 * from a comma-separated list. The go button is routed to the child-click listener.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.BaseNearShopBean;
import com.selvovel.asc.utils.BigDecimalUtils;

import java.util.List;

public class FindGpsAdapter extends BaseQuickAdapter<BaseNearShopBean,BaseViewHolder> {


    public FindGpsAdapter(int layoutResId, @Nullable List<BaseNearShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseNearShopBean item) {
        // Score and order count are built as HTML font spans and set through Html.fromHtml, and
        // the same chain then hides that view.
        String evaluate = "<font color=\"#B7B7B7\">总评分:</font><font color=\"#4395F7\">" + item.getScore() + "</font><font color=\"#B7B7B7\">|总订单:</font><font color=\"#4395F7\">" + item.getKeepNum() + "</font>";
        // oiNames[0] exists even for an empty string, which splits to one empty name. For example,
        // "a,b" gives two tags, while "a,b,c" shows only the first two.
        String[] oiNames = item.getOilNames().split(",");
        helper.setText(R.id.tv_gps_name, item.getName())
                .addOnClickListener(R.id.tv_gps_go)
                .setText(R.id.tv_gps_address, item.getAddress())
                .setText(R.id.tv_gps_distance, "距离"+BigDecimalUtils.div(item.getDistance(), "1000", 2) + "千米")
                .setText(R.id.tv_gps_evaluate, Html.fromHtml(evaluate))
                .setVisible(R.id.tv_gps_evaluate,false)
                .setText(R.id.engine_one,oiNames[0])
                .setBackgroundRes(R.id.engine_one, R.drawable.shape_btn_yellow);
        // The second tag is filled only when the comma split gave more than one name, and emptied
        // otherwise.
        if (oiNames.length>1){
            helper.setBackgroundRes(R.id.engine_two, R.drawable.shape_btn_yellow)
                    .setText(R.id.engine_two,oiNames[1]);
        } else {
            helper.setBackgroundRes(R.id.engine_two, 0).setText(R.id.engine_two, "");
        }
    }
}
