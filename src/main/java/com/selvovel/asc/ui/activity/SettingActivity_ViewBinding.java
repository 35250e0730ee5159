/*
 * Binds the setting screen's views into SettingActivity and routes clicks on six of them to its
 * onClick, then undoes all of it in unbind. The constructor looks up every view by id inside the
 * source view, stores it in the activity's field, and attaches a debouncing click listener to the
 * clickable rows and the back text. For each clickable view it also keeps its own reference, so
 * unbind can still remove the listener after the activity fields are set to null. The constructor
 * must run on the UI thread before the activity touches these fields, and unbind may run only
 * once.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private SettingActivity target;

  /**
   * Kept so unbind can detach the click listener from the pay-password row without going through
   * the activity field.
   */
  private View rlChangePayPwdView;

  private View rlAddressView;

  private View rlHeadView;

  private View rlChangePsdView;

  private View rlBankcardView;

  private View tvSettingBackView;

  /**
   * Convenience entry that binds against the whole window, so every id below must exist somewhere
   * in the activity's decor view.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the field in the quoted text if
    // the id is missing or the view is of another type, so a layout change that drops this id
    // fails at bind time.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    // A clickable view is first looked up as a plain View and then cast, so the one instance can
    // serve both as the field value and as the holder of the listener.
    view = Utils.findRequiredView(source, R.id.rl_change_pay_pwd, "field 'rlChangePayPwd' and method 'onClick'");
    target.rlChangePayPwd = Utils.castView(view, R.id.rl_change_pay_pwd, "field 'rlChangePayPwd'", RelativeLayout.class);
    rlChangePayPwdView = view;
    // The debouncing listener filters rapid repeated taps before they reach onClick, which then
    // tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.ivArrayRight = Utils.findRequiredViewAsType(source, R.id.iv_array_right, "field 'ivArrayRight'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onClick'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_psd, "field 'rlChangePsd' and method 'onClick'");
    target.rlChangePsd = Utils.castView(view, R.id.rl_change_psd, "field 'rlChangePsd'", RelativeLayout.class);
    rlChangePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'tvBankcard'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bankcard, "field 'rlBankcard' and method 'onClick'");
    target.rlBankcard = Utils.castView(view, R.id.rl_bankcard, "field 'rlBankcard'", RelativeLayout.class);
    rlBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_back, "field 'tvSettingBack' and method 'onClick'");
    target.tvSettingBack = Utils.castView(view, R.id.tv_setting_back, "field 'tvSettingBack'", AppCompatTextView.class);
    tvSettingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field tvPayName is filled from the id tv_pay, so a layout with a different id for this
    // text fails to bind.
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPayName'", AppCompatTextView.class);
  }

  /**
   * Subclasses that override this must call through, because this method is what releases the
   * bound views and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Binding state is one-shot: a second unbind finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views so the layout can be
    // released after unbind.
    target.tvPhone = null;
    target.rlChangePayPwd = null;
    target.rlAddress = null;
    target.toolbar = null;
    target.ivHead = null;
    target.ivArrayRight = null;
    target.rlHead = null;
    target.tvName = null;
    target.rlChangePsd = null;
    target.tvBankcard = null;
    target.rlBankcard = null;
    target.tvSettingBack = null;
    target.tvPayName = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds through target.
    rlChangePayPwdView.setOnClickListener(null);
    rlChangePayPwdView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlChangePsdView.setOnClickListener(null);
    rlChangePsdView = null;
    rlBankcardView.setOnClickListener(null);
    rlBankcardView = null;
    tvSettingBackView.setOnClickListener(null);
    tvSettingBackView = null;
  }
}
