/*
 * Looks up the withdraw screen's toolbar, bank text, amount field, balance text and list, and
 * stores them in WalletRechargeActivity. It also attaches debouncing listeners to the all-amount
 * view and the submit view. Both listeners call the same onClick(View), which tells them apart by
 * id. unbind may run only once, and it removes the listeners as well as the fields.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

/**
 * Binds the withdraw screen's views and sends 全部提现 and 提现 taps to onClick(View).
 */
public class WalletRechargeActivity_ViewBinding implements Unbinder {
  private WalletRechargeActivity target;

  private View tvAllView;

  private View tvWithdrawCommitView;

  @UiThread
  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRechargeActivity_ViewBinding(final WalletRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The message names the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", AppCompatTextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", AppCompatEditText.class);
    target.tvMoneyUse = Utils.findRequiredViewAsType(source, R.id.tv_money_use, "field 'tvMoneyUse'", AppCompatTextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // This view has no field in the activity. It is kept here only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // The local variable is reused for the second view. tvAllView already holds the first one.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_commit, "method 'onClick'");
    tvWithdrawCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRechargeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvBank = null;
    target.etAmount = null;
    target.tvMoneyUse = null;
    target.recyclerview = null;

    // The listeners are cleared before the references are dropped, since each listener holds
    // target.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvWithdrawCommitView.setOnClickListener(null);
    tvWithdrawCommitView = null;
  }
}
