/*
 * Looks up six views of keepRecordDetail by id and stores them in its fields, then nulls them on
 * unbind. The one-argument constructor uses the window's decor view as the search root, so the
 * content view must be set before it runs.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

/**
 * Binds the toolbar, the record's header texts and the service item list of keepRecordDetail.
 */
public class keepRecordDetail_ViewBinding implements Unbinder {
  private keepRecordDetail target;

  @UiThread
  public keepRecordDetail_ViewBinding(keepRecordDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public keepRecordDetail_ViewBinding(keepRecordDetail target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type. The
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.tvRecordShop = Utils.findRequiredViewAsType(source, R.id.tv_record_shop, "field 'tvRecordShop'", AppCompatTextView.class);
    target.tvRecordProduct = Utils.findRequiredViewAsType(source, R.id.tv_record_product, "field 'tvRecordProduct'", AppCompatTextView.class);
    target.tvRecordCar = Utils.findRequiredViewAsType(source, R.id.tv_record_car, "field 'tvRecordCar'", AppCompatTextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", AppCompatTextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    keepRecordDetail target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object still exists.
    target.toolbar = null;
    target.tvRecordShop = null;
    target.tvRecordProduct = null;
    target.tvRecordCar = null;
    target.tvRecordTime = null;
    target.recyclerview = null;
  }
}
