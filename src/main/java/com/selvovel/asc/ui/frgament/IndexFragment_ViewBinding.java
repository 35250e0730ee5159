/*
 * Binds the views of an IndexFragment's layout into the fragment's fields and wires nine of them
 * to the fragment's single onClick method. The constructor looks up each view by id in the given
 * root, casts it, stores it on the target, and for clickable views also keeps the raw view and
 * attaches a ButterKnife debouncing listener, which collapses rapid repeated taps. unbind reverses
 * this once: it nulls the fragment's fields, removes every listener and drops the kept views.
 * Calling unbind a second time throws, because the target reference is the only record of whether
 * binding is still live.
 */
package com.selvovel.asc.ui.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private IndexFragment target;

  /**
   * Raw references to the nine clickable views, kept so unbind can still reach them and remove
   * their listeners after the fragment's own fields have been nulled.
   */
  private View tvAddressView;
  private View cvAddView;
  private View tvIndexMaintainView;
  private View tvOilPriceView;
  private View tvTendencyView;
  private View tvDrivingView;
  private View tvOilRechargeView;
  private View ivSelectCarView;
  private View arcBgIndexView;

  /**
   * Must run on the UI thread with the inflated root; any listed id that is missing or of the
   * wrong type makes Utils throw IllegalStateException, using the description string to name the
   * field.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method so a lookup failure says which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    tvAddressView = view;
    // Every listener forwards to the same target.onClick, so the fragment must tell the nine views
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use the one-step find-and-cast and keep no raw reference, since
    // unbind has no listener to remove from them.
    target.avAdd = Utils.findRequiredViewAsType(source, R.id.av_add, "field 'avAdd'", AppCompatImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", AppCompatTextView.class);
    target.tvCarinfo = Utils.findRequiredViewAsType(source, R.id.tv_carinfo, "field 'tvCarinfo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cv_add, "field 'cvAdd' and method 'onClick'");
    target.cvAdd = Utils.castView(view, R.id.cv_add, "field 'cvAdd'", CardView.class);
    cvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_maintain, "field 'tvIndexMaintain' and method 'onClick'");
    target.tvIndexMaintain = Utils.castView(view, R.id.tv_index_maintain, "field 'tvIndexMaintain'", AppCompatTextView.class);
    tvIndexMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_price, "field 'tvOilPrice' and method 'onClick'");
    target.tvOilPrice = Utils.castView(view, R.id.tv_oil_price, "field 'tvOilPrice'", AppCompatTextView.class);
    tvOilPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tendency, "field 'tvTendency' and method 'onClick'");
    target.tvTendency = Utils.castView(view, R.id.tv_tendency, "field 'tvTendency'", AppCompatTextView.class);
    tvTendencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driving, "field 'tvDriving' and method 'onClick'");
    target.tvDriving = Utils.castView(view, R.id.tv_driving, "field 'tvDriving'", AppCompatTextView.class);
    tvDrivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_recharge, "field 'tvOilRecharge' and method 'onClick'");
    target.tvOilRecharge = Utils.castView(view, R.id.tv_oil_recharge, "field 'tvOilRecharge'", AppCompatTextView.class);
    tvOilRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_select_car, "field 'ivSelectCar' and method 'onClick'");
    target.ivSelectCar = Utils.castView(view, R.id.iv_select_car, "field 'ivSelectCar'", AppCompatImageView.class);
    ivSelectCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.arc_bg_index, "field 'arcBgIndex' and method 'onClick'");
    target.arcBgIndex = Utils.castView(view, R.id.arc_bg_index, "field 'arcBgIndex'", AppCompatImageView.class);
    arcBgIndexView = view;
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
    // The local copy keeps the fragment reachable for the clearing below after this.target has
    // been nulled.
    IndexFragment target = this.target;
    // A second unbind finds the target already null and fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it holding on to a view hierarchy that is being torn
    // down.
    target.tvAddress = null;
    target.avAdd = null;
    target.tvAdd = null;
    target.tvCarinfo = null;
    target.cvAdd = null;
    target.tvIndexMaintain = null;
    target.tvOilPrice = null;
    target.tvTendency = null;
    target.tvDriving = null;
    target.tvOilRecharge = null;
    target.mRecyclerView = null;
    target.banner = null;
    target.ivSelectCar = null;
    target.refresh = null;
    target.arcBgIndex = null;

    // Removing each listener drops the anonymous listeners that capture the fragment, so the views
    // no longer reference it.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    cvAddView.setOnClickListener(null);
    cvAddView = null;
    tvIndexMaintainView.setOnClickListener(null);
    tvIndexMaintainView = null;
    tvOilPriceView.setOnClickListener(null);
    tvOilPriceView = null;
    tvTendencyView.setOnClickListener(null);
    tvTendencyView = null;
    tvDrivingView.setOnClickListener(null);
    tvDrivingView = null;
    tvOilRechargeView.setOnClickListener(null);
    tvOilRechargeView = null;
    ivSelectCarView.setOnClickListener(null);
    ivSelectCarView = null;
    arcBgIndexView.setOnClickListener(null);
    arcBgIndexView = null;
  }
}
