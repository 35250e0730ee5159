/*
 * Shows the account menu and turns each tap on one of its seven text rows into starting a matching
 * activity. initView finds each row in the inflated view and registers this fragment as its click
 * listener, and onClick then picks the activity by the tapped view's id. The fragment loads no
 * data of its own and supplies no title bar view.
 */
package com.selvovel.asc.ui.frgament;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseFragment;
import com.selvovel.asc.ui.activity.BankActiviity;
import com.selvovel.asc.ui.activity.LoginActivity;
import com.selvovel.asc.ui.activity.OilCardActivity;
import com.selvovel.asc.ui.activity.OrderStatusActivity;
import com.selvovel.asc.ui.activity.RechargeActivity;
import com.selvovel.asc.ui.activity.SettingActivity;
import com.selvovel.asc.ui.activity.WalletActivity;

public class MineFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Held only so each row can have this fragment set as its click listener.
   */
  private AppCompatTextView tvMineTel;
  private AppCompatTextView tvSetting;
  private AppCompatTextView tvWallet;
  private AppCompatTextView tvOrder;
  private AppCompatTextView tvBankCard;
  private AppCompatTextView tvOilCard;
  private AppCompatTextView tvUser;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_mine;
  }

  @Override
  public TitleBarView getTitleBarView(View view) {
    return null;
  }

  public static MineFragment newInstance() {
    Bundle args = new Bundle();
    MineFragment fragment = new MineFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initData() {

  }

  /**
   * Each id must exist in fragment_mine, or the following setOnClickListener call throws
   * NullPointerException.
   */
  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    tvUser = view.findViewById(R.id.tv_user);
    tvUser.setOnClickListener(this);
    tvSetting = view.findViewById(R.id.tv_mine_setting);
    tvSetting.setOnClickListener(this);
    tvWallet = view.findViewById(R.id.tv_mine_wallet);
    tvWallet.setOnClickListener(this);
    tvOrder = view.findViewById(R.id.tv_mine_order);
    tvOrder.setOnClickListener(this);
    tvMineTel = view.findViewById(R.id.tv_mine_tel);
    tvMineTel.setOnClickListener(this);
    tvBankCard = view.findViewById(R.id.tv_mine_bankcard);
    tvBankCard.setOnClickListener(this);
    tvOilCard = view.findViewById(R.id.tv_mine_oilcard);
    tvOilCard.setOnClickListener(this);
  }

  @Override
  protected void initToolBar() {

  }

  @Override
  public void onClick(View v) {
    // Ids not listed here are ignored.
    switch (v.getId()) {
      case R.id.tv_mine_bankcard:
        BankActiviity.start(getHoldingActivity());
        break;
      case R.id.tv_mine_oilcard:
        OilCardActivity.start(getHoldingActivity(),0);
        break;
      case R.id.tv_mine_order:
        OrderStatusActivity.start(getHoldingActivity());
        break;
      case R.id.tv_mine_setting:
        SettingActivity.start(getHoldingActivity());
        break;
      // The tel row opens RechargeActivity.
      case R.id.tv_mine_tel:
        RechargeActivity.start(getHoldingActivity());
        break;
      case R.id.tv_mine_wallet:
        WalletActivity.start(getHoldingActivity());
        break;
      // The user row always opens LoginActivity, whatever the current login state.
      case R.id.tv_user:
        LoginActivity.start(getHoldingActivity());
        break;
    }
  }
}
