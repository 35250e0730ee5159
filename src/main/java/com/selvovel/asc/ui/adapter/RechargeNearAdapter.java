/*
 * Lists nearby places from map search results, showing each name, snippet, a distance label and an
 * icon picked from the name.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.utils.BigDecimalUtils;

import java.util.List;

public class RechargeNearAdapter extends BaseQuickAdapter<PoiItem,BaseViewHolder>{
    public RechargeNearAdapter(int layoutResId, @Nullable List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // Casting before dividing keeps the fraction: 2345 m gives 2.345, where integer division
        // would give 2.
        double km = (double) item.getDistance() / 1000;
        helper.setText(R.id.tv_address_name, item.getTitle())
                .setText(R.id.tv_address_content, item.getSnippet())
                .setText(R.id.tv_address_m, item.getDistance() <1000 ? (item.getDistance() + "m") : (BigDecimalUtils.round(km,1)+"km"))
                .addOnClickListener(R.id.tv_address_m)
                .setImageResource(R.id.iv_oil,item.getTitle().contains("石油")?R.drawable.ic_base_sy:R.drawable.ic_base_sh);
    }
}
