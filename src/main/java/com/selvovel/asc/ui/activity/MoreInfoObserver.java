/*
 * Handles one page of information items for MoreInfoActivity. It replaces the list when loadType
 * is 1 and appends otherwise, then points item clicks at a web page for the tapped item.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;

import com.selvovel.asc.WebActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.mvp.model.bean.InformBean;

class MoreInfoObserver extends BaseObserver<InformBean> {
	final MoreInfoActivity activity;
	final int loadType;

	MoreInfoObserver(final MoreInfoActivity activity, Context context, boolean isShow, int loadType) {
		super(context, isShow);
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void onSuccess(InformBean informBean) {
		// A replace load with no items leaves the current rows untouched. A replace load with
		// items also turns load-more back on.
		if (loadType == 1) {
			if (informBean.getList()!=null && informBean.getList().size()>0){
				activity.mListBeans.clear();
				activity.mListBeans = informBean.getList();
				activity.mAdapter.setNewData(activity.mListBeans);
				activity.refresh.setEnableLoadMore(true);
			}
		} else {
			if (informBean.getList()!=null && informBean.getList().size()>0){
				// mListBeans ends up holding only this page, while the adapter keeps the full
				// appended list.
				activity.mListBeans = informBean.getList();
				activity.mAdapter.addData(activity.mListBeans);
				activity.refresh.finishLoadMore();
			}else {
				activity.refresh.finishLoadMoreWithNoMoreData();
				activity.mAdapter.loadMoreComplete();
			}
		}
		// The listener is set again on every success. At tap time it reads the adapter's data and
		// uses the item name as the title and a fixed base address plus the item id as the page.
		activity.mAdapter.setOnItemClickListener((adapter, view, position) -> {
			WebActivity.start(activity.mContext,activity.mAdapter.getData().get(position).getName(),"http://api.carinfo.example/api/inform/"+activity.mAdapter.getData().get(position).get_id());
		});
	}
}
