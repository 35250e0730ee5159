/*
 * Binds SerivceTelActivity's three text views and sends clicks on the copy, email and phone views
 * to its onClick. Clickable views are found once and kept here, so unbind can detach their
 * listeners. The phone view gets a listener but no field. unbind may run only once; a second call
 * throws.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovel.asc.R;

public class SerivceTelActivity_ViewBinding implements Unbinder {
  private SerivceTelActivity target;

  /**
   * Only the three views that received listeners are kept, so unbind can clear them.
   */
  private View tvCopyWechatView;

  private View tvEmlView;

  private View tvTelView;

  @UiThread
  public SerivceTelActivity_ViewBinding(SerivceTelActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerivceTelActivity_ViewBinding(final SerivceTelActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View and then cast, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_copy_wechat, "field 'tvCopyWechat' and method 'onClick'");
    target.tvCopyWechat = Utils.castView(view, R.id.tv_copy_wechat, "field 'tvCopyWechat'", AppCompatTextView.class);
    tvCopyWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a field only, with no click handler.
    target.tvServiceTel = Utils.findRequiredViewAsType(source, R.id.tv_service_tel, "field 'tvServiceTel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_eml, "field 'tvEml' and method 'onClick'");
    target.tvEml = Utils.castView(view, R.id.tv_eml, "field 'tvEml'", AppCompatTextView.class);
    tvEmlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Located only to attach the listener. Because the lookup is required, a missing tv_tel view
    // still throws.
    view = Utils.findRequiredView(source, R.id.tv_tel, "method 'onClick'");
    tvTelView = view;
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
    SerivceTelActivity target = this.target;
    // Calling unbind a second time throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCopyWechat = null;
    target.tvServiceTel = null;
    target.tvEml = null;

    tvCopyWechatView.setOnClickListener(null);
    tvCopyWechatView = null;
    tvEmlView.setOnClickListener(null);
    tvEmlView = null;
    // tv_tel has no field on the activity, so clearing this listener is its only cleanup.
    tvTelView.setOnClickListener(null);
    tvTelView = null;
  }
}
