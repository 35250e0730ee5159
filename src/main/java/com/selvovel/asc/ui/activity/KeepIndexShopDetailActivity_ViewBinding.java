/*
 * Connects KeepIndexShopDetailActivity's annotated fields to views in its layout and routes clicks
 * on the GPS text and phone icon to its onClick. The constructor looks up each view by id and
 * casts it to the field's type. unbind then nulls those fields and detaches both listeners, and it
 * may run only once, since a second call throws.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.utils.CustomSVViewPager;
import com.selvovel.asc.utils.MyScrollView;
import com.selvovel.asc.widget.ViewSVPagerIndicator;

public class KeepIndexShopDetailActivity_ViewBinding implements Unbinder {
  private KeepIndexShopDetailActivity target;

  private View tvShopGpsView;
  private View ivShopPhoneView;

  @UiThread
  public KeepIndexShopDetailActivity_ViewBinding(KeepIndexShopDetailActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepIndexShopDetailActivity_ViewBinding(final KeepIndexShopDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another type, the lookup throws IllegalStateException,
    // and the quoted text names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.ivKeepShop = Utils.findRequiredViewAsType(source, R.id.iv_keep_shop, "field 'ivKeepShop'", AppCompatImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", AppCompatTextView.class);
    target.tvShopEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_shop_evaluate, "field 'tvShopEvaluate'", AppCompatTextView.class);
    target.engineOne = Utils.findRequiredViewAsType(source, R.id.engine_one, "field 'engineOne'", AppCompatTextView.class);
    target.engineTwo = Utils.findRequiredViewAsType(source, R.id.engine_two, "field 'engineTwo'", AppCompatTextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", AppCompatTextView.class);
    // Clickable views are first fetched as a plain View so the same reference can be cast into the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_shop_gps, "field 'tvShopGps' and method 'onClick'");
    target.tvShopGps = Utils.castView(view, R.id.tv_shop_gps, "field 'tvShopGps'", AppCompatTextView.class);
    tvShopGpsView = view;
    // The debouncing listener ignores further clicks until the current dispatch is reset, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpiIndicator = Utils.findRequiredViewAsType(source, R.id.vpi_indicator, "field 'vpiIndicator'", ViewSVPagerIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomSVViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_phone, "field 'ivShopPhone' and method 'onClick'");
    target.ivShopPhone = Utils.castView(view, R.id.iv_shop_phone, "field 'ivShopPhone'", AppCompatImageView.class);
    ivShopPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMyScrollView = Utils.findRequiredViewAsType(source, R.id.myscrollview, "field 'mMyScrollView'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepIndexShopDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivKeepShop = null;
    target.tvShopName = null;
    target.tvShopEvaluate = null;
    target.engineOne = null;
    target.engineTwo = null;
    target.tvShopAddress = null;
    target.tvShopGps = null;
    target.vpiIndicator = null;
    target.viewpager = null;
    target.ivShopPhone = null;
    target.mMyScrollView = null;

    // Clearing the listeners drops the views' reference to the activity held by the anonymous
    // listeners.
    tvShopGpsView.setOnClickListener(null);
    tvShopGpsView = null;
    ivShopPhoneView.setOnClickListener(null);
    ivShopPhoneView = null;
  }
}
