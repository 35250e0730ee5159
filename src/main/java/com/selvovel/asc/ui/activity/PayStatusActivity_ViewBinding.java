/*
 * Binds PayStatusActivity's views by id into its package-visible fields and sends btn_detail
 * clicks to its onClick, and unbind clears both. Every lookup is required, so a layout lacking any
 * id or holding the wrong view class fails when binding runs. The message strings name the field
 * only to label that failure.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class PayStatusActivity_ViewBinding implements Unbinder {
  private PayStatusActivity target;

  private View detailView;

  @UiThread
  public PayStatusActivity_ViewBinding(PayStatusActivity target) {
    // The one-argument form searches the window's decor view, so all ids must be in the activity's
    // own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStatusActivity_ViewBinding(final PayStatusActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here, so all seven views are required even
    // where the activity never reads them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.ivPayStatus = Utils.findRequiredViewAsType(source, R.id.iv_pay_status, "field 'ivPayStatus'", AppCompatImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
    target.btnAgainPay = Utils.findRequiredViewAsType(source, R.id.btn_again_pay, "field 'btnAgainPay'", AppCompatButton.class);
    target.btnCheckOrder = Utils.findRequiredViewAsType(source, R.id.btn_check_order, "field 'btnCheckOrder'", AppCompatButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    // btn_detail serves as both field and click target. It is kept in detailView so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_detail, "field 'btnDetail' and method 'onClick'");
    target.btnDetail = Utils.castView(view, R.id.btn_detail, "field 'btnDetail'", AppCompatButton.class);
    detailView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap calls onClick, and so finish, only once.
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
    PayStatusActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivPayStatus = null;
    target.tvTip = null;
    target.btnAgainPay = null;
    target.btnCheckOrder = null;
    target.group = null;
    target.btnDetail = null;

    // The listener is detached through detailView because target.btnDetail was nulled just above.
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
