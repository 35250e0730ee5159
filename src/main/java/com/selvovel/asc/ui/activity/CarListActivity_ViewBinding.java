/*
 * ButterKnife binding for CarListActivity. The constructor looks up the toolbar and rv_car views
 * in the given root and assigns them to the activity's fields, failing if either view is missing
 * or has the wrong type. unbind clears both fields and the target, so it may be called only once;
 * a second call throws.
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

public class CarListActivity_ViewBinding implements Unbinder {
  private CarListActivity target;

  @UiThread
  public CarListActivity_ViewBinding(CarListActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarListActivity_ViewBinding(CarListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListActivity target = this.target;
    // target is nulled on the first unbind, so this check is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvCar = null;
  }
}
