/*
 * Wires MineTicketZxingActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * one searches any root it is given. Each lookup throws if the id is absent or the view has
 * another type, and the message names the field.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class MineTicketZxingActivity_ViewBinding implements Unbinder {
  private MineTicketZxingActivity target;

  @UiThread
  public MineTicketZxingActivity_ViewBinding(MineTicketZxingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineTicketZxingActivity_ViewBinding(MineTicketZxingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tvTicketName'", AppCompatTextView.class);
    target.tvTicketTime = Utils.findRequiredViewAsType(source, R.id.tv_ticket_time, "field 'tvTicketTime'", AppCompatTextView.class);
    target.tvTicketCode = Utils.findRequiredViewAsType(source, R.id.tv_ticket_code, "field 'tvTicketCode'", AppCompatTextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTicketZxingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTicketName = null;
    target.tvTicketTime = null;
    target.tvTicketCode = null;
    target.ivCode = null;
  }
}
