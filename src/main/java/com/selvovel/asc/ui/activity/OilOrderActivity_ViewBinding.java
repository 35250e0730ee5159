/*
 * Connects OilOrderActivity's layout views to its fields and click handler, in Butter Knife's
 * generated-binding form. The constructor looks up each required view in the given root (the
 * window's decor view by default), casts it to the field's type and assigns it. It also attaches a
 * debouncing click listener to the agreement, customer-service and pay views that forwards to
 * target.onClick. Those three views are kept in fields so unbind can later detach their listeners.
 * Binding must happen after the layout is inflated, and unbind may run only once.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class OilOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a second unbind is detected.
   */
  private OilOrderActivity target;

  /**
   * The views that hold click listeners, stored only so unbind can remove the listeners it added.
   */
  private View agreementView;
  private View kefuView;
  private View keepPayView;

  @UiThread
  public OilOrderActivity_ViewBinding(OilOrderActivity target) {
    // Using the decor view as the root lets any view in the activity's window be found, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilOrderActivity_ViewBinding(final OilOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has the wrong type, and the
    // quoted description is used only in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", AppCompatTextView.class);
    agreementView = view;
    // Debouncing drops a rapid second click, which matters most on the pay view, where each click
    // posts a new order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivOrderImg = Utils.findRequiredViewAsType(source, R.id.iv_order_img, "field 'ivOrderImg'", AppCompatImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", AppCompatTextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", AppCompatTextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", AppCompatTextView.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", AppCompatTextView.class);
    target.tvDiscountsPacket = Utils.findRequiredViewAsType(source, R.id.tv_discounts_packet, "field 'tvDiscountsPacket'", AppCompatTextView.class);
    target.tvDiscountsMoney = Utils.findRequiredViewAsType(source, R.id.tv_discounts_money, "field 'tvDiscountsMoney'", AppCompatTextView.class);
    target.cvRedPacket = Utils.findRequiredViewAsType(source, R.id.cv_red_packet, "field 'cvRedPacket'", CardView.class);
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'tvCommodity'", AppCompatTextView.class);
    target.tvCommodityPacket = Utils.findRequiredViewAsType(source, R.id.tv_commodity_packet, "field 'tvCommodityPacket'", AppCompatTextView.class);
    target.tvCommodityMoney = Utils.findRequiredViewAsType(source, R.id.tv_commodity_money, "field 'tvCommodityMoney'", AppCompatTextView.class);
    target.tvCommodityRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_commodity_red_packet, "field 'tvCommodityRedPacket'", AppCompatTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onClick'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", AppCompatTextView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button; its click reaches onClick, which creates the order.
    view = Utils.findRequiredView(source, R.id.tv_keep_pay, "field 'tvKeepPay' and method 'onClick'");
    target.tvKeepPay = Utils.castView(view, R.id.tv_keep_pay, "field 'tvKeepPay'", AppCompatTextView.class);
    keepPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cvCoupon is bound but gets no listener.
    target.cvCoupon = Utils.findRequiredViewAsType(source, R.id.cv_coupon, "field 'cvCoupon'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated call fail fast with IllegalStateException instead of
    // nulling the fields twice.
    OilOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references means the binding no longer keeps the activity's views reachable
    // through its fields.
    target.toolbar = null;
    target.tvAgreement = null;
    target.ivOrderImg = null;
    target.tvOrderName = null;
    target.tvOrderNum = null;
    target.tvOrderMoney = null;
    target.tvRedPacket = null;
    target.tvDiscountsPacket = null;
    target.tvDiscountsMoney = null;
    target.cvRedPacket = null;
    target.tvCommodity = null;
    target.tvCommodityPacket = null;
    target.tvCommodityMoney = null;
    target.tvCommodityRedPacket = null;
    target.tvMoney = null;
    target.tvKefu = null;
    target.tvKeepPay = null;
    target.cvCoupon = null;

    // Listeners are removed before the views are dropped, since each anonymous listener holds a
    // reference to the target activity.
    agreementView.setOnClickListener(null);
    agreementView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    keepPayView.setOnClickListener(null);
    keepPayView = null;
  }
}
