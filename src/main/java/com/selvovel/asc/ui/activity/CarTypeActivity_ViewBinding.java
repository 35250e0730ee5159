/*
 * Looks up the toolbar and the RecyclerView of CarTypeActivity and stores them in the activity's
 * fields, then clears them again on unbind. The one-argument constructor searches the window's
 * decor view, so it needs the content view to be set first. unbind may run only once.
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

/**
 * Binds the toolbar and the car type list of CarTypeActivity.
 */
public class CarTypeActivity_ViewBinding implements Unbinder {
  private CarTypeActivity target;

  @UiThread
  public CarTypeActivity_ViewBinding(CarTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypeActivity_ViewBinding(CarTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout and the fields must match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerview = null;
  }
}
