/*
 * Binds AffirmOrderActivity's view fields to its layout and routes clicks on four views to its
 * onClick method; unbind undoes both steps. The constructor looks up each id under source, which
 * is the window's decor view when none is given. The four clickable views are also kept in this
 * object's own fields so unbind can detach their listeners. Bindings can be cleared only once:
 * target becomes null, and a second unbind throws IllegalStateException.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class AffirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AffirmOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View cvRedPacketView;

  private View tvKefuView;

  private View tvKeepPayView;

  private View tvTipView;

  @UiThread
  public AffirmOrderActivity_ViewBinding(AffirmOrderActivity target) {
    // Binds against the decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffirmOrderActivity_ViewBinding(final AffirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.ivOrderImg = Utils.findRequiredViewAsType(source, R.id.iv_order_img, "field 'ivOrderImg'", AppCompatImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", AppCompatTextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", AppCompatTextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", AppCompatTextView.class);
    target.checkOne = Utils.findRequiredViewAsType(source, R.id.check_one, "field 'checkOne'", CheckBox.class);
    target.checkTwo = Utils.findRequiredViewAsType(source, R.id.check_two, "field 'checkTwo'", CheckBox.class);
    target.cvCoupon = Utils.findRequiredViewAsType(source, R.id.cv_coupon, "field 'cvCoupon'", CardView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", AppCompatTextView.class);
    target.cvBuyNum = Utils.findRequiredViewAsType(source, R.id.cv_buy_num, "field 'cvBuyNum'", CardView.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", AppCompatTextView.class);
    // The view is looked up once and then cast, because the same instance both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.cv_red_packet, "field 'cvRedPacket' and method 'onClick'");
    target.cvRedPacket = Utils.castView(view, R.id.cv_red_packet, "field 'cvRedPacket'", CardView.class);
    cvRedPacketView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // the clicked view to target.onClick so its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommodityMoney = Utils.findRequiredViewAsType(source, R.id.tv_commodity_money, "field 'tvCommodityMoney'", AppCompatTextView.class);
    target.tvCommodityRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_commodity_red_packet, "field 'tvCommodityRedPacket'", AppCompatTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    // Same pattern as cvRedPacket: the view becomes the field, is saved for unbind and forwards
    // clicks to onClick.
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
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", AppCompatTextView.class);
    target.tvDiscountsPacket = Utils.findRequiredViewAsType(source, R.id.tv_discounts_packet, "field 'tvDiscountsPacket'", AppCompatTextView.class);
    target.tvDiscountsMoney = Utils.findRequiredViewAsType(source, R.id.tv_discounts_money, "field 'tvDiscountsMoney'", AppCompatTextView.class);
    target.tvCommodityPacket = Utils.findRequiredViewAsType(source, R.id.tv_commodity_packet, "field 'tvCommodityPacket'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClick'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
    tvTipView = view;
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
    AffirmOrderActivity target = this.target;
    // Guards against a second call, after which every field here would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call fails even if this one stops partway.
    this.target = null;

    // Nulls every view field so the activity no longer points at views from the old layout.
    target.toolbar = null;
    target.ivOrderImg = null;
    target.tvOrderName = null;
    target.tvOrderMoney = null;
    target.tvBuyNum = null;
    target.checkOne = null;
    target.checkTwo = null;
    target.cvCoupon = null;
    target.tvNum2 = null;
    target.cvBuyNum = null;
    target.tvRedPacket = null;
    target.cvRedPacket = null;
    target.tvCommodityMoney = null;
    target.tvCommodityRedPacket = null;
    target.tvMoney = null;
    target.tvKefu = null;
    target.tvKeepPay = null;
    target.tvOrderNum = null;
    target.tvDiscountsPacket = null;
    target.tvDiscountsMoney = null;
    target.tvCommodityPacket = null;
    target.tvTip = null;

    // Removing each listener stops the views from calling into the activity, and dropping the
    // saved reference releases the view.
    cvRedPacketView.setOnClickListener(null);
    cvRedPacketView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvKeepPayView.setOnClickListener(null);
    tvKeepPayView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
