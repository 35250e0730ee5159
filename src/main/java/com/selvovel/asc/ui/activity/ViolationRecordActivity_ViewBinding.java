/*
 * Binds ViolationRecordActivity's toolbar and recycler view from a layout root and clears both on
 * unbind. No click handlers are bound, so no views are kept. The one-argument constructor searches
 * the window's decor view, so the content view must already be set.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class ViolationRecordActivity_ViewBinding implements Unbinder {
  private ViolationRecordActivity target;

  @UiThread
  public ViolationRecordActivity_ViewBinding(ViolationRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolationRecordActivity_ViewBinding(ViolationRecordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.mrecyclerview = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mrecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolationRecordActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mrecyclerview = null;
  }
}
