/*
 * Checkout screen for a single order, whose type, id and amount come from the Intent that start
 * builds. initView labels the order and makes the three pay-method boxes act as one choice, and
 * initData fills in the wallet balance. onClick sends the chosen method to pay, which signs a
 * request to the server; a balance payment first goes through payBalance to get the pay password.
 * The server's answer either settles the balance payment or is handed to the Alipay or WeChat SDK,
 * and a paid balance or Alipay order ends in paySuccess.
 */
package com.selvovel.asc.wxapi;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.example.toolbarhelper.TitleBarView;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.mvp.model.bean.PayTypeBean;
import com.selvovel.asc.mvp.model.bean.WalletBean;
import com.selvovel.asc.ui.activity.PayPwdSetting;
import com.selvovel.asc.ui.activity.PayStatusActivity;
import com.selvovel.asc.utils.NumberUtils;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.CommonDialogFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 收银台: pays an order by Alipay, WeChat or the wallet balance. type 1 is an oil recharge order,
 * 2 a maintenance order, 3 the sub-card claim fee. A paid order opens PayStatusActivity.
 */
public class WXPayEntryActivity extends BaseActivity {
    /** v1_pay payType codes, as OilSubcardActivity shows them. */
    private static final int PAY_BALANCE = 0;
    /**
     * These codes go to the server as payType and also decide how pay handles the server's answer.
     */
    private static final int PAY_ALIPAY = 2;
    private static final int PAY_WECHAT = 3;
    /**
     * The app's WeChat Pay registration (app id, merchant id). This build has none; the WeChat
     * stand-in answers unpaid whatever they are.
     */
    private static final String WX_APP_ID = "";
    private static final String WX_PARTNER_ID = "";

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.tv_pay_money)
    AppCompatTextView tvPayMoney;
    @BindView(R.id.tv_type)
    AppCompatTextView tvType;
    @BindView(R.id.tv_pay)
    AppCompatTextView tvPay;
    @BindView(R.id.tv_wallet_title)
    AppCompatTextView tvWalletTitle;
    @BindView(R.id.check_zfb)
    AppCompatCheckBox checkZfb;
    @BindView(R.id.check_wechat)
    AppCompatCheckBox checkWechat;
    @BindView(R.id.check_ye)
    AppCompatCheckBox checkYe;

    /**
     * Sent to the server as type and passed on to PayStatusActivity.
     */
    private int type;
    private long orderId;
    /**
     * The password dialog of the current balance attempt. paySuccess, onDestroy and its own close
     * and forget callbacks dismiss it, and a refused pay request clears its digits.
     */
    private PayPassDialog dialog;

    public static void start(Context context, int type, long orderId, String amount) {
        Intent starter = new Intent(context, WXPayEntryActivity.class);
        starter.putExtra("Type", type);
        starter.putExtra("OrderId", orderId);
        starter.putExtra("Amount", amount);
        context.startActivity(starter);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("收银台");
    }

    @Override
    protected void initView() {
        // A missing Type reads as 1 and a missing OrderId as 0.
        type = getIntent().getIntExtra("Type", 1);
        orderId = getIntent().getLongExtra("OrderId", 0);
        tvPayMoney.setText(NumberUtils.getMoneyType(getIntent().getStringExtra("Amount")));
        switch (type) {
            case 1:
                tvType.setText("加油卡充值订单");
                break;
            case 2:
                tvType.setText("保养套餐订单");
                break;
            case 3:
                tvType.setText("副卡领取邮费");
                break;
            default:
                break;
        }
        // One method at a time; tapping the checked one keeps it checked.
        AppCompatCheckBox[] boxes = {checkZfb, checkWechat, checkYe};
        for (AppCompatCheckBox box : boxes) {
            // The click handler sets the checked state after the box's own toggle, so the tapped
            // box ends checked and the other two unchecked.
            box.setOnClickListener(v -> {
                for (AppCompatCheckBox other : boxes) {
                    other.setChecked(other == v);
                }
            });
        }
        // The balance is the default choice.
        checkYe.setChecked(true);
    }

    @Override
    protected void initData() {
        // Shows the available balance next to 余额.
        Map<String, Object> params = new TreeMap<>();
        // The sign is added last so it is computed from the other entries, which a TreeMap keeps
        // in key order.
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getAccount(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<WalletBean>(mContext, false) {
                    @Override
                    public void onSuccess(WalletBean walletBean) {
                        tvWalletTitle.setText("余额(可用" + NumberUtils.getMoneyType(walletBean.getAccount().getBalance()) + ")");
                    }
                });
    }

    /**
     * Checks the boxes in the order Alipay, WeChat, balance. The toast appears only when no box is
     * checked.
     */
    public void onClick(View view) {
        if (checkZfb.isChecked()) {
            pay(PAY_ALIPAY, null);
        } else if (checkWechat.isChecked()) {
            pay(PAY_WECHAT, null);
        } else if (checkYe.isChecked()) {
            payBalance();
        } else {
            ToastUtils.showShortToast(mContext, "请选择支付方式");
        }
    }

    /**
     * The balance needs the pay password: without one set, the user is offered to set it.
     */
    private void payBalance() {
        // A missing "PayPwd" preference counts as true, meaning no pay password is set.
        Boolean noPwd = (Boolean) SPUtil.get(mContext, "PayPwd", true);
        if (noPwd) {
            CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
            commonDialogFragment.setTitle("提示");
            commonDialogFragment.setContent("您还未设置支付密码，是否前往设置?");
            commonDialogFragment.setOnCancelClickListener(() -> commonDialogFragment.dismiss());
            commonDialogFragment.setOnConfirmClickListener(() -> {
                PayPwdSetting.start(mContext, 1);
                commonDialogFragment.dismiss();
            });
            commonDialogFragment.show(getSupportFragmentManager(), "pwd");
            return;
        }
        dialog = new PayPassDialog(WXPayEntryActivity.this);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // The typed password goes to pay with the balance code; the dialog is dismissed
                // only when the payment succeeds.
                pay(PAY_BALANCE, passContent);
            }

            @Override
            public void onPayClose() {
                if (dialog != null) dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                if (dialog != null) dialog.dismiss();
                PayPwdSetting.start(mContext, 3);
            }
        });
    }

    /**
     * Asks v1_pay to pay by balance, or for the order string / request of Alipay or WeChat.
     */
    private void pay(int payType, String payPwd) {
        Map<String, Object> params = new TreeMap<>();
        params.put("orderId", orderId);
        params.put("type", type);
        params.put("payType", payType);
        // Only the balance path carries a password; Alipay and WeChat pass null, so the key is
        // left out.
        if (payPwd != null) {
            params.put("payPwd", payPwd);
        }
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getPay(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<PayTypeBean>(mContext, true) {
                    @Override
                    public void onSuccess(PayTypeBean bean) {
                        // The payType captured from the call picks the branch. PAY_BALANCE falls
                        // to default, where the server's isPaid flag decides the outcome.
                        switch (payType) {
                            case PAY_ALIPAY:
                                payAlipay(bean.getOrderInfo());
                                break;
                            case PAY_WECHAT:
                                payWechat(bean);
                                break;
                            default:
                                if (bean.isPaid()) {
                                    paySuccess();
                                } else {
                                    notPaid("支付未完成");
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (dialog != null) {
                            // Lets the user type the password again after a refused attempt.
                            dialog.getPayViewPass().cleanAllTv();
                        }
                    }
                });
    }

    private void payAlipay(String orderInfo) {
        // The Alipay SDK blocks while it runs, so it is called off the main thread.
        new Thread(() -> {
            // payV2 with true shows the SDK's loading indicator and returns the result map when
            // the user is done. The result is handled through runOnUiThread because paySuccess and
            // notPaid touch views and start activities.
            Map<String, String> result = new PayTask(WXPayEntryActivity.this).payV2(orderInfo, true);
            runOnUiThread(() -> {
                // Only resultStatus 9000 counts as paid. Any other status shows the SDK's memo, or
                // the default text when the memo is missing.
                if ("9000".equals(result.get("resultStatus"))) {
                    paySuccess();
                } else {
                    notPaid(result.get("memo"));
                }
            });
        }).start();
    }

    private void payWechat(PayTypeBean bean) {
        // The prepay id, nonce, timestamp and sign come from the server's answer; packageValue is
        // the fixed value the WeChat SDK uses for app payments.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.partnerId = WX_PARTNER_ID;
        req.prepayId = bean.getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = bean.getNonceStr();
        req.timeStamp = bean.getTimeStamp();
        req.sign = bean.getSign();
        // sendReq reports only whether the request reached WeChat. True means WeChat opened, not
        // that the order is paid, and nothing here waits for the outcome.
        if (!api.sendReq(req)) {
            notPaid("支付未完成: 微信不可用");
        }
    }

    /**
     * The order stays unpaid; the screen stays so another method can be tried.
     */
    private void notPaid(String msg) {
        // A null or empty message falls back to the generic unfinished text.
        ToastUtils.showShortToast(mContext, msg == null || msg.isEmpty() ? "支付未完成" : msg);
    }

    private void paySuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        PayStatusActivity.start(mContext, type, orderId);
        // Lets the recharge screens reload their red packets and products.
        EventBus.getDefault().post(new EventBean(1001));
        // Closing here means that going back from the status screen skips the checkout.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the password dialog from outliving this activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }
}
