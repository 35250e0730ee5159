/*
 * Connects OilBindingActivity's fields to its layout views and routes clicks on the two type rows,
 * the commit button and both help links to onViewClicked. Each clickable view is kept in its own
 * field so unbind can remove its listener. Other fields are only looked up and cast. Lookups throw
 * when an id is missing or the view has another type, and the message names the field and, where
 * there is one, the method.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class OilBindingActivity_ViewBinding implements Unbinder {
  private OilBindingActivity target;

  /**
   * Held only so unbind can detach this row's click listener, and the same holds for the four view
   * fields below.
   */
  private View rlPetrifactionView;

  private View rlPetroleumView;

  private View btnCommitView;

  private View tvTipView;

  private View tvTipSubView;

  @UiThread
  public OilBindingActivity_ViewBinding(OilBindingActivity target) {
    // Uses the activity's window decor view as the search root, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilBindingActivity_ViewBinding(final OilBindingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    // findRequiredView followed by castView is used instead of a single typed lookup because the
    // plain View is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.rl_petrifaction, "field 'rlPetrifaction' and method 'onViewClicked'");
    target.rlPetrifaction = Utils.castView(view, R.id.rl_petrifaction, "field 'rlPetrifaction'", RelativeLayout.class);
    rlPetrifactionView = view;
    // DebouncingOnClickListener ignores repeat taps that come in right after one is handled. It
    // passes the clicked view on to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_petroleum, "field 'rlPetroleum' and method 'onViewClicked'");
    target.rlPetroleum = Utils.castView(view, R.id.rl_petroleum, "field 'rlPetroleum'", RelativeLayout.class);
    rlPetroleumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so a single typed lookup is enough.
    target.ivPetrifaction = Utils.findRequiredViewAsType(source, R.id.iv_petrifaction, "field 'ivPetrifaction'", AppCompatImageView.class);
    target.ivPetrleum = Utils.findRequiredViewAsType(source, R.id.iv_petroleum, "field 'ivPetrleum'", AppCompatImageView.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", AppCompatEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", AppCompatTextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip_sub, "field 'tvTipSub' and method 'onViewClicked'");
    target.tvTipSub = Utils.castView(view, R.id.tv_tip_sub, "field 'tvTipSub'", AppCompatTextView.class);
    tvTipSubView = view;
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
    OilBindingActivity target = this.target;
    // After the first call target is null, so calling again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlPetrifaction = null;
    target.rlPetroleum = null;
    target.ivPetrifaction = null;
    target.ivPetrleum = null;
    target.etCard = null;
    target.etName = null;
    target.etMobile = null;
    target.btnCommit = null;
    target.tvTip = null;
    target.tvTipSub = null;

    // Listeners are removed through the stored views rather than target's fields, since those
    // fields were just set to null. Each stored view is then released.
    rlPetrifactionView.setOnClickListener(null);
    rlPetrifactionView = null;
    rlPetroleumView.setOnClickListener(null);
    rlPetroleumView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    tvTipSubView.setOnClickListener(null);
    tvTipSubView = null;
  }
}
