/*
 * Binds CarViolationActivity's view fields to views found by id and sends clicks on three of them
 * to its onClick. The constructor looks up nine views and keeps the three clickable ones so their
 * listeners can be removed later. unbind undoes both steps and may run only once.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class CarViolationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it back to null, which is how a second unbind is
   * detected.
   */
  private CarViolationActivity target;

  /**
   * Kept only so unbind can clear the click listener on this view; the two View fields below serve
   * the same purpose.
   */
  private View btnAboutView;

  private View tvViolationAddressView;

  private View llSelectCarView;

  @UiThread
  public CarViolationActivity_ViewBinding(CarViolationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarViolationActivity_ViewBinding(final CarViolationActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    // A required lookup fails with the given description string if the id is absent, and castView
    // then checks the type. The same view object becomes the field value, the stored listener host
    // and the click source.
    view = Utils.findRequiredView(source, R.id.btn_about, "field 'btnAbout' and method 'onClick'");
    target.btnAbout = Utils.castView(view, R.id.btn_about, "field 'btnAbout'", AppCompatTextView.class);
    btnAboutView = view;
    // The debouncing listener drops a click that comes too soon after the previous one. All three
    // clickable views call the same onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_violation_address, "field 'tvViolationAddress' and method 'onClick'");
    target.tvViolationAddress = Utils.castView(view, R.id.tv_violation_address, "field 'tvViolationAddress'", AppCompatTextView.class);
    tvViolationAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_car, "field 'llSelectCar' and method 'onClick'");
    target.llSelectCar = Utils.castView(view, R.id.ll_select_car, "field 'llSelectCar'", LinearLayout.class);
    llSelectCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etClass = Utils.findRequiredViewAsType(source, R.id.et_class, "field 'etClass'", AppCompatEditText.class);
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    target.etEngineno = Utils.findRequiredViewAsType(source, R.id.et_engineno, "field 'etEngineno'", AppCompatEditText.class);
    target.llEngine = Utils.findRequiredViewAsType(source, R.id.ll_engine, "field 'llEngine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarViolationActivity target = this.target;
    // Because target is cleared before anything else, any later call throws here instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnAbout = null;
    target.tvViolationAddress = null;
    target.tvCarNo = null;
    target.llSelectCar = null;
    target.etClass = null;
    target.llClass = null;
    target.etEngineno = null;
    target.llEngine = null;

    // Removing the listeners lets the views drop the anonymous listeners, each of which holds the
    // final target parameter.
    btnAboutView.setOnClickListener(null);
    btnAboutView = null;
    tvViolationAddressView.setOnClickListener(null);
    tvViolationAddressView = null;
    llSelectCarView.setOnClickListener(null);
    llSelectCarView = null;
  }
}
