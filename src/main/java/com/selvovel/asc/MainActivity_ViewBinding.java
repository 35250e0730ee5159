/*
 * Butter Knife binding for MainActivity's three tab texts. The constructor finds each view by id,
 * stores it in the activity field and also keeps it here, so unbind can detach its listener later.
 * Each tap passes through a DebouncingOnClickListener into MainActivity.onClick, and onClick picks
 * the tab from the view id. unbind clears the activity fields and the listeners and drops the
 * target. A second unbind call throws.
 */
package com.selvovel.asc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the three tab texts of MainActivity and sends their taps to onClick(View).
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvTabHomeView;

  private View tvTabDiscoveryView;

  private View tvTabPersonalView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, and the description string names the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tvTabHome' and method 'onClick'");
    target.tvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'tvTabHome'", AppCompatTextView.class);
    tvTabHomeView = view;
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // so one fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_discovery, "field 'tvTabDiscovery' and method 'onClick'");
    target.tvTabDiscovery = Utils.castView(view, R.id.tv_tab_discovery, "field 'tvTabDiscovery'", AppCompatTextView.class);
    tvTabDiscoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_personal, "field 'tvTabPersonal' and method 'onClick'");
    target.tvTabPersonal = Utils.castView(view, R.id.tv_tab_personal, "field 'tvTabPersonal'", AppCompatTextView.class);
    tvTabPersonalView = view;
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
    MainActivity target = this.target;
    // The target is nulled below, so it doubles as the "already unbound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabHome = null;
    target.tvTabDiscovery = null;
    target.tvTabPersonal = null;

    // Clearing the listeners removes the views' references back to the activity.
    tvTabHomeView.setOnClickListener(null);
    tvTabHomeView = null;
    tvTabDiscoveryView.setOnClickListener(null);
    tvTabDiscoveryView = null;
    tvTabPersonalView.setOnClickListener(null);
    tvTabPersonalView = null;
  }
}
