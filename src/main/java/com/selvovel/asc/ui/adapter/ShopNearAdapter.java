/*
 * Lists nearby shops with each name and address, a phone icon that raises item-child clicks, and a
 * head image that Glide loads asynchronously from the item's source.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.BaseNearShopBean;

import java.util.List;

public class ShopNearAdapter extends BaseQuickAdapter<BaseNearShopBean,BaseViewHolder>{
    public ShopNearAdapter(int layoutResId, @Nullable List<BaseNearShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseNearShopBean item) {
        helper.setText(R.id.tv_shop_name,item.getName())
                .setText(R.id.tv_shop_address,item.getAddress())
                .addOnClickListener(R.id.iv_shop_phone);
        // The head view in the layout must be an AppCompatImageView, or the cast throws.
        // Glide.with(mContext) ties the load to that context's lifecycle.
        Glide.with(mContext).load(item.getHeadImg()).into((AppCompatImageView) helper.getView(R.id.iv_shop_head));
    }
}
