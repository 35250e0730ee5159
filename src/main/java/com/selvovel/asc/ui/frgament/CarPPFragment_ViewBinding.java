/*
 * Attaches the fragment's RecyclerView by looking up R.id.rv_car_brand in the inflated layout and
 * casting it, and releases it on unbind.
 */
package com.selvovel.asc.ui.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovel.asc.R;

public class CarPPFragment_ViewBinding implements Unbinder {
  private CarPPFragment target;

  @UiThread
  public CarPPFragment_ViewBinding(CarPPFragment target, View source) {
    this.target = target;

    target.rvCarBrand = Utils.findRequiredViewAsType(source, R.id.rv_car_brand, "field 'rvCarBrand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above instead of passing
    // silently.
    this.target = null;

    target.rvCarBrand = null;
  }
}
