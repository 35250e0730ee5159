/*
 * Connects IndeKeepShopActivity's toolbar, list and refresh layout fields to the views with
 * matching ids in a given root, and sets them back to null on unbind.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.R;

public class IndeKeepShopActivity_ViewBinding implements Unbinder {
  private IndeKeepShopActivity target;

  @UiThread
  public IndeKeepShopActivity_ViewBinding(IndeKeepShopActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndeKeepShopActivity_ViewBinding(IndeKeepShopActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an error that names the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndeKeepShopActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerview = null;
    target.refresh = null;
  }
}
