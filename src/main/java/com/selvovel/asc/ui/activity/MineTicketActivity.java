/*
 * Lists the user's maintenance tickets ten per page and opens a QR-code screen for the tapped one.
 * initView sets up the list and its empty view, and initData registers the pull listeners and
 * loads page 1. getJson serves both refresh (loadType 1, replace) and load-more (loadType 2,
 * append), with pn holding the last page asked for.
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
import com.selvovel.asc.mvp.model.bean.TicketBean;
import com.selvovel.asc.ui.adapter.TicketAdapter;
import com.selvovel.asc.utils.SignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MineTicketActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.mrecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * Last page requested; refresh sets it to 1 and load-more adds 1.
     */
    private int pn = 1;
    TicketAdapter mAdapter;
    List<TicketBean.ListBean> mListBeans;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, MineTicketActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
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
        toolbar.setTitleMainText("保养券");
    }

    @Override
    protected void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; the first successful load fills it through setNewData.
        mAdapter = new TicketAdapter(R.layout.item_keep_ticket, null);
        mRecyclerview.setAdapter(mAdapter);
        View view = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) mRecyclerview.getParent(), false);
        AppCompatTextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无保养券");
        mAdapter.setEmptyView(view);
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(refreshLayout -> {
            pn = 1;
            getJson(1, pn);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            pn = pn + 1;
            getJson(2, pn);
        });
        mListBeans = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // initRefresh runs first, then page 1 is loaded as a refresh (loadType 1).
        initRefresh();
        getJson(1, 1);
    }

    private void getJson(int loadType, int page) {
        Map<String, Object> params = new TreeMap<>(); //自动根据key的顺序排列
        params.put("pn", page);
        params.put("ps", 10);
        // Only state 0 is requested; the signature covers pn, ps and state in key order, and sign
        // is added after it is computed.
        params.put("state", 0);
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getTicket(params).
                compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TicketBean>(mContext, true) {
                    @Override
                    public void onSuccess(TicketBean ticketBean) {
                        // finishRefresh is called on every success, whichever loadType started the
                        // request.
                        refresh.finishRefresh();
                        if (loadType == 1) {
                            // mListBeans is reassigned on each successful page, so it holds only
                            // the latest page.
                            mListBeans = ticketBean.getList();
                            mAdapter.setNewData(mListBeans);
                        } else {
                            // A null or empty page ends paging: no-more-data is shown and further
                            // load-more stops.
                            if (ticketBean.getList() != null && ticketBean.getList().size() > 0) {
                                mListBeans = ticketBean.getList();
                                mAdapter.addData(mListBeans);
                                refresh.finishLoadMore();
                            } else {
                                refresh.finishLoadMoreWithNoMoreData();
                                mAdapter.loadMoreComplete();
                            }
                        }
                        // The listener is set again on each successful load; the tapped row's code
                        // is read from the adapter data at click time, so it still matches the row
                        // after more pages are appended.
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            MineTicketZxingActivity.start(mContext, mAdapter.getData().get(position).getCode()); //跳到二维码界面
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        refresh.finishRefresh();
                        // A failed load-more ends loading and steps the page back, so that page is
                        // asked for again.
                        if (loadType == 2) {
                            pn--;
                            refresh.finishLoadMore();
                        }
                    }
                });
    }
}
