/*
 * Handles the article list response by ending the fragment's pull-to-refresh, passing the list to
 * the grid adapter, and making a tapped item open WebActivity with its name and a page address
 * that ends in its _id. A failure also ends the refresh, so the indicator does not keep spinning.
 */
package com.selvovel.asc.ui.frgament;

import android.content.Context;

import com.selvovel.asc.WebActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.mvp.model.bean.InformBean;

import java.util.ArrayList;

class InformObserver extends BaseObserver<InformBean> {
    final HomeFragment homeFragment;

    InformObserver(HomeFragment homeFragment, Context context, boolean isShowProgressDialog) {
        super(context, isShowProgressDialog);
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(InformBean bean) {
        homeFragment.refresh.finishRefresh();
        // A null bean still ends the refresh but leaves the current list and listener as they
        // were.
        if (bean != null) {
            homeFragment.mListBeans = new ArrayList<>();
            homeFragment.mListBeans = bean.getList();
            homeFragment.mAdapter.setNewData(homeFragment.mListBeans);

            // The listener reads the adapter's data at tap time rather than this bean, so it
            // follows any later setNewData.
            homeFragment.mAdapter.setOnItemClickListener((adapter, view, position) -> WebActivity.start(homeFragment.getHoldingActivity(), homeFragment.mAdapter.getData().get(position).getName(), "http://api.carapp.example/api/inform/" + homeFragment.mAdapter.getData().get(position).get_id()));
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        homeFragment.refresh.finishRefresh();
    }
}
