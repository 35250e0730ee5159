/*
 * Wires the register screen's views into RegisterActivity's fields and sends clicks on four of
 * them to its single onViewClicked handler. The constructor looks up each id under the given root
 * view, and Utils throws if a required view is missing or has the wrong type. It also keeps its
 * own references to the clickable views. unbind reverses all of this and may run only once,
 * because a second call finds target already null and throws.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also serves as the flag that tells whether
   * unbinding has already happened.
   */
  private RegisterActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can still remove their
   * listeners after it has nulled the activity's fields.
   */
  private View sendCodeView;

  private View tvDealView;

  private View btnRegisterView;

  private View tvTipRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.edMob = Utils.findRequiredViewAsType(source, R.id.ed_mob, "field 'edMob'", AppCompatEditText.class);
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'tilPhone'", TextInputLayout.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", AppCompatEditText.class);
    target.tilPsd = Utils.findRequiredViewAsType(source, R.id.til_psd, "field 'tilPsd'", TextInputLayout.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", AppCompatEditText.class);
    target.tilCode = Utils.findRequiredViewAsType(source, R.id.til_code, "field 'tilCode'", TextInputLayout.class);
    // A view that is both a field and a click source is found once as a plain View and then cast,
    // so the same instance gets the field and the listener. The description string names both in
    // any error message.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", AppCompatTextView.class);
    sendCodeView = view;
    // The debouncing listener ignores a repeat click that arrives before its reset, posted to the
    // main thread, has run. All four views share onViewClicked, which must tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onViewClicked'");
    target.tvDeal = Utils.castView(view, R.id.tv_deal, "field 'tvDeal'", AppCompatTextView.class);
    tvDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", AppCompatButton.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip_register, "field 'tvTipRegister' and method 'onViewClicked'");
    target.tvTipRegister = Utils.castView(view, R.id.tv_tip_register, "field 'tvTipRegister'", AppCompatTextView.class);
    tvTipRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity holds no view references, so any of its code that reads these
    // fields later sees null.
    target.toolbar = null;
    target.edMob = null;
    target.tilPhone = null;
    target.edPwd = null;
    target.tilPsd = null;
    target.edCode = null;
    target.tilCode = null;
    target.sendCode = null;
    target.tvRead = null;
    target.tvDeal = null;
    target.btnRegister = null;
    target.tvTipRegister = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // activity reachable.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    tvDealView.setOnClickListener(null);
    tvDealView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvTipRegisterView.setOnClickListener(null);
    tvTipRegisterView = null;
  }
}
