/*
 * Binds the toolbar and commit button onto a RefundSuccessActivity and routes debounced button
 * clicks to its no-argument onClick. The button view is also kept in tvCommitView, so unbind can
 * remove its listener after nulling the activity's fields. A second unbind throws
 * IllegalStateException.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class RefundSuccessActivity_ViewBinding implements Unbinder {
  private RefundSuccessActivity target;

  private View tvCommitView;

  @UiThread
  public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSuccessActivity_ViewBinding(final RefundSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", AppCompatButton.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because the target method takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCommit = null;

    // The listener is cleared through the kept reference, because target.tvCommit was nulled
    // above.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
