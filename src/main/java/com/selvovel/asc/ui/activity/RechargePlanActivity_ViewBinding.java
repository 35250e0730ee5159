/*
 * Binds the toolbar, heading text and list views onto a RechargePlanActivity by looking up each id
 * under the source view. unbind nulls those fields, and calling it a second time throws
 * IllegalStateException.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class RechargePlanActivity_ViewBinding implements Unbinder {
  private RechargePlanActivity target;

  @UiThread
  public RechargePlanActivity_ViewBinding(RechargePlanActivity target) {
    // Uses the decor view as the lookup root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePlanActivity_ViewBinding(RechargePlanActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.popTitle = Utils.findRequiredViewAsType(source, R.id.pop_title, "field 'popTitle'", AppCompatTextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePlanActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.popTitle = null;
    target.recyclerview = null;
  }
}
