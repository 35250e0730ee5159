/*
 * Connects the views of an inflated home-screen layout to the fields of HomeFragment, and sends
 * clicks on nine of those views to HomeFragment.onClick. The constructor finds each view by
 * resource id under the source view, casts it to the expected type and stores it on the target.
 * For the clickable views it also keeps its own reference, so that unbind can detach their
 * listeners after the target's fields are gone. unbind undoes all of this exactly once: it nulls
 * every bound field on the target and clears each listener, and a second call throws.
 */
package com.selvovel.asc.ui.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; unbind sets it to null, and a null value is what marks the
   * binding as already cleared.
   */
  private HomeFragment target;

  /**
   * These nine references point at the clicked views independently of the target's fields, because
   * unbind nulls those fields before it removes the listeners.
   */
  private View tvCarOilView;
  private View tvCarKeepView;
  private View tvOilAsView;
  private View tvTendencyView;
  private View tvDrivingView;
  private View cvImmediatelyView;
  private View cvComboView;
  private View cvDiscountsView;
  private View ivHomeKeepView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view, so the same instance is cast into
    // the target field, remembered here and given its listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_car_oil, "field 'tvCarOil' and method 'onClick'");
    target.tvCarOil = Utils.castView(view, R.id.tv_car_oil, "field 'tvCarOil'", AppCompatTextView.class);
    tvCarOilView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a quick double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners forward to the same target.onClick with the clicked view, so
        // HomeFragment must distinguish them by the view's id. Each anonymous listener captures
        // target, which is why unbind must detach it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_keep, "field 'tvCarKeep' and method 'onClick'");
    target.tvCarKeep = Utils.castView(view, R.id.tv_car_keep, "field 'tvCarKeep'", AppCompatTextView.class);
    tvCarKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_as, "field 'tvOilAs' and method 'onClick'");
    target.tvOilAs = Utils.castView(view, R.id.tv_oil_as, "field 'tvOilAs'", AppCompatTextView.class);
    tvOilAsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tendency, "field 'tvTendency' and method 'onClick'");
    target.tvTendency = Utils.castView(view, R.id.tv_tendency, "field 'tvTendency'", AppCompatTextView.class);
    tvTendencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driving, "field 'tvDriving' and method 'onClick'");
    target.tvDriving = Utils.castView(view, R.id.tv_driving, "field 'tvDriving'", AppCompatTextView.class);
    tvDrivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one call and gets no
    // listener or extra reference here.
    target.tvImmediatelyDis = Utils.findRequiredViewAsType(source, R.id.tv_immediately_dis, "field 'tvImmediatelyDis'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cv_immediately, "field 'cvImmediately' and method 'onClick'");
    target.cvImmediately = Utils.castView(view, R.id.cv_immediately, "field 'cvImmediately'", CardView.class);
    cvImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvComboDis = Utils.findRequiredViewAsType(source, R.id.tv_combo_dis, "field 'tvComboDis'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cv_combo, "field 'cvCombo' and method 'onClick'");
    target.cvCombo = Utils.castView(view, R.id.cv_combo, "field 'cvCombo'", CardView.class);
    cvComboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cv_discounts, "field 'cvDiscounts' and method 'onClick'");
    target.cvDiscounts = Utils.castView(view, R.id.cv_discounts, "field 'cvDiscounts'", CardView.class);
    cvDiscountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_keep, "field 'ivHomeKeep' and method 'onClick'");
    target.ivHomeKeep = Utils.castView(view, R.id.iv_home_keep, "field 'ivHomeKeep'", AppCompatImageView.class);
    ivHomeKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three keep entries each bind a name, a money and a dis-money text view, suffixed 2 and 3
    // for the second and third entry, plus one LinearLayout per entry further down.
    target.tvKeepName = Utils.findRequiredViewAsType(source, R.id.tv_keep_name, "field 'tvKeepName'", AppCompatTextView.class);
    target.tvKeepMoney = Utils.findRequiredViewAsType(source, R.id.tv_keep_money, "field 'tvKeepMoney'", AppCompatTextView.class);
    target.tvKeepDisMoney = Utils.findRequiredViewAsType(source, R.id.tv_keep_dis_money, "field 'tvKeepDisMoney'", AppCompatTextView.class);
    target.tvKeepName2 = Utils.findRequiredViewAsType(source, R.id.tv_keep_name_2, "field 'tvKeepName2'", AppCompatTextView.class);
    target.tvKeepMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_keep_money_2, "field 'tvKeepMoney2'", AppCompatTextView.class);
    target.tvKeepDisMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_keep_dis_money_2, "field 'tvKeepDisMoney2'", AppCompatTextView.class);
    target.tvKeepName3 = Utils.findRequiredViewAsType(source, R.id.tv_keep_name_3, "field 'tvKeepName3'", AppCompatTextView.class);
    target.tvKeepMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_keep_money_3, "field 'tvKeepMoney3'", AppCompatTextView.class);
    target.tvKeepDisMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_keep_dis_money_3, "field 'tvKeepDisMoney3'", AppCompatTextView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.llKeepname = Utils.findRequiredViewAsType(source, R.id.ll_keepname, "field 'llKeepname'", LinearLayout.class);
    target.llKeepname2 = Utils.findRequiredViewAsType(source, R.id.ll_keepname_2, "field 'llKeepname2'", LinearLayout.class);
    target.llKeepname3 = Utils.findRequiredViewAsType(source, R.id.ll_keepname_3, "field 'llKeepname3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable for clearing its fields after this.target has been
    // nulled.
    HomeFragment target = this.target;
    // A repeated unbind reaches this with target already null and throws instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 27 view fields the constructor set, so the fragment no longer holds views from a
    // destroyed layout.
    target.banner = null;
    target.tvCarOil = null;
    target.tvCarKeep = null;
    target.tvOilAs = null;
    target.tvTendency = null;
    target.tvDriving = null;
    target.tvImmediatelyDis = null;
    target.cvImmediately = null;
    target.tvComboDis = null;
    target.cvCombo = null;
    target.tvDis = null;
    target.cvDiscounts = null;
    target.ivHomeKeep = null;
    target.tvKeepName = null;
    target.tvKeepMoney = null;
    target.tvKeepDisMoney = null;
    target.tvKeepName2 = null;
    target.tvKeepMoney2 = null;
    target.tvKeepDisMoney2 = null;
    target.tvKeepName3 = null;
    target.tvKeepMoney3 = null;
    target.tvKeepDisMoney3 = null;
    target.rvHome = null;
    target.refresh = null;
    target.llKeepname = null;
    target.llKeepname2 = null;
    target.llKeepname3 = null;

    // Clearing each listener drops the anonymous listener and with it the captured fragment, so a
    // view that outlives the binding cannot keep the fragment alive or call onClick on it. The
    // stored references are then released too.
    tvCarOilView.setOnClickListener(null);
    tvCarOilView = null;
    tvCarKeepView.setOnClickListener(null);
    tvCarKeepView = null;
    tvOilAsView.setOnClickListener(null);
    tvOilAsView = null;
    tvTendencyView.setOnClickListener(null);
    tvTendencyView = null;
    tvDrivingView.setOnClickListener(null);
    tvDrivingView = null;
    cvImmediatelyView.setOnClickListener(null);
    cvImmediatelyView = null;
    cvComboView.setOnClickListener(null);
    cvComboView = null;
    cvDiscountsView.setOnClickListener(null);
    cvDiscountsView = null;
    ivHomeKeepView.setOnClickListener(null);
    ivHomeKeepView = null;
  }
}
