/*
 * Shows a paged list of items below a header that holds an image carousel, plus a title-bar button
 * that opens another screen. initView builds the adapter, header and empty view, starts the
 * carousel request and wires refresh and load-more to getJson. initData then loads page 1. getJson
 * replaces the list on page 1 and appends on later pages. Each success registers the row tap
 * again, which opens a detail screen for the tapped item.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.example.toolbarhelper.TitleBarView;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.R;
import com.selvovel.asc.WebActivity;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.BannerBean;
import com.selvovel.asc.mvp.model.bean.KeepProduct;
import com.selvovel.asc.ui.adapter.KeepProductAdapter;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.CustomViewHolder;
import com.selvovel.asc.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IndeKeepShopActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    TitleBarView toolbar;

    @BindView(R.id.mrecyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Points at the last page received, not the whole list; the adapter's getData() holds every
     * row.
     */
    List<KeepProduct.ListBean> mListBeans;
    KeepProductAdapter mAdapter;
    private int pn = 1;
    Banner mBanner;
    List<String> imgs;


    public static void start(Context context) {
        Intent intent = new Intent(context, IndeKeepShopActivity.class);
        context.startActivity(intent);
    }


    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("保养")
                .setRightTextDrawable(R.mipmap.ic_kefu_right)
                .setOnRightTextClickListener(v -> SerivceTelActivity.start(mContext));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.addItemDecoration(new LinearItemDecoration(1,
                20,
                0,
                getResources().getColor(R.color.app_line),true));
        // Starts with no data (null), so the empty view set below shows until rows arrive.
        mAdapter = new KeepProductAdapter(R.layout.item_shop_coupon, null, 1);
        View headView = getLayoutInflater().inflate(R.layout.item_shop_keep_head, (ViewGroup) mRecyclerview.getParent(), false);
        mBanner = headView.findViewById(R.id.ahv_img);
        mAdapter.addHeaderView(headView);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) mRecyclerview.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        AppCompatTextView tvEmptyView = emptyView.findViewById(R.id.tv_empty);
        tvEmptyView.setText("暂无保养产品");
        mRecyclerview.setAdapter(mAdapter);
        // The carousel is fetched once here, apart from list paging, and refresh does not reload
        // it.
        getBanner();
        refresh.setOnRefreshListener(refreshLayout -> {
            pn = 1;
            getJson(1, pn);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            pn++;
            getJson(2, pn);
        });
    }

    private void getBanner() {
        Map<String, Object> params = new TreeMap<>();
        params.put("site", 2);
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getBanner(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BannerBean>(mContext, false) {
                    @Override
                    public void onSuccess(BannerBean bean) {
                        imgs = new ArrayList<>();
                        // Collects one image per entry in response order, so a carousel position
                        // matches the same index in bean.getList().
                        for (int i = 0; i < bean.getList().size(); i++) {
                            imgs.add(bean.getList().get(i).getImg());
                        }
                        // The click uses this response's list, so position selects the entry whose
                        // image is shown.
                        mBanner.setOnBannerClickListener((position) ->
                                WebActivity.start(mContext, bean.getList().get(position).getName(), bean.getList().get(position).getUrl()));
                        // Pages change automatically, with a delay of 4000 between them.
                        mBanner.setAutoPlay(true)
                                .setPages(imgs, CustomViewHolder::new)
                                .setDelayTime(4000)
                                .start();
                    }
                });
    }


    @Override
    protected void initData() {
        // Loads page 1 in replace mode; pn is still 1 at this point.
        getJson(1, pn);
        mListBeans = new ArrayList<>();
    }


    /**
     * Pages as in GpsActivity: ishead 1 replaces and 2 appends, 8 rows per page, and sign is
     * computed over pn and ps before it is added.
     */
    private void getJson(int ishead, int pn) {
        Map<String, Object> params = new TreeMap<>();
        params.put("pn", pn);
        params.put("ps", 8);
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getKeepProduct(params).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<KeepProduct>(mContext, true) {
                    @Override
                    public void onSuccess(KeepProduct bean) {
                        if (ishead == 1) {
                            // An empty first page leaves the rows already shown in place and does
                            // not switch load-more on.
                            if (bean.getList().size() > 0) {
                                mListBeans.clear();
                                mListBeans = bean.getList();
                                mAdapter.setNewData(mListBeans);
                                // Load-more is switched on only after a non-empty first page has
                                // arrived.
                                refresh.setEnableLoadMore(true);
                            }
                        } else {
                            if (bean.getList().size() > 0) {
                                mListBeans = bean.getList();
                                mAdapter.addData(mListBeans);
                                refresh.finishLoadMore();
                            } else {
                                // An empty later page marks the end of the list.
                                refresh.finishLoadMoreWithNoMoreData();
                                mAdapter.loadMoreComplete();
                            }
                        }
                        // Opens the detail screen for the tapped row, taken from the adapter's
                        // full data.
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> ShopCouponDetailActivity.start(mContext, mAdapter.getData().get(position)));

                    }
                });
        // Runs once subscribe returns, outside the response callbacks, so it is reached whether
        // the request later succeeds or fails.
        refresh.finishRefresh();
    }
}
