/*
 * Adapts a list of CarListBean items to rows inflated from the given layout; convert writes
 * nothing into them, so each row shows only what its layout defines.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.mvp.model.bean.CarListBean;

import java.util.List;

public class KeepCarAdapter extends BaseQuickAdapter<CarListBean, BaseViewHolder> {
    public KeepCarAdapter(int layoutResId, @Nullable List<CarListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListBean item) {

    }
}
