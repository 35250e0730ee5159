/*
 * Shows a plain list of strings, one per row, in the content view of the layout the caller passes;
 * each element must be non-null because toString is called on it.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;

import java.util.List;

public class keepRecordDetailAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public keepRecordDetailAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_keep_content,item.toString());

    }
}
