/*
 * Lists provinces in a RecyclerView, one ProvinceBean per row, with the row layout supplied by the
 * caller.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.ProvinceBean;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceBean,BaseViewHolder> {
    public ProvinceAdapter(int layoutResId, @Nullable List<ProvinceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProvinceBean item) {
        // The province name and its abbreviation are joined with no separator.
        holder.setText(R.id.tv_province,item.getProvince()+item.getAbbreviation());
    }
}
