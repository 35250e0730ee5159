/*
 * Binds OilRechargeActivity's layout views to its fields and routes clicks on six of them to the
 * activity's onClick, in Butter Knife's generated form. The constructor finds each required view
 * under the given root and casts it to the field's type. For the clickable views it also stores
 * the view and sets a debouncing listener. The activity can use these fields only after this
 * constructor runs and before unbind. unbind nulls every field, detaches all six listeners, and
 * throws if called twice.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovel.asc.R;

public class OilRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked so that a second call is rejected.
   */
  private OilRechargeActivity target;

  /**
   * The six views with listeners, kept only so unbind can detach them.
   */
  private View createOrderView;
  private View subView;
  private View addView;
  private View rechargePlanView;
  private View tipView;
  private View rechargeBoundView;

  @UiThread
  public OilRechargeActivity_ViewBinding(OilRechargeActivity target) {
    // Defaults the search root to the window's decor view, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilRechargeActivity_ViewBinding(final OilRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, when the ID is absent or the view
    // cannot be cast.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", AppCompatTextView.class);
    target.tvDiscountsMoney = Utils.findRequiredViewAsType(source, R.id.tv_discounts_money, "field 'tvDiscountsMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_order, "field 'tvCreateOrder' and method 'onClick'");
    target.tvCreateOrder = Utils.castView(view, R.id.tv_create_order, "field 'tvCreateOrder'", AppCompatTextView.class);
    createOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The subtract and add image buttons send their clicks to the same onClick, which tells them
    // apart by view ID.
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
    // The whole recharge-plan row is clickable, while its text label above is bound without a
    // listener.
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
    // Field names do not always match IDs: buyMoney reads tv_buy_sub_add_number and mLayout reads
    // ll_oil, so renaming either side means editing these lines.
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
    // The two radio buttons get no listener from this binding.
    target.checkOilOne = Utils.findRequiredViewAsType(source, R.id.check_oil_one, "field 'checkOilOne'", RadioButton.class);
    target.checkOilMore = Utils.findRequiredViewAsType(source, R.id.check_oil_more, "field 'checkOilMore'", RadioButton.class);
    // tvRechargeBound is clickable, while rlRechargeBound below is bound only as a layout.
    view = Utils.findRequiredView(source, R.id.tv_recharge_bound, "field 'tvRechargeBound' and method 'onClick'");
    target.tvRechargeBound = Utils.castView(view, R.id.tv_recharge_bound, "field 'tvRechargeBound'", AppCompatTextView.class);
    rechargeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRechargeBound = Utils.findRequiredViewAsType(source, R.id.rl_recharge_bound, "field 'rlRechargeBound'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before anything else, so a second unbind fails with IllegalStateException.
    OilRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen view fields are nulled so the activity no longer holds references to its views.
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
    target.checkOilOne = null;
    target.checkOilMore = null;
    target.tvRechargeBound = null;
    target.rlRechargeBound = null;

    // Each listener is detached before its view is dropped, because the anonymous listeners refer
    // back to the activity.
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
    rechargeBoundView.setOnClickListener(null);
    rechargeBoundView = null;
  }
}
