/*
 * Connects an OilSubcardActivity to its twelve @BindView views. The constructor finds each view by
 * id under the given root, casts it to the field's type and assigns it. unbind later sets those
 * fields back to null. No click listeners are installed here, so unbind has only the target
 * reference and the view fields to clear.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class OilSubcardActivity_ViewBinding implements Unbinder {
  private OilSubcardActivity target;

  /**
   * Uses the decor view as root, so the activity's content view must be set first.
   */
  @UiThread
  public OilSubcardActivity_ViewBinding(OilSubcardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException with the quoted field description if the id is
   * absent or the view is of another type.
   */
  @UiThread
  public OilSubcardActivity_ViewBinding(OilSubcardActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", TitleBarView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", AppCompatTextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", AppCompatTextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", AppCompatTextView.class);
    target.tvSubStatus = Utils.findRequiredViewAsType(source, R.id.tv_sub_status, "field 'tvSubStatus'", AppCompatTextView.class);
    target.tvSubPayMOney = Utils.findRequiredViewAsType(source, R.id.tv_sub_pay__money, "field 'tvSubPayMOney'", AppCompatTextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", AppCompatTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    target.tvSubFreigt = Utils.findRequiredViewAsType(source, R.id.tv_sub_freight, "field 'tvSubFreigt'", AppCompatTextView.class);
    target.tvBtnGet = Utils.findRequiredViewAsType(source, R.id.tv_btn_get, "field 'tvBtnGet'", AppCompatTextView.class);
  }

  /**
   * The target is cleared first, so a second call throws before touching any fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    OilSubcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvOrderNo = null;
    target.tvPayType = null;
    target.tvOrderTime = null;
    target.tvExpress = null;
    target.tvSubStatus = null;
    target.tvSubPayMOney = null;
    target.tvEmpty = null;
    target.tvStatus = null;
    target.mGroup = null;
    target.tvSubFreigt = null;
    target.tvBtnGet = null;
  }
}
