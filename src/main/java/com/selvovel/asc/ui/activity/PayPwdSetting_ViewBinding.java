/*
 * Binds PayPwdSetting's views by id into its package-visible fields and routes send_code clicks to
 * its onClick, and unbind reverses both. Each lookup fails at bind time when a view is missing or
 * of the wrong type. The field names in the message strings only label that failure.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.widget.PayPsdInputView;

public class PayPwdSetting_ViewBinding implements Unbinder {
  private PayPwdSetting target;

  private View sendCodeView;

  @UiThread
  public PayPwdSetting_ViewBinding(PayPwdSetting target) {
    // The one-argument form searches the window's decor view, so every id must exist in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdSetting_ViewBinding(final PayPwdSetting target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here, so all eight views are required.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.payView = Utils.findRequiredViewAsType(source, R.id.pay_View, "field 'payView'", PayPsdInputView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'tilPhone'", AppCompatEditText.class);
    target.tilCode = Utils.findRequiredViewAsType(source, R.id.til_code, "field 'tilCode'", AppCompatEditText.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    // send_code is looked up once and serves as both field and click target. It is kept in
    // sendCodeView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", AppCompatTextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the main thread re-enables
    // it, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.forPwd = Utils.findRequiredViewAsType(source, R.id.forget_pay_pwd, "field 'forPwd'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdSetting target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.payView = null;
    target.tvTip = null;
    target.tilPhone = null;
    target.tilCode = null;
    target.llCode = null;
    target.sendCode = null;
    target.forPwd = null;

    // The listener is removed through the saved reference because target.sendCode was already
    // nulled above.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
