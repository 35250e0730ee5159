/*
 * Handles the nearby-shop response requested by IndexFragment.getKeepNear. On success it ends the
 * pull-to-refresh, stores the list in the fragment's mData and hands it to the adapter. On failure
 * it still ends the refresh so the spinner stops.
 */
package com.selvovel.asc.ui.frgament;

import android.content.Context;

import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.mvp.model.bean.KeepNearBean;
import com.selvovel.asc.ui.activity.KeepIndexShopDetailActivity;

import java.util.ArrayList;

class KeepNearObserver extends BaseObserver<KeepNearBean> {
    final IndexFragment indexFragment;

    KeepNearObserver(IndexFragment indexFragment, Context context, boolean showDialog) {
        super(context, showDialog);
        this.indexFragment = indexFragment;
    }

    @Override
    public void onSuccess(KeepNearBean keepNearBean) {
        indexFragment.refresh.finishRefresh();
        indexFragment.mData = new ArrayList<>();
        indexFragment.mData = keepNearBean.getList();
        indexFragment.mAdapter.setNewData(indexFragment.mData);
        // The listener reads mData at click time, so a tap uses the list from the latest response.
        indexFragment.mAdapter.setOnItemClickListener((adapter, view, position) -> {
            KeepIndexShopDetailActivity.start(indexFragment.getHoldingActivity(), indexFragment.mData.get(position));
        });
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        indexFragment.refresh.finishRefresh();
    }
}
