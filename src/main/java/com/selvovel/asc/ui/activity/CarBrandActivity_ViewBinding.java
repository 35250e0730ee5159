/*
 * Binds a CarBrandActivity's flag container and title bar to its fields through ButterKnife, and
 * unbind releases both again. Each lookup throws if its id is missing from the layout or the view
 * is not of the expected class, so the activity's layout must already be set.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class CarBrandActivity_ViewBinding implements Unbinder {
  private CarBrandActivity target;

  @UiThread
  public CarBrandActivity_ViewBinding(CarBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandActivity_ViewBinding(CarBrandActivity target, View source) {
    this.target = target;

    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandActivity target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flag = null;
    target.toolbar = null;
  }
}
