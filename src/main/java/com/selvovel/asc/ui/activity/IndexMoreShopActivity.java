/*
 * Shows a paged list of nearby shops, eight per page, centred on the coordinates held in
 * EventConstant. initData loads page 1, pull-to-refresh resets the page counter and replaces the
 * list, and load-more advances the counter and appends. Every request goes through getJson, whose
 * type argument picks replace (1) or append (2). The shared page counter pn is rolled back when a
 * load-more fails, so the next load-more asks for the same page again. Tapping a row opens the
 * shop detail screen for that entry.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.EventConstant;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.BaseNearShopBean;
import com.selvovel.asc.mvp.model.bean.KeepNearBean;
import com.selvovel.asc.ui.adapter.IndexShopAdapter;
import com.selvovel.asc.utils.SignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IndexMoreShopActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;

    IndexShopAdapter mAdapter;

    List<BaseNearShopBean> mData;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private int pn = 1;


    /**
     * Opens the screen with no extras; location and paging come from shared state, not the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IndexMoreShopActivity.class);
        context.startActivity(intent);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected int getFragmentContentId() {
        // Zero means this screen has no fragment container.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("附近商家");
    }

    @Override
    protected void initView() {
        mrecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // mData has not been assigned yet at this point; initRefresh assigns it on the last line
        // of this method.
        mAdapter = new IndexShopAdapter(R.layout.item_keep_shop_list_content, mData);
        // The empty view is inflated against the recycler's parent without attaching, so it takes
        // that parent's layout params while the adapter decides when to show it.
        View emptyView = getLayoutInflater()
                .inflate(R.layout.layout_base_empty, (ViewGroup) mrecyclerview.getParent(), false);
        AppCompatTextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("附近暂无商家");
        mAdapter.setEmptyView(emptyView);
        mrecyclerview.setAdapter(mAdapter);
        initRefresh();
    }

    @Override
    protected void initData() {
        getJson(1, 1);
    }

    private void initRefresh() {
        // Refresh always restarts at page 1, so a refresh after several load-mores discards the
        // appended pages.
        refresh.setOnRefreshListener(refreshLayout -> {
            pn = 1;
            getJson(1, pn);
        });
        refresh.setOnLoadMoreListener((refreshLayout) -> {
            // The counter is advanced before the request; onFailure steps it back if the page does
            // not arrive.
            pn = pn + 1;
            getJson(2, pn);
        });
        mData = new ArrayList<>();
    }

    /**
     * The pn parameter hides the field of the same name, so the failure handler must write
     * IndexMoreShopActivity.this.pn to change the counter.
     */
    private void getJson(final int type, int pn) {
        // A TreeMap keeps the keys in sorted order (lat, lng, pn, ps) while the signature is
        // built.
        Map<String, Object> map = new TreeMap<>();
        map.put("pn", pn);
        map.put("ps", 8);
        map.put("lat", EventConstant.Lat);
        map.put("lng", EventConstant.Lng);
        // The signature is computed before the sign key is added, so it covers only the four
        // request parameters.
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService
                .getKeepNear(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<KeepNearBean>(mContext, false) {
                    @Override
                    public void onSuccess(KeepNearBean result) {
                        // Called for both types, so a refresh spinner still showing during a
                        // load-more is closed too.
                        refresh.finishRefresh();
                        if (type == 1) {
                            mData = result.getList();
                            mAdapter.setNewData(mData);
                        } else {
                            // An empty or null page ends paging: for example, if page 3 returns no
                            // items the footer switches to no-more-data and pn stays at 3.
                            if (result.getList() != null && result.getList().size() > 0) {
                                // After an append mData holds only the latest page, not the whole
                                // list; the adapter keeps the full list.
                                mData = result.getList();
                                mAdapter.addData(mData);
                                refresh.finishLoadMore();
                            } else {
                                refresh.finishLoadMoreWithNoMoreData();
                                mAdapter.loadMoreComplete();
                            }
                        }

                        // The listener is re-set on every success, replacing the previous one, and
                        // reads from adapter.getData() so the position indexes the full
                        // accumulated list.
                        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                            KeepIndexShopDetailActivity.start(mContext, mAdapter.getData().get(position));
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // A failed refresh only closes the spinner; the list already shown is
                        // kept.
                        refresh.finishRefresh();
                        if (type == 2) {
                            // The failed page is asked for again by the next load-more.
                            IndexMoreShopActivity.this.pn--;
                            refresh.finishLoadMore();
                        }
                    }
                });
    }


}
