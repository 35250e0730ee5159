/*
 * Shows one page-by-page list of keep orders, filtered by a state value passed through
 * newInstance. Each onResume calls autoRefresh, whose listener resets the page to 1 and asks for
 * it in replace mode, while pull-up load-more asks for the next page in append mode. getJson
 * builds a signed parameter map, sends it through the shared Retrofit service and, on success,
 * either replaces or extends the adapter's rows. The refresh listeners are set in initData, so
 * they must be in place before onResume's autoRefresh for anything to load.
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
import com.selvovel.asc.mvp.model.bean.KeepOrderListBean;
import com.selvovel.asc.ui.activity.KeepOrderDetailActivity;
import com.selvovel.asc.ui.adapter.KeepOrderVPAdapter;
import com.selvovel.asc.utils.SignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class KeepOrderVpFragment extends BaseFragment {

  @BindView(R.id.refresh)
  SmartRefreshLayout refresh;
  @BindView(R.id.recyclerview) RecyclerView mrecyclerview;

  /**
   * One-based page number: reset to 1 by refresh, raised by load-more, lowered again when a
   * load-more fails.
   */
  private int pn = 1;

  KeepOrderVPAdapter mAdapter;
  List<KeepOrderListBean.ListBean> mListBeans;
  /**
   * Stays 0 when no arguments were given.
   */
  private int state;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_recyclerview;
  }

  @Override
  protected void initToolBar() {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads page 1 every time the fragment comes back to the front, for example after returning
    // from an order's detail screen.
    refresh.autoRefresh();
  }

  public static KeepOrderVpFragment newInstance(int state) {
    Bundle args = new Bundle();
    args.putInt("State", state);
    KeepOrderVpFragment fragment = new KeepOrderVpFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    if (getArguments() != null) {
      state = getArguments().getInt("State");
    }
    mrecyclerview.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
    // The adapter starts with no data; the empty view below is what shows until a page arrives.
    mAdapter = new KeepOrderVPAdapter(R.layout.item_mine_keep_order,null);
    mrecyclerview.setAdapter(mAdapter);
    View layout_base_empty
        = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) mrecyclerview.getParent(), false);
    AppCompatTextView tv_empty = layout_base_empty.findViewById(R.id.tv_empty);
    tv_empty.setText("暂无订单");
    mAdapter.setEmptyView(layout_base_empty);
  }

  @Override
  protected void initData() {
    initRefresh();
  }

  private void initRefresh() {
    // Mode 1 means replace the rows, mode 2 means append them.
    refresh.setOnRefreshListener(refreshLayout -> {
      pn = 1;
      getJson(1, pn);
    });

    refresh.setOnLoadMoreListener(refreshLayout -> {
      pn++;
      getJson(2,pn);
    });

    mListBeans = new ArrayList<>();
  }

  private void getJson(int mode, int pn) {
    // A TreeMap keeps the keys in sorted order, and the sign is computed over pn, ps and state
    // before being added, so it is not part of its own input.
    Map<String, Object> map = new TreeMap<>();
    map.put("pn", pn);
    map.put("ps", 8);
    // Values below 5 are sent as a filter; for example state 3 sends state=3, while state 5 omits
    // the key and the request carries no state filter.
    if (state < 5) {
      map.put("state", state);
    }
    map.put("sign", SignUtil.getSignMap(map));
    HttpRetrofit.getInstance()
        .mApiService
        .getKeepOrder(map)
        .compose(SwitchSchedulers.applySchedulers())
        .subscribe(new BaseObserver<KeepOrderListBean>(getHoldingActivity(), true) {
          @Override
          public void onSuccess(KeepOrderListBean bean) {
            refresh.finishRefresh();
            // A refresh clears and replaces the list with the returned page, even when that page
            // is empty.
            if (mode == 1) {
              mListBeans.clear();
              mListBeans = bean.getList();
              mAdapter.setNewData(mListBeans);
            } else {
              // A null or empty page during load-more marks the end, so the layout stops asking
              // for further pages.
              if (bean.getList() != null && bean.getList().size() > 0) {
                mListBeans = bean.getList();
                mAdapter.addData(mListBeans);
                refresh.finishLoadMore();
              } else {
                refresh.finishLoadMoreWithNoMoreData();
                mAdapter.loadMoreComplete();
              }
            }
            // The listener is set again on every success and reads the adapter's current rows by
            // position, so rows added by load-more open the right order id.
            mAdapter.setOnItemClickListener(
                (adapter, view, position) -> KeepOrderDetailActivity.start(getHoldingActivity(),
                    mAdapter.getData().get(position).getId()));
          }

          @Override
          public void onFailure(int code, String msg) {
            super.onFailure(code, msg);
            refresh.finishRefresh();
            // A failed load-more ends loading and steps the page back, so that page is asked for
            // again.
            if (mode == 2) {
              KeepOrderVpFragment.this.pn--;
              refresh.finishLoadMore();
            }
          }
        });
  }
}
