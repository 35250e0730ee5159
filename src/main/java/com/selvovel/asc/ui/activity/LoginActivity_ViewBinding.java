/*
 * Binds LoginActivity's nine views from their ids into its fields and routes clicks on four of
 * them to onViewClicked. The four clickable views are also stored here so unbind can remove their
 * listeners. unbind nulls every activity field, detaches the listeners and throws if called twice.
 * Every lookup fails with an exception that names the field, and the method where one applies, if
 * the id is missing or the view has a different type.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these exact views.
   */
  private View sendCodeView;
  private View tvForgetPsdView;
  private View btnLoginView;
  private View tvCodeLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source view given, the search runs over the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so one lookup serves both the field and the click binding.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'tilPhone'", TextInputLayout.class);
    target.tilPsd = Utils.findRequiredViewAsType(source, R.id.til_psd, "field 'tilPsd'", TextInputLayout.class);
    target.tilCode = Utils.findRequiredViewAsType(source, R.id.til_code, "field 'tilCode'", TextInputLayout.class);
    // The view is found first and then cast, so a missing view's error message mentions both the
    // field and the onViewClicked binding.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", AppCompatTextView.class);
    sendCodeView = view;
    // ButterKnife's debouncing listener ignores a click that arrives too soon after the previous
    // one, so a double tap on send-code does not start two timers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'tvForgetPsd' and method 'onViewClicked'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'tvForgetPsd'", AppCompatTextView.class);
    tvForgetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", AppCompatTextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etPhone has no click binding, so it is looked up and cast in one step.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is nulled on the first call, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tilPhone = null;
    target.tilPsd = null;
    target.tilCode = null;
    target.sendCode = null;
    target.tvForgetPsd = null;
    target.btnLogin = null;
    target.tvCodeLogin = null;
    target.etPhone = null;

    // Detaching the listeners drops the anonymous classes' references to the activity along with
    // the stored views.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    tvForgetPsdView.setOnClickListener(null);
    tvForgetPsdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
  }
}
