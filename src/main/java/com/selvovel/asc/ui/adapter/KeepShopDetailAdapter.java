/*
 * Binds store review entries of two view types. Type 1 fills a text review with the user name, the
 * time formatted by DateUtil, car info, the keep text, the review body and an optional avatar.
 * Type 2 loads a single center-cropped picture and registers it for child clicks. Types other than
 * 1 and 2 bind nothing.
 */
package com.selvovel.asc.ui.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.entity.KeepShopEntity;
import com.selvovel.asc.utils.DateUtil;

import java.util.List;

/**
 * Description:保养门店详情adapter
 */
public class KeepShopDetailAdapter extends BaseMultiItemQuickAdapter<KeepShopEntity, BaseViewHolder> {

    public KeepShopDetailAdapter(List<KeepShopEntity> data) {
        super(data);
        // 1: text evaluation, 2: image evaluation
        addItemType(1, R.layout.item_keep_shop_evaluate_text);
        addItemType(2, R.layout.item_keep_shop_evaluate_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeepShopEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                // getUserid is shown in the user-name field.
                helper.setText(R.id.tv_user_name, item.getUserid())
                        .setText(R.id.tv_user_time, DateUtil.getStrTime(item.getTime()))
                        .setText(R.id.tv_user_carinfo, item.getCarinfo())
                        .setText(R.id.tv_keep, item.getKeep())
                        .setText(R.id.tv_evaluate, item.getText());

                // The avatar is loaded only when a URL is present; otherwise the image view is
                // left as it is.
                if (item.getHeadurl() != null) {
                    Glide.with(mContext).load(item.getHeadurl()).into((ImageView) helper.getView(R.id.iv_user_head));
                }
                break;
            case 2:

                // Registering the child click lets the adapter's OnItemChildClickListener receive
                // taps on the picture.
                helper.addOnClickListener(R.id.iv_evaluate_img);

                Glide.with(mContext).load(item.getImgUrl())
                        .apply(new RequestOptions().centerCrop().dontTransform()).into((AppCompatImageView) helper.getView(R.id.iv_evaluate_img));

                break;
        }
    }
}
