/*
 * Assigns BaseTipActivity's toolbar and tip view from the given root and clears them in unbind.
 * unbind nulls the target first, so a second call throws.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class BaseTipActivity_ViewBinding implements Unbinder {
  private BaseTipActivity target;

  @UiThread
  public BaseTipActivity_ViewBinding(BaseTipActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTipActivity_ViewBinding(BaseTipActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTip = null;
  }
}
