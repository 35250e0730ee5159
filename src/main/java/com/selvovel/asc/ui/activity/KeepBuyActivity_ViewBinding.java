/*
 * Finds the activity's views by id, assigns them to its fields, and attaches debounced click
 * listeners on tv_kefu and tv_keep_pay that call the activity's onClick. The single-argument
 * constructor searches the window's decor view. unbind nulls the fields, detaches both listeners
 * and drops the target, so a second call throws.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class KeepBuyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a repeated call.
   */
  private KeepBuyActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View tvKefuView;
  private View tvKeepPayView;

  @UiThread
  public KeepBuyActivity_ViewBinding(KeepBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepBuyActivity_ViewBinding(final KeepBuyActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name when the layout lacks the id or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.mrecyclerview = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mrecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onClick'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", AppCompatTextView.class);
    tvKefuView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep_pay, "field 'tvKeepPay' and method 'onClick'");
    target.tvKeepPay = Utils.castView(view, R.id.tv_keep_pay, "field 'tvKeepPay'", AppCompatTextView.class);
    tvKeepPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepBuyActivity target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mrecyclerview = null;
    target.tvKefu = null;
    target.tvKeepPay = null;
    target.tvMoney = null;

    // Removing the listeners stops the views from keeping references to the activity.
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvKeepPayView.setOnClickListener(null);
    tvKeepPayView = null;
  }
}
