/*
 * Shows each car brand as one row holding only its full name.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.CarPPBean;

import java.util.List;

public class CarBrandAdapter extends BaseQuickAdapter<CarPPBean, BaseViewHolder> {

    /**
     * layoutResId must name a layout with an itemTvTitle text view, because convert writes there
     * for every row.
     */
    public CarBrandAdapter(int layoutResId, @Nullable List<CarPPBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CarPPBean item) {
        // 设置itemName
        helper.setText(R.id.itemTvTitle,  item.getFullname());
    }

}
