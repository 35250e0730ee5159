/*
 * Shows the wallet. Each time the screen resumes, it fetches the account and fills the frozen,
 * available and total amounts. The withdraw button fetches the bound bank card. If a card exists,
 * it opens WalletRechargeActivity with the balance, the card id and a text naming the bank and
 * last four digits; otherwise it offers to open BankBindingActivity. The money field links the two
 * requests, so a tap before the first account response passes null. Both requests send a signed,
 * sorted parameter map through the shared scheduler transform, and the right title text opens
 * MinePropertyActivity.
 */
package com.selvovel.asc.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.BankBean;
import com.selvovel.asc.mvp.model.bean.WalletBean;
import com.selvovel.asc.utils.BankName;
import com.selvovel.asc.utils.BigDecimalUtils;
import com.selvovel.asc.utils.NumberUtils;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.CommonDialogFragment;

import java.util.Map;
import java.util.TreeMap;

public class WalletActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  TitleBarView toolbar;
  @BindView(R.id.tv_balance_num)
  AppCompatTextView tvBalanceNum;
  @BindView(R.id.tv_freeze)
  AppCompatTextView tvFreeze;
  @BindView(R.id.tv_use)
  AppCompatTextView tvUse;
  @BindView(R.id.tv_withdraw)
  AppCompatTextView tvWithdraw;
  /**
   * Balance string from the latest getAccount response. It is null until the first response
   * arrives, and withdraw passes it on as is.
   */
  private String money;

  public static void start(Context context) {
    Intent intent = new Intent(context, WalletActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getFragmentContentId() {
    return 0;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mine_wallet;
  }

  @Override
  public TitleBarView getTitleBarView() {
    return toolbar;
  }

  @Override
  protected void initToolBar() {
    toolbar.setTitleMainText("钱包")
      .setRightText("余额明细")
      .setRightTextColor(getResources().getColor(R.color.colorRightTitle))
      .setOnRightTextClickListener(v -> {
        MinePropertyActivity.start(mContext);
      });
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {

  }

  @OnClick(R.id.tv_withdraw)
  public void onClick() {
    Map<String, Object> params = new TreeMap<>();
    // The map holds nothing but sign, so the signature is computed over an empty map.
    params.put("sign", SignUtil.getSignMap(params));
    HttpRetrofit.getInstance().mApiService.getBankCard(params)
      .compose(SwitchSchedulers.applySchedulers())
      .subscribe(new BaseObserver<BankBean>(mContext, true) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onSuccess(BankBean bankBean) {
          // A null card sends the user to the binding prompt instead of the recharge screen.
          if (bankBean.getBankCard() != null) {
            int bankid = bankBean.getBankCard().getId();
            String cardId = bankBean.getBankCard().getCardId();
            // Takes the last four characters, e.g. "6222021234567890" gives "7890". A card id
            // shorter than four characters makes substring throw.
            String last4Num = cardId.substring(cardId.length() - 4);
            String bank = "到账银行" + BankName.bank(bankBean.getBankCard().getBank()) + "(尾号" + last4Num + ")";
            WalletRechargeActivity.start(mContext, money, bankid, bank);
          } else {
            showBackDialog();
          }
        }
      });
  }

  @Override
  protected void onResume() {
    // Running here repeats the request every time the activity returns to the foreground, for
    // example after WalletRechargeActivity or BankBindingActivity closes, so the amounts shown are
    // refreshed.
    super.onResume();


    Map<String, Object> params = new TreeMap<>();
    params.put("sign", SignUtil.getSignMap(params));
    HttpRetrofit.getInstance().mApiService.getAccount(params)
      .compose(SwitchSchedulers.applySchedulers())
      .subscribe(new BaseObserver<WalletBean>(WalletActivity.this, true) {
        @Override
        public void onSuccess(WalletBean walletBean) {

          // Stored before the text views are set, so later withdraw taps use this balance.
          money = walletBean.getAccount().getBalance();

          tvFreeze.setText("冻结金额:" + NumberUtils.getMoneyType(walletBean.getAccount().getFreeze()));
          tvUse.setText("可用余额:" + NumberUtils.getMoneyType(money));
          // The total is not read from a server field. It is frozen plus available, summed by
          // BigDecimalUtils on the two amount strings with 2 as the last argument, then formatted.
          tvBalanceNum.setText(
            NumberUtils.getMoneyType(BigDecimalUtils.add(walletBean.getAccount().getFreeze(), money, 2))
          );
        }
      });
  }

  private void showBackDialog() {
    CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
    commonDialogFragment.setTitle("提示");
    commonDialogFragment.setContent("您还未绑定银行卡，是否前往绑定?");
    // Cancel only closes the dialog. Confirm opens BankBindingActivity and then closes it. Both
    // lambdas capture the local dialog instance.
    commonDialogFragment.setOnCancelClickListener(() -> {
      commonDialogFragment.dismiss();
    });
    commonDialogFragment.setOnConfirmClickListener(() -> {
      BankBindingActivity.start(mContext);
      commonDialogFragment.dismiss();
    });
    // The tag "back" names this dialog fragment in the support fragment manager.
    commonDialogFragment.show(getSupportFragmentManager(), "back");

  }
}
