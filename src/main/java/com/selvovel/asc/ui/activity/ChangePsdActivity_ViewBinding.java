/*
 * Binds ChangePsdActivity's three password inputs and two clickable text views by id, and points
 * both clickables at the activity's onClick through debouncing listeners. The clickable views are
 * kept in fields so unbind can detach their listeners. unbind also nulls every bound field and may
 * be called only once.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovel.asc.R;

public class ChangePsdActivity_ViewBinding implements Unbinder {
  private ChangePsdActivity target;

  private View tvForgetPsdView;

  private View btnCommitView;

  @UiThread
  public ChangePsdActivity_ViewBinding(ChangePsdActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePsdActivity_ViewBinding(final ChangePsdActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", AppCompatEditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", AppCompatEditText.class);
    target.etAgainPwd = Utils.findRequiredViewAsType(source, R.id.et_again_pwd, "field 'etAgainPwd'", AppCompatEditText.class);
    // Each clickable view is looked up once and then reused: it is cast for the field, stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'tvForgetPsd' and method 'onClick'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'tvForgetPsd'", AppCompatTextView.class);
    tvForgetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", AppCompatTextView.class);
    btnCommitView = view;
    // Both listeners call the same onClick, which switches on the view id, so these ids must match
    // its case labels.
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
    ChangePsdActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etAgainPwd = null;
    target.tvForgetPsd = null;
    target.btnCommit = null;

    tvForgetPsdView.setOnClickListener(null);
    tvForgetPsdView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
