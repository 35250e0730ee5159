/*
 * Binds LineChartActivity's two CardView fields and routes clicks on them to its onClick. The
 * one-argument constructor binds against the activity's decor view. The two-argument constructor
 * finds each view, assigns the field and installs a debouncing click listener, keeping the views
 * so that unbind can detach the listeners and null every reference.
 */
package com.selvovel.asc.mp_chart.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovel.asc.R;

public class LineChartActivity_ViewBinding implements Unbinder {
  private LineChartActivity target;

  private View cvAutoView;

  private View cvFlowView;

  @UiThread
  public LineChartActivity_ViewBinding(LineChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineChartActivity_ViewBinding(final LineChartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.cv_auto, "field 'cvAuto' and method 'onClick'");
    target.cvAuto = Utils.castView(view, R.id.cv_auto, "field 'cvAuto'", CardView.class);
    cvAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_flow, "field 'cvFlow' and method 'onClick'");
    target.cvFlow = Utils.castView(view, R.id.cv_flow, "field 'cvFlow'", CardView.class);
    cvFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineChartActivity target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvAuto = null;
    target.cvFlow = null;

    cvAutoView.setOnClickListener(null);
    cvAutoView = null;
    cvFlowView.setOnClickListener(null);
    cvFlowView = null;
  }
}
