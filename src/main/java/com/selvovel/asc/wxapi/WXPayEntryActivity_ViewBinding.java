/*
 * Binds a WXPayEntryActivity's view fields to views looked up by id in its layout and sends taps
 * on the pay button to the activity's onClick. unbind reverses both steps. The constructors must
 * run after the activity's content view is set, because each lookup is required and throws if the
 * id is missing. The target field doubles as the marker of whether bindings are still live, so
 * unbind works only once.
 */
package com.selvovel.asc.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View tvPayView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Searches from the window's decor view, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", AppCompatTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", AppCompatTextView.class);
    View view;
    // One lookup serves both the field cast and the listener. tvPayView keeps it so unbind can
    // detach the listener after target.tvPay is cleared.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", AppCompatTextView.class);
    tvPayView = view;
    // Butterknife's debouncing listener drops repeat taps that arrive before the main thread
    // re-enables clicks, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvWalletTitle = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tvWalletTitle'", AppCompatTextView.class);
    target.checkZfb = Utils.findRequiredViewAsType(source, R.id.check_zfb, "field 'checkZfb'", AppCompatCheckBox.class);
    target.checkWechat = Utils.findRequiredViewAsType(source, R.id.check_wechat, "field 'checkWechat'", AppCompatCheckBox.class);
    target.checkYe = Utils.findRequiredViewAsType(source, R.id.check_ye, "field 'checkYe'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPayMoney = null;
    target.tvType = null;
    target.tvPay = null;
    target.tvWalletTitle = null;
    target.checkZfb = null;
    target.checkWechat = null;
    target.checkYe = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
