/*
 * Same pattern for ShopEvaluateDetailFragment. The constructor must run first and pulls both
 * required views out of the inflated source into the fragment's fields. unbind then nulls them so
 * the fragment no longer holds views after they are gone.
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
 * Binds the review list and the refresh layout of ShopEvaluateDetailFragment from its inflated layout.
 */
public class ShopEvaluateDetailFragment_ViewBinding implements Unbinder {
  private ShopEvaluateDetailFragment target;

  @UiThread
  public ShopEvaluateDetailFragment_ViewBinding(ShopEvaluateDetailFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout without recyclerview or refresh stops binding here.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEvaluateDetailFragment target = this.target;
    // Clearing this.target before the fields makes any later unbind call hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
  }
}
