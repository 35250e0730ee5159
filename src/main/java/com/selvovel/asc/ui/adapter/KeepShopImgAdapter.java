/*
 * Binds review rows: each row gets a name text and a nine-photo grid filled from the item's
 * images, with one delegate shared by every grid.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.Evaluate;

import java.util.List;

/**
 * 消费评论Item适配器
 */
public class KeepShopImgAdapter extends BaseQuickAdapter<Evaluate.ListBean, BaseViewHolder> {
    /**
     * Passed in at construction and attached to each grid as it binds, so the caller handles photo
     * taps for all rows.
     */
    private BGANinePhotoLayout.Delegate mDelegate;

    public KeepShopImgAdapter(int layoutResId, @Nullable List<Evaluate.ListBean> data, BGANinePhotoLayout.Delegate delegate) {
        super(layoutResId, data);
        mDelegate = delegate;
    }

    @Override
    protected void convert(BaseViewHolder helper, Evaluate.ListBean item) {
        // tv_user_name receives the product name, and the photo layout is also registered for
        // child clicks.
        helper.setText(R.id.tv_user_name, item.getProductName()).addOnClickListener(R.id.npl_item_moment_photos);
        // 得到BGANinePhotoLayout对象
        BGANinePhotoLayout view = helper.getView(R.id.npl_item_moment_photos);
        // The delegate is set before setData on every bind, so a recycled grid never reports to a
        // stale delegate.
        view.setDelegate(mDelegate);
        view.setData(item.getImgs());
    }


}
