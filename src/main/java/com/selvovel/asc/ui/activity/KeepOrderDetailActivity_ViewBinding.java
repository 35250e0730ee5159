/*
 * Binds the four @BindView fields of KeepOrderDetailActivity to their views and clears them again
 * on unbind; the header views built in initView are not bound here.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class KeepOrderDetailActivity_ViewBinding implements Unbinder {
  private KeepOrderDetailActivity target;

  @UiThread
  public KeepOrderDetailActivity_ViewBinding(KeepOrderDetailActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepOrderDetailActivity_ViewBinding(KeepOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.mrecyclerview = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mrecyclerview'", RecyclerView.class);
    target.ClPay = Utils.findRequiredViewAsType(source, R.id.cl_pay, "field 'ClPay'", ConstraintLayout.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepOrderDetailActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mrecyclerview = null;
    target.ClPay = null;
    target.btnPay = null;
  }
}
