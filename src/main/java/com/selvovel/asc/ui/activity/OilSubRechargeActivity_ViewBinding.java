/*
 * Connects an OilSubRechargeActivity to the views of its layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the activity. For seven of
 * those views it also installs a debouncing click listener that passes the clicked view to the
 * activity's single onClick method. Those seven views are kept in fields here so that unbind can
 * clear the activity's view references and detach every listener it added. Binding happens once in
 * the constructor, and unbind may run only once afterwards.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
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

public class OilSubRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private OilSubRechargeActivity target;

  /**
   * Views that received click listeners, one per onClick binding below, held only so unbind can
   * remove those listeners.
   */
  private View createOrderView;

  private View subView;

  private View addView;

  private View rechargePlanView;

  private View tipView;

  private View copyExnoView;

  private View rechargeBoundView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups will throw.
   */
  @UiThread
  public OilSubRechargeActivity_ViewBinding(OilSubRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up views under source. A findRequired call throws an IllegalStateException carrying the
   * quoted description if the id is missing. The typed and cast variants also throw if the view is
   * of another class, so a layout change that drops one of these ids fails at bind time.
   */
  @UiThread
  public OilSubRechargeActivity_ViewBinding(OilSubRechargeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped first so the same instance can be cast
    // into the field, stored for unbind, and given a listener.
    View view;
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", AppCompatTextView.class);
    target.tvDiscountsMoney = Utils.findRequiredViewAsType(source, R.id.tv_discounts_money, "field 'tvDiscountsMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_order, "field 'tvCreateOrder' and method 'onClick'");
    target.tvCreateOrder = Utils.castView(view, R.id.tv_create_order, "field 'tvCreateOrder'", AppCompatTextView.class);
    createOrderView = view;
    // All seven listeners call the same target.onClick, so the activity must tell the source apart
    // by the passed view's id. The debouncing base class drops a click that follows another
    // debounced click before the main thread has run again.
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
    // buyMoney is bound to the tv_buy_sub_add_number id, not to an id matching its field name.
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
    target.checkOilOne = Utils.findRequiredViewAsType(source, R.id.check_oil_one, "field 'checkOilOne'", RadioButton.class);
    target.checkOilMore = Utils.findRequiredViewAsType(source, R.id.check_oil_more, "field 'checkOilMore'", RadioButton.class);
    target.tvExno = Utils.findRequiredViewAsType(source, R.id.tv_exno, "field 'tvExno'", AppCompatTextView.class);
    target.tvExStatus = Utils.findRequiredViewAsType(source, R.id.tv_ex_status, "field 'tvExStatus'", AppCompatTextView.class);
    target.clEx = Utils.findRequiredViewAsType(source, R.id.cl_ex, "field 'clEx'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_exno, "field 'tvCopyExno' and method 'onClick'");
    target.tvCopyExno = Utils.castView(view, R.id.tv_copy_exno, "field 'tvCopyExno'", AppCompatTextView.class);
    copyExnoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the text view tvRechargeBound is the clickable one. The rlRechargeBound layout bound
    // just after it gets no listener.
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

  /**
   * Clears in a fixed order. The target reference goes first, so a repeat call throws; then the
   * activity's view fields are cleared, then the stored listener views.
   */
  @Override
  @CallSuper
  public void unbind() {
    OilSubRechargeActivity target = this.target;
    // Reached by a second unbind call, since the first one nulled the field just below.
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
    target.checkOilOne = null;
    target.checkOilMore = null;
    target.tvExno = null;
    target.tvExStatus = null;
    target.clEx = null;
    target.tvCopyExno = null;
    target.tvRechargeBound = null;
    target.rlRechargeBound = null;

    // Removing each listener drops the anonymous class that captured target, so these views no
    // longer reach the activity through it.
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
    copyExnoView.setOnClickListener(null);
    copyExnoView = null;
    rechargeBoundView.setOnClickListener(null);
    rechargeBoundView = null;
  }
}
