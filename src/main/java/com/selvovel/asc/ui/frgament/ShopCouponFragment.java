/*
 * Shows a paged list of KeepProduct items from getKeepProduct, eight per request, with
 * pull-to-refresh reloading page 1 and load-more asking for the next page. initView registers the
 * root view with the holding activity's pager and prepares the list and its empty view. initData
 * installs the refresh listeners and requests page 1. getJson signs the paging parameters and, on
 * success, replaces or appends adapter data by its type argument. The pn field is shared by both
 * listeners and the failure handler, which steps it back when a load-more fails.
 */
package com.selvovel.asc.ui.frgament;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseFragment;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.KeepProduct;
import com.selvovel.asc.ui.activity.ShopCouponDetailActivity;
import com.selvovel.asc.ui.adapter.KeepProductAdapter;
import com.selvovel.asc.utils.CustomSVViewPager;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopCouponFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private CustomSVViewPager mViewPager;
    KeepProductAdapter mAdapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Page number last requested: it starts at 1, is reset to 1 on refresh and is raised before
     * each load-more, so after two load-mores it is 3.
     */
    private int pn = 1;
    List<KeepProduct.ListBean> mListBeans;


    public static ShopCouponFragment newInstance() {
        Bundle args = new Bundle();
        ShopCouponFragment fragment = new ShopCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The holding activity's layout must contain R.id.viewpager as a CustomSVViewPager, or
        // this lookup or the next call fails.
        mViewPager = getHoldingActivity().findViewById(R.id.viewpager);
        // Registers this fragment's root view under page index 0 of the shared pager; the evaluate
        // list registers under index 1.
        mViewPager.setObjectForPosition(view, 0);

        recyclerview.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        recyclerview.addItemDecoration(new LinearItemDecoration(LinearLayoutManager.VERTICAL, 20, 0, getResources().getColor(R.color.app_line), true));
        // Starts with no data; the first getJson response fills it.
        mAdapter = new KeepProductAdapter(R.layout.item_shop_coupon, null, 0);
        recyclerview.setAdapter(mAdapter);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) recyclerview.getParent(), false);
        AppCompatTextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无商品");
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        initRefresh();
        // The first load is a replace (type 1) of page 1, matching pn's starting value.
        getJson(1, 1);

    }


    private void initRefresh() {
        refresh.setOnRefreshListener(refreshlayout -> {
            pn = 1;
            getJson(1, pn);
        });

        refresh.setOnLoadMoreListener(refreshlayout -> {
            pn++;
            getJson(2, pn);
        });

        mListBeans = new ArrayList<>();
    }


    /**
     * A type of 1 replaces the shown list and 2 appends to it. The pn parameter shadows the field,
     * which is why onFailure writes ShopCouponFragment.this.pn.
     */
    private void getJson(final int type, int pn) {

        // A TreeMap hands SignUtil its keys in sorted order, and the sign is computed before it is
        // put, so it is not part of its own input.
        Map<String, Object> map = new TreeMap<>();
        map.put("pn", pn);
        map.put("ps", 8);
        map.put("sign", SignUtil.getSignMap(map));

        HttpRetrofit.getInstance().mApiService.getKeepProduct(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<KeepProduct>(getHoldingActivity(), true) {
                    @Override
                    public void onSuccess(KeepProduct keep) {
                        refresh.finishRefresh();
                        // A refresh result replaces whatever is shown, so an empty page leaves the
                        // empty view in place.
                        if (type == 1) {
                            mListBeans = keep.getList();
                            mAdapter.setNewData(mListBeans);
                        } else {
                            // On load-more, a null or empty page marks the end and stops further
                            // load-more; otherwise the page is appended. mListBeans then holds
                            // only this page, while the adapter holds the whole list.
                            if (keep.getList() != null && keep.getList().size() > 0) {
                                mListBeans = keep.getList();
                                mAdapter.addData(mListBeans);
                                refresh.finishLoadMore();//结束当前刷新状态
                            } else {
                                refresh.finishLoadMoreWithNoMoreData();
                                mAdapter.loadMoreComplete();
                            }
                        }

                        // Child-view clicks open the detail screen with the adapter's item at that
                        // position, so appended items are covered too.
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            ShopCouponDetailActivity.start(getHoldingActivity(), mAdapter.getData().get(position));
                        });


                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The base observer's failure handling runs first, then the refresh
                        // indicator is stopped for either request type.
                        super.onFailure(code, msg);
                        refresh.finishRefresh();
                        if (type == 2) {
                            // The failed page is asked for again by the next load-more.
                            ShopCouponFragment.this.pn--;
                            refresh.finishLoadMore();
                        }
                    }
                });
    }

}
