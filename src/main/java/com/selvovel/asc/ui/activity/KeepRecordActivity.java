/*
 * Shows the signed-in user's maintenance records as a paged list with pull-to-refresh and
 * load-more. The refresh listener resets the page to 1 and replaces the adapter data. The
 * load-more listener advances the page and appends to the data. Both call getJson, which signs the
 * request and handles the reply. No load happens in initData; every onResume calls autoRefresh, so
 * the first page is fetched on opening and again on each return to the screen. Tapping a record
 * opens its detail unless its state is 0, and tapping a child view opens the evaluation screen.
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
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.KeepRecordBean;
import com.selvovel.asc.ui.adapter.KeepRecordAdapter;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 保养记录
 */
public class KeepRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Current page, starting at 1. Both listeners and the failure handler change it, so it always
     * matches the last page requested.
     */
    private int pn = 1;
    /**
     * Holds only the page most recently received, not the whole list. The adapter's getData()
     * holds everything shown.
     */
    List<KeepRecordBean.ListBean> mListBeans;
    KeepRecordAdapter mAdapter;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, KeepRecordActivity.class));
    }


    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("保养记录");
    }

    @Override
    protected void initView() {
        mrecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mrecyclerview.addItemDecoration(new LinearItemDecoration(
                20, 16, 0,
                getResources().getColor(R.color.bg_gray), true));
        // The adapter starts with no data, so the empty view set below shows until the first page
        // arrives.
        mAdapter = new KeepRecordAdapter(R.layout.item_car_keep_history, null);
        // The RecyclerView's parent is passed only to get layout params; attachToRoot is false
        // because the adapter places the view itself.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) mrecyclerview.getParent(), false);
        AppCompatTextView textView = emptyView.findViewById(R.id.tv_empty);
        textView.setText("暂无保养记录");
        mAdapter.setEmptyView(emptyView);
        mrecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // This only registers the listeners; the first request is started by autoRefresh in
        // onResume.
        initRefresh();
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(refreshLayout -> {
            pn = 1;
            // refreshType 1 tells getJson to replace the list with this page.
            getJson(1, pn);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            pn++;
            // refreshType 2 tells getJson to append this page. For example, after page 1 is shown,
            // pn becomes 2.
            getJson(2, pn);
        });
        mListBeans = new ArrayList<>();
    }

    /**
     * The parameters go into a TreeMap so they are ordered by key when the sign is computed. The
     * page size is fixed at 8.
     */
    private void getJson(int refreshType, int pn) {
        Map<String, Object> params = new TreeMap<>();
        params.put("pn", pn);
        params.put("ps", 8);
        // The sign is computed before it is added, so it covers only pn and ps.
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getKeepRecord(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<KeepRecordBean>(mContext, true) {
                    @Override
                    public void onSuccess(KeepRecordBean bean) {
                        // Called on every success, including load-more, so a running refresh
                        // indicator always stops.
                        refresh.finishRefresh();
                        if (refreshType == 1) {
                            mListBeans = bean.getList();
                            mAdapter.setNewData(mListBeans);
                        } else {
                            // 加载更多数据
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                mListBeans = bean.getList();
                                mAdapter.addData(mListBeans);
                                refresh.finishLoadMore();
                            } else {
                                refresh.finishLoadMoreWithNoMoreData();
                                mAdapter.loadMoreComplete();
                            }
                        }

                        // The listeners are set again after each reply. The position indexes the
                        // adapter's accumulated data, so it works across appended pages.
                        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // Records with state 0 do not open a detail screen.
                            if (mAdapter.getData().get(position).getState() != 0) {
                                keepRecordDetail.start(mContext, mAdapter.getData().get(position).getId());
                            }
                        });

                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            KeepEvaluateActivity.start(mContext, mAdapter.getData().get(position));
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        refresh.finishRefresh();
                        // A failed load-more ends loading and steps the page back, so that page is
                        // asked for again.
                        if (refreshType == 2) {
                            // For example, if loading page 3 fails, pn drops back to 2, and the
                            // next load-more asks for page 3 again.
                            KeepRecordActivity.this.pn--;
                            refresh.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back, it reloads from page 1, so changes made in the detail
        // or evaluation screens show up.
        refresh.autoRefresh();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
    }
}
