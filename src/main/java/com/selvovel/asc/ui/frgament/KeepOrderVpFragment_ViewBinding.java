/*
 * Finds the SmartRefreshLayout and the RecyclerView of KeepOrderVpFragment in the given view and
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
 * Binds the refresh layout and the order list of KeepOrderVpFragment from its inflated layout.
 */
public class KeepOrderVpFragment_ViewBinding implements Unbinder {
  private KeepOrderVpFragment target;

  @UiThread
  public KeepOrderVpFragment_ViewBinding(KeepOrderVpFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mrecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mrecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepOrderVpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.mrecyclerview = null;
  }
}
