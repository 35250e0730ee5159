/*
 * Wires MinePropertyActivity's toolbar, list and refresh layout to their view ids, and clears
 * those fields again on unbind.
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

public class MinePropertyActivity_ViewBinding implements Unbinder {
  private MinePropertyActivity target;

  @UiThread
  public MinePropertyActivity_ViewBinding(MinePropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePropertyActivity_ViewBinding(MinePropertyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type; the quoted
    // field name goes into that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.rvProperty = Utils.findRequiredViewAsType(source, R.id.rv_property, "field 'rvProperty'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePropertyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvProperty = null;
    target.refresh = null;
  }
}
