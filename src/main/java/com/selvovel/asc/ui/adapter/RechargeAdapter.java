/*
 * Lists the user's fuel cards, showing each card number with a title and an icon picked by card
 * type.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.OilBean;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<OilBean.ListBean,BaseViewHolder> {
    public RechargeAdapter(int layoutResId, @Nullable List<OilBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilBean.ListBean item) {
        // Type 1 picks the first title and the sy marker icon. Every other type value, including 0
        // or unknown ones, falls to the second title and the sh marker.
        helper.setText(R.id.tv_oil_carNo,item.getCardNo())
                .setText(R.id.tv_oil_title,item.getType()==1?"中国石化":"中国石油")
                .setImageResource(R.id.iv_oil,item.getType()==1?
                        R.drawable.iv_marker_sy_unselect:
                        R.drawable.iv_marker_sh_unselect);

    }
}
