/*
 * Binds the recharge screen's views onto a RechargeActivity and routes clicks from five of them to
 * its onClick(View). The constructor looks up each view by id under the source view and casts it
 * to the field's type. For each clickable view it also keeps a private reference, so that unbind
 * can later detach its listener. unbind nulls the activity's view fields and removes the five
 * listeners, and calling it a second time throws IllegalStateException.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovel.asc.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the other private View fields below
   * serve the same purpose for their views.
   */
  private View createOrderView;

  private View subView;

  private View addView;

  private View rechargePlanView;

  private View tipView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Lookups run under the window's decor view, so this must run after the activity's content
    // view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing under source or the view has another type, and
    // the quoted description names the field in the message.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", AppCompatTextView.class);
    target.tvDiscountsMoney = Utils.findRequiredViewAsType(source, R.id.tv_discounts_money, "field 'tvDiscountsMoney'", AppCompatTextView.class);
    // A clickable view is fetched once as a plain View and then cast, so the same instance
    // receives both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.tv_create_order, "field 'tvCreateOrder' and method 'onClick'");
    target.tvCreateOrder = Utils.castView(view, R.id.tv_create_order, "field 'tvCreateOrder'", AppCompatTextView.class);
    createOrderView = view;
    // The debouncing listener ignores repeat clicks fired in quick succession; p0 is the clicked
    // view, which lets onClick tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btn_sub, "field 'btnSub'", AppCompatImageView.class);
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", AppCompatImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRechargePlan = Utils.findRequiredViewAsType(source, R.id.tv_recharge_plan, "field 'tvRechargePlan'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_recharge_plan, "field 'rlRechargePlan' and method 'onClick'");
    target.rlRechargePlan = Utils.castView(view, R.id.rl_recharge_plan, "field 'rlRechargePlan'", RelativeLayout.class);
    rechargePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", AppCompatTextView.class);
    // The field name differs from its id; the layout must contain tv_buy_sub_add_number for this
    // lookup to succeed.
    target.buyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_sub_add_number, "field 'buyMoney'", AppCompatTextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvYjMoney = Utils.findRequiredViewAsType(source, R.id.tv_yj_money, "field 'tvYjMoney'", AppCompatTextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_oil, "field 'mLayout'", LinearLayout.class);
    target.rvNear = Utils.findRequiredViewAsType(source, R.id.rv_near, "field 'rvNear'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClick'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
    tipView = view;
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
    RechargeActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.tvDiscountsMoney = null;
    target.tvCreateOrder = null;
    target.btnSub = null;
    target.btnAdd = null;
    target.tvRechargePlan = null;
    target.rlRechargePlan = null;
    target.tvAllMoney = null;
    target.buyMoney = null;
    target.llAdd = null;
    target.tvYjMoney = null;
    target.mLayout = null;
    target.rvNear = null;
    target.tvTip = null;

    // Listeners are removed through the kept View references, because the matching target fields
    // were nulled just above.
    createOrderView.setOnClickListener(null);
    createOrderView = null;
    subView.setOnClickListener(null);
    subView = null;
    addView.setOnClickListener(null);
    addView = null;
    rechargePlanView.setOnClickListener(null);
    rechargePlanView = null;
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
