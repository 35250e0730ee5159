/*
 * Shows one tab of a page-by-page order list, filtered by a state index given to newInstance.
 * initView sets up the adapter, the item click that opens an order, and refresh and load-more
 * listeners; initData then loads the first page straight away. getJson sends a signed, sorted
 * parameter map and either replaces the rows (mode 1) or appends them (mode 2). An EventBus event
 * with code 100 reloads the list; the fragment registers in onResume and unregisters in
 * onDestroyView.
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
import com.selvovel.asc.base.BasePagerFragment;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.mvp.model.bean.OrderListBean;
import com.selvovel.asc.ui.activity.OrderDetailActivity;
import com.selvovel.asc.ui.adapter.OrderListAdapter;
import com.selvovel.asc.utils.SignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailVpFragment extends BasePagerFragment {
  @BindView(R.id.rv_order_detail)
  RecyclerView rvOrderDetail;
  @BindView(R.id.refresh)
  SmartRefreshLayout refresh;
  /**
   * Taken from the arguments and 0 when none are given; only 0, 1 and 2 are sent as a filter.
   */
  private int state;
  /**
   * One-based page number: reset to 1 on refresh, raised on load-more, lowered when a load-more
   * fails.
   */
  private int pn = 1;

  List<OrderListBean.ListBean> mList;
  OrderListAdapter mListAdapter;

  public static OrderDetailVpFragment newInstance(int index) {
    Bundle args = new Bundle();
    args.putInt("State", index);
    OrderDetailVpFragment fragment = new OrderDetailVpFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView() {
    if (getArguments() != null) {
      state = getArguments().getInt("State");
    }

    LinearLayoutManager llm = new LinearLayoutManager(mContext);
    rvOrderDetail.setLayoutManager(llm);
    mListAdapter = new OrderListAdapter(R.layout.item_order_detail, mList);
    View layout_base_empty =
        getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) rvOrderDetail.getParent(), false);
    AppCompatTextView tv_empty = layout_base_empty.findViewById(R.id.tv_empty);
    tv_empty.setText("暂无明细");
    mListAdapter.setEmptyView(layout_base_empty);
    rvOrderDetail.setAdapter(mListAdapter);
    // Set once; it reads the adapter's current rows by position, so appended pages open the right
    // order id.
    mListAdapter.setOnItemClickListener(
        (adapter, view, position) -> OrderDetailActivity.start(mContext,
            mListAdapter.getData().get(position).getOrderId()));

    // Pull-down asks for page 1 in replace mode; pull-up asks for the next page in append mode.
    refresh.setOnRefreshListener(refreshLayout -> {
      pn = 1;
      getJson(1, pn);
    });

    refresh.setOnLoadMoreListener(refreshLayout -> {
      pn++;
      getJson(2, pn);
    });
  }

  @Override
  protected void initData() {
    // The first page is requested directly, without going through the refresh listener.
    getJson(1, pn);
    mList = new ArrayList<>();
  }

  private void getJson(int mode, int pn) {
    Map<String, Object> map = new TreeMap<>();
    map.put("pn", pn);
    map.put("ps", 8);
    // For example state 1 sends state=1; any value other than 0, 1 or 2 leaves the key out, so no
    // state filter is sent.
    switch (state) {
      case 0:
        map.put("state", state);
        break;
      case 1:
        map.put("state", state);
        break;
      case 2:
        map.put("state", state);
        break;
    }
    // The sign is computed over the sorted pn, ps and optional state keys before it is added to
    // the map.
    map.put("sign", SignUtil.getSignMap(map));
    HttpRetrofit.getInstance()
        .mApiService
        .getOrderList(map)
        .compose(SwitchSchedulers.applySchedulers())
        .subscribe(new BaseObserver<OrderListBean>(mContext, true) {
          @Override
          public void onSuccess(OrderListBean bean) {
            // A refresh shows the rows answered, none included (then the empty view).
            if (mode == 1) {
              // 刷新
              mList = bean.getList();
              mListAdapter.setNewData(mList);
              // Each refresh turns load-more back on so paging can continue from page 2.
              refresh.setEnableLoadMore(true);
            } else {
              //加载
              if (bean.getList() != null && bean.getList().size() > 0) {
                mList = bean.getList();
                mListAdapter.addData(mList);
                refresh.finishLoadMore();
              } else {
                // An empty or null page ends paging.
                refresh.finishLoadMoreWithNoMoreData();
                mListAdapter.loadMoreComplete();
              }
            }
          }

          @Override
          public void onFailure(int code, String msg) {
            super.onFailure(code, msg);
            // A page that failed to load is asked for again on the next load-more.
            if (mode == 2) {
              OrderDetailVpFragment.this.pn--;
              refresh.finishLoadMore();
            }
          }
        });
    refresh.finishRefresh();
  }

  /**
   * Delivered on the main thread; only code 100 triggers autoRefresh, which runs the refresh
   * listener and reloads page 1.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefresh(EventBean eventBean) {
    if (eventBean.getCode() == 100){
      refresh.autoRefresh();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // onResume runs many times, and EventBus throws if the same subscriber registers twice, so it
    // checks first.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops events from reaching a fragment whose views are gone; the next onResume registers it
    // again.
    if (EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  protected int getLayoutResID() {
    return R.layout.fragment_order_detail;
  }

  @Override
  protected void initToolBar() {
  }
}
