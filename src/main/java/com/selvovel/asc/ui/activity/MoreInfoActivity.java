/*
 * Lists information items page by page in a RecyclerView, with pull-to-refresh and load-more.
 * initView sets up the adapter, the empty view and the refresh listeners, and initData fetches the
 * first page. Each getJson request hands its result to a MoreInfoObserver, which reads and updates
 * this activity's list, adapter and refresh layout directly. pn is the page counter shared by the
 * two listeners.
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
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.InformBean;
import com.selvovel.asc.ui.adapter.InfoAdapter;
import com.selvovel.asc.utils.SignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MoreInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Current page number. It is reset to 1 on refresh and incremented before each load-more, so
     * page 3 is requested after two load-more pulls from page 1.
     */
    private int pn=1;
    InfoAdapter mAdapter;
    List<InformBean.ListBean> mListBeans;

    public static void start(Context context) {
        Intent starter = new Intent(context, MoreInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("爱车知识");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void initView() {
        mrecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new InfoAdapter(R.layout.item_fragment_info, null);
        mrecyclerview.setAdapter(mAdapter);
        // Inflated against the list's parent so it gets layout params, but not attached to it. The
        // adapter shows it while it has no data.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) mrecyclerview.getParent(), false);
        ( (AppCompatTextView)emptyView.findViewById(R.id.tv_empty)).setText("暂无资讯");
        mAdapter.setEmptyView(emptyView);
        initRefrsh();
    }

    private void initRefrsh() {
        refresh.setOnRefreshListener(refreshLayout -> {
            pn=1;
            getJson(1,pn);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            pn++;
            getJson(2,pn);
        });
        // Created here because MoreInfoObserver clears this list on a replace load, so it has to
        // exist before the first response arrives.
        mListBeans = new ArrayList<>();
    }

    @Override
    protected void initData() {
        getJson(1,1);
    }

    /**
     * loadType 1 replaces the list and 2 appends, as handled in MoreInfoObserver. Each page
     * holds up to 8 items.
     */
    private void getJson(int loadType, int pageNum) {
        // A TreeMap keeps the keys sorted. sign is computed from pn and ps before it is put in, so
        // it never covers itself.
        Map<String, Object> params = new TreeMap<>();
        params.put("pn",pageNum);
        params.put("ps",8);
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getInfo(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new MoreInfoObserver(this, mContext, true, loadType));
        // This runs right after subscribing, not when the response arrives.
        refresh.finishRefresh();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


}
