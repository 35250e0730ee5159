/*
 * Binds CarInformationActivity's views for ButterKnife: the constructor looks up each id under a
 * root view, which defaults to the window's decor view, and stores it in the activity's field.
 * Five clickable views get debouncing listeners that all forward to the activity's single onClick,
 * which switches on the view id. Those five views are also kept here so that unbind can detach
 * their listeners after nulling every bound field. unbind may run once, because a second call
 * throws.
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

public class CarInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it serves as the flag that makes a second unbind
   * throw.
   */
  private CarInformationActivity target;

  /**
   * Each clickable view is held here only so that unbind can remove its listener.
   */
  private View tvMoreView;

  private View llCarXView;

  private View tvSaveView;

  private View tvCarSelectView;

  private View tvSaoView;

  @UiThread
  public CarInformationActivity_ViewBinding(CarInformationActivity target) {
    // Uses the decor view as the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInformationActivity_ViewBinding(final CarInformationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    View view;
    // The view is looked up once, cast for the field and then reused for the listener, so the
    // field and the clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", AppCompatTextView.class);
    tvMoreView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llFdj = Utils.findRequiredViewAsType(source, R.id.ll_fdj, "field 'llFdj'", LinearLayout.class);
    target.llCj = Utils.findRequiredViewAsType(source, R.id.ll_cj, "field 'llCj'", LinearLayout.class);
    target.llCp = Utils.findRequiredViewAsType(source, R.id.ll_cp, "field 'llCp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_car_x, "field 'llCarX' and method 'onClick'");
    target.llCarX = Utils.castView(view, R.id.ll_car_x, "field 'llCarX'", LinearLayout.class);
    llCarXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", AppCompatTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_select, "field 'tvCarSelect' and method 'onClick'");
    target.tvCarSelect = Utils.castView(view, R.id.tv_car_select, "field 'tvCarSelect'", AppCompatTextView.class);
    tvCarSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", AppCompatTextView.class);
    target.etMileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'etMileage'", AppCompatEditText.class);
    target.etEngineNo = Utils.findRequiredViewAsType(source, R.id.et_engineNo, "field 'etEngineNo'", AppCompatEditText.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sao, "field 'tvSao' and method 'onClick'");
    target.tvSao = Utils.castView(view, R.id.tv_sao, "field 'tvSao'", AppCompatTextView.class);
    tvSaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInformationActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvMore = null;
    target.llFdj = null;
    target.llCj = null;
    target.llCp = null;
    target.llCarX = null;
    target.etCarNum = null;
    target.tvSave = null;
    target.tvCarSelect = null;
    target.tvCarType = null;
    target.etMileage = null;
    target.etEngineNo = null;
    target.etVin = null;
    target.tvSao = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping it referenced.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    llCarXView.setOnClickListener(null);
    llCarXView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCarSelectView.setOnClickListener(null);
    tvCarSelectView = null;
    tvSaoView.setOnClickListener(null);
    tvSaoView = null;
  }
}
