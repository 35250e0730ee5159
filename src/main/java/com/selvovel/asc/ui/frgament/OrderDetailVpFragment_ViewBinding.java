/*
 * Finds the RecyclerView and the SmartRefreshLayout of OrderDetailVpFragment in the given view and
 * stores them in its fields. Only the view constructor exists, so the fragment passes the root it
 * inflated. unbind nulls both fields and throws if it is called again.
 */
package com.selvovel.asc.ui.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.R;

/**
 * Binds the order list and the refresh layout of OrderDetailVpFragment from its inflated layout.
 */
public class OrderDetailVpFragment_ViewBinding implements Unbinder {
  private OrderDetailVpFragment target;

  @UiThread
  public OrderDetailVpFragment_ViewBinding(OrderDetailVpFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'rvOrderDetail'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailVpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderDetail = null;
    target.refresh = null;
  }
}
