/*
 * Binds each TModel's text into the car-number view of the layout the caller passes.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.TModel;

import java.util.List;

public class TestDataAdapter extends BaseQuickAdapter<TModel,BaseViewHolder> {
    public TestDataAdapter(int layoutResId,@Nullable List<TModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TModel item) {
        helper.setText(R.id.tv_car_num, item.getTxt());
    }
}
