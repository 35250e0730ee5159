/*
 * Lists the cars a maintenance coupon applies to, one row per car with its info and plate, and
 * passes each row to AdapterMeasureHelper as it binds.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.CarInformationBean;
import com.selvovel.asc.widget.AdapterMeasureHelper;

import java.util.List;

public class CarKeepCouponAdapter extends BaseQuickAdapter<CarInformationBean, BaseViewHolder> {
    /**
     * One helper instance serves every row for as long as the adapter lives.
     */
    private AdapterMeasureHelper mCardAdapterHelper = new AdapterMeasureHelper();

    public CarKeepCouponAdapter(int layoutResId, @Nullable List<CarInformationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarInformationBean item) {
        // Called on every bind, before the texts are set, with the row view, its current layout
        // position and the current item count.
        mCardAdapterHelper.onBindViewHolder(helper.itemView, helper.getLayoutPosition(), getItemCount());
        helper.setText(R.id.tv_keep_name,item.getCarInfo())
                .setText(R.id.tv_carNo,"适用车辆车牌："+item.getCarNo());
    }
}
