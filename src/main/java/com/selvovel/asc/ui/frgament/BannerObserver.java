/*
 * Handles the banner response by copying each item's image into HomeFragment.imgs, making a tap
 * open WebActivity with that item's name and url, and starting the banner with autoplay every 4000
 * ms.
 */
package com.selvovel.asc.ui.frgament;

import android.content.Context;

import com.selvovel.asc.WebActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.mvp.model.bean.BannerBean;
import com.selvovel.asc.widget.CustomViewHolder;

import java.util.ArrayList;

class BannerObserver extends BaseObserver<BannerBean> {
    final HomeFragment homeFragment;

    BannerObserver(HomeFragment homeFragment, Context context, boolean isShowProgressDialog) {
        super(context, isShowProgressDialog);
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(BannerBean bean) {
        homeFragment.imgs = new ArrayList<>();
        homeFragment.imgs.clear();
        for (int i = 0; i < bean.getList().size(); i++) {
            homeFragment.imgs.add(bean.getList().get(i).getImg());
        }
        // The tap position indexes the same bean list that imgs was built from, in the same order,
        // so a tap maps back to the item whose image is shown.
        homeFragment.banner.setOnBannerClickListener(position -> WebActivity.start(homeFragment.getHoldingActivity(), bean.getList().get(position).getName(), bean.getList().get(position).getUrl()));
        homeFragment.banner.setAutoPlay(true)
                .setPages(homeFragment.imgs, CustomViewHolder::new)
                .setDelayTime(4000)
                .start();
    }
}
