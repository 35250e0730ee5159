/*
 * Binds KeepRecordActivity's toolbar, list and refresh layout from their view ids into the
 * activity's fields. unbind clears those fields. Each lookup fails with an exception naming the
 * field if the id is missing or the view has a different type.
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

public class KeepRecordActivity_ViewBinding implements Unbinder {
  private KeepRecordActivity target;

  @UiThread
  public KeepRecordActivity_ViewBinding(KeepRecordActivity target) {
    // With no source view given, the lookup runs on the activity window's decor view, so the whole
    // content tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepRecordActivity_ViewBinding(KeepRecordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.mrecyclerview = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mrecyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepRecordActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mrecyclerview = null;
    target.refresh = null;
  }
}
