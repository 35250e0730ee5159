/*
 * Wires OilGetActivity to its layout. The constructor looks up each view by id and stores it in
 * the activity's matching field. Three of those views also get a debounced click listener that
 * forwards the clicked view to the activity's onClick, which switches on the view id. unbind
 * reverses this: it nulls every bound field, detaches the three listeners, and throws if called a
 * second time.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class OilGetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value is what marks the bindings as already released.
   */
  private OilGetActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View cvAddressView;
  private View tvLookView;
  private View tvGetOilcardView;

  @UiThread
  public OilGetActivity_ViewBinding(OilGetActivity target) {
    // With no source view given, the window's decor view is used as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilGetActivity_ViewBinding(final OilGetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type.
    // The quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.ivOilAddress = Utils.findRequiredViewAsType(source, R.id.iv_oil_address, "field 'ivOilAddress'", AppCompatImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", AppCompatTextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", AppCompatTextView.class);
    // The view is fetched once and used three times: cast into the field, remembered for unbind,
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.cv_address, "field 'cvAddress' and method 'onClick'");
    target.cvAddress = Utils.castView(view, R.id.cv_address, "field 'cvAddress'", CardView.class);
    cvAddressView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. doClick passes the view itself so that
    // onClick can tell which view was tapped by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectCard = Utils.findRequiredViewAsType(source, R.id.tv_select_card, "field 'tvSelectCard'", AppCompatTextView.class);
    target.tvSh = Utils.findRequiredViewAsType(source, R.id.tv_sh, "field 'tvSh'", AppCompatTextView.class);
    target.clSh = Utils.findRequiredViewAsType(source, R.id.cl_sh, "field 'clSh'", ConstraintLayout.class);
    target.tvSy = Utils.findRequiredViewAsType(source, R.id.tv_sy, "field 'tvSy'", AppCompatTextView.class);
    target.clSy = Utils.findRequiredViewAsType(source, R.id.cl_sy, "field 'clSy'", ConstraintLayout.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", AppCompatTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onClick'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", AppCompatTextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This listener is the one that ends in getOilCar, through the tv_get_oilcard case in onClick.
    view = Utils.findRequiredView(source, R.id.tv_get_oilcard, "field 'tvGetOilcard' and method 'onClick'");
    target.tvGetOilcard = Utils.castView(view, R.id.tv_get_oilcard, "field 'tvGetOilcard'", AppCompatTextView.class);
    tvGetOilcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShNum = Utils.findRequiredViewAsType(source, R.id.tv_sh_num, "field 'tvShNum'", AppCompatTextView.class);
    target.checkSh = Utils.findRequiredViewAsType(source, R.id.check_sh, "field 'checkSh'", AppCompatCheckBox.class);
    target.tvSyNum = Utils.findRequiredViewAsType(source, R.id.tv_sy_num, "field 'tvSyNum'", AppCompatTextView.class);
    target.checkSy = Utils.findRequiredViewAsType(source, R.id.check_sy, "field 'checkSy'", AppCompatCheckBox.class);
    target.tvExpressMoney = Utils.findRequiredViewAsType(source, R.id.tv_express_money, "field 'tvExpressMoney'", AppCompatTextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilGetActivity target = this.target;
    // target is read into a local before the field is cleared, so the fields below can still be
    // nulled after this check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivOilAddress = null;
    target.tvAddressName = null;
    target.tvAddressDetail = null;
    target.cvAddress = null;
    target.tvSelectCard = null;
    target.tvSh = null;
    target.clSh = null;
    target.tvSy = null;
    target.clSy = null;
    target.tvCarNum = null;
    target.tvMoney = null;
    target.tvLook = null;
    target.tvGetOilcard = null;
    target.tvShNum = null;
    target.checkSh = null;
    target.tvSyNum = null;
    target.checkSy = null;
    target.tvExpressMoney = null;
    target.tvPayMoney = null;

    // Detaching the listeners stops these views from keeping a reference to the activity through
    // the anonymous classes.
    cvAddressView.setOnClickListener(null);
    cvAddressView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    tvGetOilcardView.setOnClickListener(null);
    tvGetOilcardView = null;
  }
}
