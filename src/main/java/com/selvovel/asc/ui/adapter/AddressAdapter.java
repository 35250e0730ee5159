/*
 * Binds each address entry to one list row, showing name with mobile, area with street, a default
 * tag and a tappable replace control.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean.ListBean, BaseViewHolder> {

    public AddressAdapter(int layoutResId, @Nullable List<AddressBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.ListBean item) {
        // Area and address are joined with no separator. The default tag shows only when isDefault
        // is exactly 1. Taps on tv_address_replace go to the adapter's child-click listener.
        helper.setText(R.id.tv_address_title, item.getName() + " " + item.getMobile())
                .setText(R.id.tv_address_detail, item.getArea() + item.getAddress())
                .setVisible(R.id.tv_default, item.getIsDefault() == 1)
                .addOnClickListener(R.id.tv_address_replace);
    }
}
