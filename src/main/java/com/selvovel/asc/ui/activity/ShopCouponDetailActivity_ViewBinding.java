/*
 * Binds the toolbar, the recycler view and three bottom text views into ShopCouponDetailActivity.
 * It wires tv_kefu and tv_keep_pay to its onClick through debouncing listeners, and unbind
 * reverses this. The two clickable views are also kept in this object, so their listeners can be
 * removed after the activity fields are cleared.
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

public class ShopCouponDetailActivity_ViewBinding implements Unbinder {
  private ShopCouponDetailActivity target;

  private View tvKefuView;

  private View tvKeepPayView;

  @UiThread
  public ShopCouponDetailActivity_ViewBinding(ShopCouponDetailActivity target) {
    // Binding against the decor view means every id is searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCouponDetailActivity_ViewBinding(final ShopCouponDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    // mrecyclerview must be bound here before the activity's initData runs, because initData sets
    // its layout manager and inflates the header against its parent.
    target.mrecyclerview = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mrecyclerview'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    // Both clickable views share the activity's onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onClick'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", AppCompatTextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep_pay, "field 'tvKeepPay' and method 'onClick'");
    target.tvKeepPay = Utils.castView(view, R.id.tv_keep_pay, "field 'tvKeepPay'", AppCompatTextView.class);
    tvKeepPayView = view;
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
    ShopCouponDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mrecyclerview = null;
    target.tvMoney = null;
    target.tvKefu = null;
    target.tvKeepPay = null;

    // The listeners are removed through the locally kept views, because the activity fields were
    // set to null just above.
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvKeepPayView.setOnClickListener(null);
    tvKeepPayView = null;
  }
}
