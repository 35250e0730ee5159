/*
 * Shows the user's balance transactions as a paged list grouped under sticky year-month headers.
 * Pulling down reloads page 1 and replaces the list; pulling up asks for the next page and appends
 * it, and an empty page marks the end. getJson serves both cases: its loadType picks replace (1)
 * or append (2). pn holds the last page asked for; the two listeners share it, and a failed
 * load-more steps it back.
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
import com.gavin.com.library.StickyDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.PropetryDetailBean;
import com.selvovel.asc.ui.adapter.PropetryAdapter;
import com.selvovel.asc.utils.DateUtil;
import com.selvovel.asc.utils.SignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MinePropertyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.rv_property)
    RecyclerView rvProperty;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private List<PropetryDetailBean.ListBean> mlist;
    private PropetryAdapter mAdapter;
    /**
     * Last requested page number; starts at 1 for the first load.
     */
    private int pn = 1;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, MinePropertyActivity.class);
        ctx.startActivity(intent);
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_property;
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("余额明细");
    }

    @Override
    protected void initView() {
        // The listeners and an empty mlist are set up before page 1 is asked for.
        initRefresh();
        getJson(1, 1);

    }

    private void initRefresh() {
        refresh.setOnRefreshListener(refreshLayout -> {
            pn = 1;
            getJson(1, pn);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // For example, with pn 2 a load-more asks for page 3; if that fails, onFailure brings
            // pn back to 2.
            pn = pn + 1;
            getJson(2, pn);
        });
        mlist = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Each row's header text is the year and month of its time, and rows with the same text
        // share one sticky header. While mlist is empty, null is returned instead of reading the
        // adapter.
        StickyDecoration decoration = StickyDecoration.Builder
                .init(position -> {
                    if (mlist != null && mlist.size() > 0) {
                        return DateUtil.getYM(mAdapter.getData().get(position).getTime());
                    } else
                        return null;
                })
                .setTextSideMargin(40) //文字左右偏移量
                .build();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProperty.setLayoutManager(mLayoutManager);
        rvProperty.addItemDecoration(decoration);
        mAdapter = new PropetryAdapter(R.layout.item_property_content, mlist);
        View view = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) rvProperty.getParent(), false);
        AppCompatTextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无交易记录");
        mAdapter.setEmptyView(view);
        rvProperty.setAdapter(mAdapter);
    }

    private void getJson(int loadType, int page) {
        Map<String, Object> params = new TreeMap<>(); //自动根据key的顺序排列
        params.put("pn", page);
        // Twenty rows per page; the signature covers pn and ps, which the TreeMap keeps in key
        // order.
        params.put("ps", 20);
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getPropetryDetail(params).
                compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<PropetryDetailBean>(this, true) {
                    @Override
                    public void onSuccess(PropetryDetailBean propetryDetailBean) {
                        if (loadType == 1) {
                            // mlist is reassigned to each page received, so it holds only the
                            // latest page, not the whole list.
                            mlist = propetryDetailBean.getList();
                            mAdapter.setNewData(mlist);
                            refresh.finishRefresh();
                        } else {
                            // A null or empty page means nothing follows the previous page, so
                            // further loading is switched off.
                            if (propetryDetailBean.getList() != null && propetryDetailBean.getList().size() > 0) {
                                mlist = propetryDetailBean.getList();
                                mAdapter.addData(mlist);
                                refresh.finishLoadMore();
                            } else {
                                refresh.finishLoadMoreWithNoMoreData();
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // A failed page is asked for again by the next load-more.
                        if (loadType == 1) {
                            refresh.finishRefresh();
                        } else {
                            pn = pn - 1;
                            refresh.finishLoadMore();
                        }
                    }
                });
    }
}
