/*
 * Binds seven CarDrivingNumActivity view fields, the toolbar and six text views, to views found by
 * id, and unbind sets each back to null. Each lookup throws if its id is missing from the layout
 * or the view is not of the expected class, so the layout must contain all seven.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class CarDrivingNumActivity_ViewBinding implements Unbinder {
  private CarDrivingNumActivity target;

  @UiThread
  public CarDrivingNumActivity_ViewBinding(CarDrivingNumActivity target) {
    // Searches from the decor view, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDrivingNumActivity_ViewBinding(CarDrivingNumActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvJsz = Utils.findRequiredViewAsType(source, R.id.tv_jsz, "field 'tvJsz'", AppCompatTextView.class);
    target.tvLicenseName = Utils.findRequiredViewAsType(source, R.id.tv_license_name, "field 'tvLicenseName'", AppCompatTextView.class);
    target.tvLicenseNum = Utils.findRequiredViewAsType(source, R.id.tv_license_num, "field 'tvLicenseNum'", AppCompatTextView.class);
    target.tvLicenseNumber = Utils.findRequiredViewAsType(source, R.id.tv_license_number, "field 'tvLicenseNumber'", AppCompatTextView.class);
    target.tvArchiveNum = Utils.findRequiredViewAsType(source, R.id.tv_archive_num, "field 'tvArchiveNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDrivingNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw instead of nulling the fields twice.
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvJsz = null;
    target.tvLicenseName = null;
    target.tvLicenseNum = null;
    target.tvLicenseNumber = null;
    target.tvArchiveNum = null;
  }
}
