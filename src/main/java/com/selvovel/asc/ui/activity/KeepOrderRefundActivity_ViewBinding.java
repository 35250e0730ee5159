/*
 * Links KeepOrderRefundActivity's bound fields to views under the given root and sends clicks on
 * the refund text to its onClick. The refund view is kept in a field so unbind can take its
 * listener off again. unbind nulls the target and every bound field.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class KeepOrderRefundActivity_ViewBinding implements Unbinder {
  private KeepOrderRefundActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View tvRefundView;

  @UiThread
  public KeepOrderRefundActivity_ViewBinding(KeepOrderRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepOrderRefundActivity_ViewBinding(final KeepOrderRefundActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    target.tvOrderMomey = Utils.findRequiredViewAsType(source, R.id.tv_order_momey, "field 'tvOrderMomey'", AppCompatTextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", AppCompatTextView.class);
    // The refund view is looked up once and serves both the tvRefund field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onClick'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", AppCompatTextView.class);
    tvRefundView = view;
    // DebouncingOnClickListener ignores a second tap arriving right after the first, so a quick
    // double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepOrderRefundActivity target = this.target;
    // Calling unbind a second time throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvOrderId = null;
    target.tvOrderMomey = null;
    target.tvOrderStatus = null;
    target.tvRefund = null;

    // Removing the listener stops it from keeping a reference to the activity after unbind.
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
  }
}
