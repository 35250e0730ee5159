/*
 * Wires CarDrivingActivity's four view fields to their views and routes clicks on the about button
 * to target.onClick through a debouncing listener. The button view is also kept in its own field,
 * so unbind can detach the listener after clearing the target's fields.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class CarDrivingActivity_ViewBinding implements Unbinder {
  private CarDrivingActivity target;

  private View btnAboutView;

  @UiThread
  public CarDrivingActivity_ViewBinding(CarDrivingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDrivingActivity_ViewBinding(final CarDrivingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.etLicence = Utils.findRequiredViewAsType(source, R.id.et_licence, "field 'etLicence'", AppCompatEditText.class);
    target.etArchives = Utils.findRequiredViewAsType(source, R.id.et_archives, "field 'etArchives'", AppCompatEditText.class);
    // Found as a plain View first because it serves both the field cast and the listener
    // registration; the message names both uses for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_about, "field 'btnAbout' and method 'onClick'");
    target.btnAbout = Utils.castView(view, R.id.btn_about, "field 'btnAbout'", AppCompatTextView.class);
    btnAboutView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap starts the check only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDrivingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etLicence = null;
    target.etArchives = null;
    target.btnAbout = null;

    // Removing the listener stops later clicks from calling onClick on an activity whose fields
    // are now null.
    btnAboutView.setOnClickListener(null);
    btnAboutView = null;
  }
}
