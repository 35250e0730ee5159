/*
 * Binds each saved car to a row showing its plate, description, mileage with 公里 appended, a
 * default tag, a logo loaded by Glide and a tappable replace icon.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.CarBaseBean;

import java.util.List;

public class CarListAdapter extends BaseQuickAdapter<CarBaseBean, BaseViewHolder> {

    public CarListAdapter(int layoutResId, @Nullable List<CarBaseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBaseBean item) {
        // The tag shows only when isDefault() is true. Taps on iv_replace reach the adapter's
        // child-click listener, not the row click.
        helper.setText(R.id.tv_car_num, item.getCarNo())
        .setText(R.id.tv_car_title, item.getCarInfo())
        .setText(R.id.tv_car_mileage, item.getMileage() + "公里")
        .setVisible(R.id.tv_isdefult,item.isDefault())
        .addOnClickListener(R.id.iv_replace);
        // getCarLogo() is handed straight to Glide, which loads it into iv_car for this row.
        Glide.with(mContext).load(item.getCarLogo()).into((AppCompatImageView) helper.getView(R.id.iv_car));

    }
}
