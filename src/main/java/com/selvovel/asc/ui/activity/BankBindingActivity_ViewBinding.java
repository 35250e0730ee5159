/*
 * Wires BankBindingActivity's annotated fields and click handlers to views found by ID under the
 * given root, and unbind undoes this. The commit button gets a single debounced listener that
 * calls onViewClicked and then onClick, because both handlers are annotated for that ID. The scan
 * icon calls only onClick. unbind nulls the target first, so a second call throws, and then it
 * clears every field and both listeners.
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

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class BankBindingActivity_ViewBinding implements Unbinder {
  private BankBindingActivity target;

  /**
   * Kept only so that unbind can remove the listeners from these views.
   */
  private View btnCommitView;
  private View ivSaoView;

  @UiThread
  public BankBindingActivity_ViewBinding(BankBindingActivity target) {
    // Uses the window's decor view as the root, so lookups cover the activity's whole layout; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankBindingActivity_ViewBinding(final BankBindingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the ID is missing or the view has the wrong type, so a layout
    // that drops one of these views fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", AppCompatEditText.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'etBankNum'", AppCompatEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit', method 'onViewClicked', and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", AppCompatTextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onClick(p0);
      }
    });
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sao, "method 'onClick'");
    ivSaoView = view;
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
    BankBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.etCardNum = null;
    target.etBankNum = null;
    target.etMobile = null;
    target.btnCommit = null;
    target.tvBank = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivSaoView.setOnClickListener(null);
    ivSaoView = null;
  }
}
