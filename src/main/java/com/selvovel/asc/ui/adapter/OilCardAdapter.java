/*
 * Binds oil card rows: card number, a brand label and icon chosen by type, and a background,
 * marker and delete button chosen by the sub flag.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.OilBean;

import java.util.List;

public class OilCardAdapter extends BaseQuickAdapter<OilBean.ListBean, BaseViewHolder> {
    public OilCardAdapter(int layoutResId, @Nullable List<OilBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilBean.ListBean item) {
        // Type 1 selects the first label and ic_base_sh, and any other type selects the second. A
        // sub card gets bg_lm whatever its type, shows tv_lm and hides iv_delete, so type 2 with
        // sub false gives bg_new_oil_sy and a visible delete.
        helper.setText(R.id.tv_card_num, item.getCardNo())
                .setText(R.id.tv_card_type, item.getType() == 1 ? "中国石化" : "中国石油")
                .setVisible(R.id.tv_lm, item.isSub())
                .setBackgroundRes(R.id.rl_bg_oil, item.getType() == 1 ? item.isSub() ? R.drawable.bg_lm : R.drawable.bg_new_oil_sh : (item.isSub() ? R.drawable.bg_lm : R.drawable.bg_new_oil_sy))
                .setImageResource(R.id.iv_card, item.getType() == 1 ? R.mipmap.ic_base_sh : R.mipmap.ic_base_sy)
                .setVisible(R.id.iv_delete, !item.isSub())
                .addOnClickListener(R.id.iv_delete);
    }
}
