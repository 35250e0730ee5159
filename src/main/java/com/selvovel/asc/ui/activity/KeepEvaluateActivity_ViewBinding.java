/*
 * ButterKnife binding that finds the toolbar, rating bar, message field, commit button and image
 * grid by id and assigns them to the activity's fields. It routes clicks on the rating bar and the
 * commit button to the activity's onClick. The two clickable views are kept in fields so unbind
 * can detach their listeners and clear every reference.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class KeepEvaluateActivity_ViewBinding implements Unbinder {
  private KeepEvaluateActivity target;

  /**
   * Kept only so unbind can remove the listener attached below.
   */
  private View rbNumView;

  private View btnCommitView;

  @UiThread
  public KeepEvaluateActivity_ViewBinding(KeepEvaluateActivity target) {
    // With no source view given, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepEvaluateActivity_ViewBinding(final KeepEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    // The view is fetched untyped first because it is needed both for the typed field and for
    // attaching the click listener.
    view = Utils.findRequiredView(source, R.id.rb_num, "field 'rbNum' and method 'onClick'");
    target.rbNum = Utils.castView(view, R.id.rb_num, "field 'rbNum'", AppCompatRatingBar.class);
    rbNumView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", AppCompatButton.class);
    btnCommitView = view;
    // The same debouncing applies to the commit button, so a fast double tap starts a single
    // submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepEvaluateActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rbNum = null;
    target.etMessage = null;
    target.btnCommit = null;
    target.recyclerview = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    rbNumView.setOnClickListener(null);
    rbNumView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
