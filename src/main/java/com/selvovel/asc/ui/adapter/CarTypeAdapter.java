/*
 * Shows each car type entry from IndexCarTypeBean's nested lists as one row with its name.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.IndexCarTypeBean;

import java.util.List;

public class CarTypeAdapter extends BaseQuickAdapter<IndexCarTypeBean.ListBeanX.ListBean, BaseViewHolder> {

    /**
     * Takes entries of the innermost ListBean type directly; the layout needs an itemTvTitle view.
     */
    public CarTypeAdapter(int layoutResId, @Nullable List<IndexCarTypeBean.ListBeanX.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IndexCarTypeBean.ListBeanX.ListBean item) {
        // 设置itemName
        helper.setText(R.id.itemTvTitle,  item.getName());
    }

}
