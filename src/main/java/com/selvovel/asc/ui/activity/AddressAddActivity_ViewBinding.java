/*
 * Binds AddressAddActivity's annotated view fields and its click handler. The constructor looks up
 * each view by id under a root view, stores it in the activity, and routes clicks on the address
 * and delete views to onClick, while unbind reverses all of it.
 */
package com.selvovel.asc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  private View selectAddressView;

  private View deleteAddressView;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // With no root given, the search runs over the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, with the quoted
    // text naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    target.etAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", AppCompatEditText.class);
    target.etAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'etAddressPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClick'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", AppCompatTextView.class);
    // The view is kept here as well because unbind clears the activity's fields but still needs it
    // to detach the listener.
    selectAddressView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'tvDeleteAddress' and method 'onClick'");
    target.tvDeleteAddress = Utils.castView(view, R.id.tv_delete_address, "field 'tvDeleteAddress'", AppCompatTextView.class);
    deleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scAddress = Utils.findRequiredViewAsType(source, R.id.sc_address, "field 'scAddress'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddActivity target = this.target;
    // Clearing target first makes a second call fail rather than run on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etAddressName = null;
    target.etAddressPhone = null;
    target.tvSelectAddress = null;
    target.etAddressDetail = null;
    target.tvDeleteAddress = null;
    target.scAddress = null;

    // Removing the listeners stops them from holding the activity after unbinding.
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    deleteAddressView.setOnClickListener(null);
    deleteAddressView = null;
  }
}
