/*
 * Looks up five views of WalletActivity and stores them in its fields. It also attaches a
 * debouncing click listener to the withdraw text, and that listener calls target.onClick(). unbind
 * clears the fields and the listener, and it may run only once. The one-argument constructor
 * searches the window's decor view.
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

/**
 * Binds the wallet's toolbar and balance texts and forwards withdraw taps to the activity's
 * no-argument onClick().
 */
public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View tvWithdrawView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.tvBalanceNum = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'tvBalanceNum'", AppCompatTextView.class);
    target.tvFreeze = Utils.findRequiredViewAsType(source, R.id.tv_freeze, "field 'tvFreeze'", AppCompatTextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", AppCompatTextView.class);
    // The description string names both the field and the method. It appears only in the error
    // thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    // castView checks the same view against AppCompatTextView, so one lookup serves both the field
    // and the listener.
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", AppCompatTextView.class);
    // Kept so unbind() can detach the listener.
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvBalanceNum = null;
    target.tvFreeze = null;
    target.tvUse = null;
    target.tvWithdraw = null;

    // Removing the listener drops its reference to target, which would otherwise outlive unbind
    // through the view.
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
