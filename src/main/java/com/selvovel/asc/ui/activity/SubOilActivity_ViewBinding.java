/*
 * Binds SubOilActivity's toolbar, two text views and recycler view from a layout root, and sends
 * clicks on three views to the activity's onClick(View). It keeps those three views so that unbind
 * can remove their listeners. The one-argument constructor searches the window's decor view, so
 * the activity's content view must already be set. unbind clears the activity's fields and the
 * listeners once, and a second call throws.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class SubOilActivity_ViewBinding implements Unbinder {
  private SubOilActivity target;

  /**
   * Held only so that unbind can remove the click listener that the constructor sets.
   */
  private View tvCommitView;

  private View tvGetOilView;

  /**
   * tv_sub_tip has no field on the activity, so this holder is the only reference kept to that
   * view.
   */
  private View tvSubTipView;

  @UiThread
  public SubOilActivity_ViewBinding(SubOilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubOilActivity_ViewBinding(final SubOilActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    // findRequiredView throws if the id is not under source, and the message names the field and
    // method. castView then checks the type before the view is assigned.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", AppCompatTextView.class);
    tvCommitView = view;
    // All three listeners call the same onClick(View) and pass the clicked view, so the activity
    // has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_oil, "field 'tvGetOil' and method 'onClick'");
    target.tvGetOil = Utils.castView(view, R.id.tv_get_oil, "field 'tvGetOil'", AppCompatTextView.class);
    tvGetOilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub_tip, "method 'onClick'");
    tvSubTipView = view;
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
    SubOilActivity target = this.target;
    // target is set to null before anything else is cleared, so a repeated unbind throws here
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCommit = null;
    target.tvGetOil = null;
    target.recyclerview = null;

    // Each listener is removed before its view reference is dropped, so the view stops holding an
    // anonymous listener that captures the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvGetOilView.setOnClickListener(null);
    tvGetOilView = null;
    tvSubTipView.setOnClickListener(null);
    tvSubTipView = null;
  }
}
