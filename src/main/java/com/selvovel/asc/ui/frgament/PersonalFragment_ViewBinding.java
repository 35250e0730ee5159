/*
 * Binds the personal fragment to its inflated layout. The constructor looks up each annotated view
 * and stores it into the fragment's fields. For the clickable items, it also installs a listener
 * that forwards to the fragment's onClick and keeps the view here. unbind later uses these kept
 * references to detach the listeners; it clears the fragment's view fields, and a second call
 * throws.
 */
package com.selvovel.asc.ui.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound until unbind sets it to null; that null is how a repeated
   * unbind is detected.
   */
  private PersonalFragment target;

  /**
   * Kept only so unbind can remove this view's click listener. The fragment's own field holds the
   * same view, but unbind clears that field first.
   */
  private View tvLoginView;

  private View tvMinePropetyView;

  private View tvMineItemRedpacketView;

  private View tvMineItemWalletView;

  private View tvMineItemBankView;

  private View tvMineCarImView;

  private View tvMaintainTicketView;

  private View tvMaintainOrderView;

  private View tvMaintainHyView;

  private View tvOilRechargeView;

  private View tvOilOrderView;

  private View tvOilManagementView;

  private View tvOilSubView;

  private View tvMoreHelpView;

  private View tvMoreGgView;

  private View tvMoreKefuView;

  /**
   * source must be the root of the inflated fragment_personal layout. A missing id, or a view of
   * another type, makes Utils throw with the field description in its message, so a layout
   * mismatch fails at bind time instead of as a later null.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // A view without a click handler is looked up and cast in one call.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    // A clickable view is first found as a plain View, so the same reference can be cast for the
    // fragment field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
    tvLoginView = view;
    // Butter Knife's debouncing listener shares one enabled flag across all such listeners. It
    // drops further clicks until the main thread posts a reset, so a quick double tap calls
    // onClick once. It passes the clicked view on so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Not in the fragment's @OnClick list, so it is bound without a listener.
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_propety, "field 'tvMinePropety' and method 'onClick'");
    target.tvMinePropety = Utils.castView(view, R.id.tv_mine_propety, "field 'tvMinePropety'", AppCompatTextView.class);
    tvMinePropetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_item_redpacket, "field 'tvMineItemRedpacket' and method 'onClick'");
    target.tvMineItemRedpacket = Utils.castView(view, R.id.tv_mine_item_redpacket, "field 'tvMineItemRedpacket'", AppCompatTextView.class);
    tvMineItemRedpacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_item_wallet, "field 'tvMineItemWallet' and method 'onClick'");
    target.tvMineItemWallet = Utils.castView(view, R.id.tv_mine_item_wallet, "field 'tvMineItemWallet'", AppCompatTextView.class);
    tvMineItemWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_item_bank, "field 'tvMineItemBank' and method 'onClick'");
    target.tvMineItemBank = Utils.castView(view, R.id.tv_mine_item_bank, "field 'tvMineItemBank'", AppCompatTextView.class);
    tvMineItemBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound with a listener like the others; what a tap on it does is decided entirely by the
    // fragment's switch on the view id.
    view = Utils.findRequiredView(source, R.id.tv_mine_car_im, "field 'tvMineCarIm' and method 'onClick'");
    target.tvMineCarIm = Utils.castView(view, R.id.tv_mine_car_im, "field 'tvMineCarIm'", AppCompatTextView.class);
    tvMineCarImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, matching its absence from the @OnClick list.
    target.tvMaintainCar = Utils.findRequiredViewAsType(source, R.id.tv_maintain_car, "field 'tvMaintainCar'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_maintain_ticket, "field 'tvMaintainTicket' and method 'onClick'");
    target.tvMaintainTicket = Utils.castView(view, R.id.tv_maintain_ticket, "field 'tvMaintainTicket'", AppCompatTextView.class);
    tvMaintainTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_maintain_order, "field 'tvMaintainOrder' and method 'onClick'");
    target.tvMaintainOrder = Utils.castView(view, R.id.tv_maintain_order, "field 'tvMaintainOrder'", AppCompatTextView.class);
    tvMaintainOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_maintain_hy, "field 'tvMaintainHy' and method 'onClick'");
    target.tvMaintainHy = Utils.castView(view, R.id.tv_maintain_hy, "field 'tvMaintainHy'", AppCompatTextView.class);
    tvMaintainHyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_recharge, "field 'tvOilRecharge' and method 'onClick'");
    target.tvOilRecharge = Utils.castView(view, R.id.tv_oil_recharge, "field 'tvOilRecharge'", AppCompatTextView.class);
    tvOilRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_order, "field 'tvOilOrder' and method 'onClick'");
    target.tvOilOrder = Utils.castView(view, R.id.tv_oil_order, "field 'tvOilOrder'", AppCompatTextView.class);
    tvOilOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_management, "field 'tvOilManagement' and method 'onClick'");
    target.tvOilManagement = Utils.castView(view, R.id.tv_oil_management, "field 'tvOilManagement'", AppCompatTextView.class);
    tvOilManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_sub, "field 'tvOilSub' and method 'onClick'");
    target.tvOilSub = Utils.castView(view, R.id.tv_oil_sub, "field 'tvOilSub'", AppCompatTextView.class);
    tvOilSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar view gets no listener; the fragment sets its image in onResume.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_help, "field 'tvMoreHelp' and method 'onClick'");
    target.tvMoreHelp = Utils.castView(view, R.id.tv_more_help, "field 'tvMoreHelp'", AppCompatTextView.class);
    tvMoreHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_gg, "field 'tvMoreGg' and method 'onClick'");
    target.tvMoreGg = Utils.castView(view, R.id.tv_more_gg, "field 'tvMoreGg'", AppCompatTextView.class);
    tvMoreGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup reads a distinct id from the same root, so the order of these bindings does not
    // change the result.
    view = Utils.findRequiredView(source, R.id.tv_more_kefu, "field 'tvMoreKefu' and method 'onClick'");
    target.tvMoreKefu = Utils.castView(view, R.id.tv_more_kefu, "field 'tvMoreKefu'", AppCompatTextView.class);
    tvMoreKefuView = view;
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
    PersonalFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets it drop its references to the layout's views. Any later
    // use of these fields in the fragment fails with a null reference.
    target.toolbar = null;
    target.tvLogin = null;
    target.tvPersonal = null;
    target.tvMinePropety = null;
    target.tvMineItemRedpacket = null;
    target.tvMineItemWallet = null;
    target.tvMineItemBank = null;
    target.tvMineCarIm = null;
    target.tvMaintainCar = null;
    target.tvMaintainTicket = null;
    target.tvMaintainOrder = null;
    target.tvMaintainHy = null;
    target.tvOilRecharge = null;
    target.tvOilOrder = null;
    target.tvOilManagement = null;
    target.tvOilSub = null;
    target.ivHead = null;
    target.tvMoreHelp = null;
    target.tvMoreGg = null;
    target.tvMoreKefu = null;

    // Removing the listeners drops the anonymous listeners that capture the fragment, so the views
    // no longer keep it reachable. The views are reached through the fields held here because the
    // fragment's fields were already cleared above.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvMinePropetyView.setOnClickListener(null);
    tvMinePropetyView = null;
    tvMineItemRedpacketView.setOnClickListener(null);
    tvMineItemRedpacketView = null;
    tvMineItemWalletView.setOnClickListener(null);
    tvMineItemWalletView = null;
    tvMineItemBankView.setOnClickListener(null);
    tvMineItemBankView = null;
    tvMineCarImView.setOnClickListener(null);
    tvMineCarImView = null;
    tvMaintainTicketView.setOnClickListener(null);
    tvMaintainTicketView = null;
    tvMaintainOrderView.setOnClickListener(null);
    tvMaintainOrderView = null;
    tvMaintainHyView.setOnClickListener(null);
    tvMaintainHyView = null;
    tvOilRechargeView.setOnClickListener(null);
    tvOilRechargeView = null;
    tvOilOrderView.setOnClickListener(null);
    tvOilOrderView = null;
    tvOilManagementView.setOnClickListener(null);
    tvOilManagementView = null;
    tvOilSubView.setOnClickListener(null);
    tvOilSubView = null;
    tvMoreHelpView.setOnClickListener(null);
    tvMoreHelpView = null;
    tvMoreGgView.setOnClickListener(null);
    tvMoreGgView = null;
    tvMoreKefuView.setOnClickListener(null);
    tvMoreKefuView = null;
  }
}
