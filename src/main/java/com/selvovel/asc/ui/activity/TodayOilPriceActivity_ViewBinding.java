/*
 * Binds TodayOilPriceActivity's toolbar, city label, four price views and time label from a layout
 * root, and sends taps on the city label to the activity's no-argument onClick. Only the city view
 * is kept, because it is the only view whose listener unbind must remove. The one-argument
 * constructor searches the window's decor view, so the activity's content must already be set.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class TodayOilPriceActivity_ViewBinding implements Unbinder {
  private TodayOilPriceActivity target;

  private View tvCityView;

  @UiThread
  public TodayOilPriceActivity_ViewBinding(TodayOilPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayOilPriceActivity_ViewBinding(final TodayOilPriceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    // One lookup serves both the field and the click binding. A missing tv_city throws with a
    // message that names both.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", AppCompatTextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity's onClick takes no argument, so the clicked view is dropped here.
        target.onClick();
      }
    });
    target.tvZero = Utils.findRequiredViewAsType(source, R.id.tv_zero, "field 'tvZero'", AppCompatTextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", AppCompatTextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", AppCompatTextView.class);
    target.tvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tvEight'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayOilPriceActivity target = this.target;
    // Clearing target first makes a second unbind throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCity = null;
    target.tvZero = null;
    target.tvTwo = null;
    target.tvFive = null;
    target.tvEight = null;
    target.tvTime = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
