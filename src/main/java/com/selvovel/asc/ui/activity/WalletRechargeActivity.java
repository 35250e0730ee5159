/*
 * Lets the user type a withdrawal amount, checks it against the available balance, and posts it
 * with the bank card id to the withdraw API. initView reads the balance and the card from the
 * intent. initData then loads the past withdrawals into WithdrawAdapter. After a successful
 * withdrawal, the screen lowers the local balance, clears the input and reloads the list. Each
 * request sends a TreeMap of parameters signed by SignUtil.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.WithdrawListBean;
import com.selvovel.asc.ui.adapter.WithdrawAdapter;
import com.selvovel.asc.utils.BigDecimalUtils;
import com.selvovel.asc.utils.NumberUtils;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

/**
 * Withdraws part or all of the available balance to the bound bank card, and lists the earlier
 * withdrawals below.
 */
public class WalletRechargeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.tv_bank)
    AppCompatTextView tvBank;
    @BindView(R.id.et_amount)
    AppCompatEditText etAmount;
    @BindView(R.id.tv_money_use)
    AppCompatTextView tvMoneyUse;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * The available balance; WalletActivity passes null when its balance had not loaded yet.
     */
    private String money;
    /**
     * The card id from the intent, or 0 when the extra is absent. It is sent as bankCardId.
     */
    private int bankId;
    WithdrawAdapter mAdapter;

    /**
     * money may be null or empty here. initView replaces that with "0.00".
     */
    public static void start(Context context, String money, int bankId, String bankText) {
        Intent starter = new Intent(context, WalletRechargeActivity.class);
        starter.putExtra("Money", money);
        starter.putExtra("BankId", bankId);
        starter.putExtra("BankText", bankText);
        context.startActivity(starter);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("提现");
    }

    @Override
    protected void initView() {
        money = getIntent().getStringExtra("Money");
        // Keeps money parseable for the BigDecimal comparison in withdraw() and for the balance
        // text.
        if (TextUtils.isEmpty(money)) {
            money = "0.00";
        }
        bankId = getIntent().getIntExtra("BankId", 0);
        tvBank.setText(getIntent().getStringExtra("BankText"));
        showMoney();

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data, so the empty view shows until getWithdrawList() fills
        // the list.
        mAdapter = new WithdrawAdapter(R.layout.item_withdraw, null);
        // The parent is passed only for layout params. false keeps the view from being attached
        // now.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) recyclerview.getParent(), false);
        ((AppCompatTextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无提现记录");
        mAdapter.setEmptyView(emptyView);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getWithdrawList();
    }

    private void showMoney() {
        tvMoneyUse.setText("可用余额:" + NumberUtils.getMoneyType(money));
    }

    @OnClick({R.id.tv_all, R.id.tv_withdraw_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // Fills in the whole balance as stored, without formatting, and moves the cursor
                // to the end.
                etAmount.setText(money);
                etAmount.setSelection(etAmount.getText().length());
                break;
            case R.id.tv_withdraw_commit:
                withdraw();
                break;
            default:
                break;
        }
    }

    private void withdraw() {
        // Trimmed, so "  5 " is read as "5".
        String amount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShortToast(mContext, "请输入提现金额");
            return;
        }
        BigDecimal value;
        try {
            value = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            ToastUtils.showShortToast(mContext, "请输入正确的提现金额");
            return;
        }
        // Inputs such as "0" and "-3" stop here.
        if (value.signum() <= 0) {
            ToastUtils.showShortToast(mContext, "提现金额必须大于0");
            return;
        }
        // compareTo ignores scale. With money "100.00", the input "100" passes and "100.01" is
        // rejected.
        if (value.compareTo(new BigDecimal(money)) > 0) {
            ToastUtils.showShortToast(mContext, "提现金额不能大于可用余额");
            return;
        }
        Map<String, Object> params = new TreeMap<>();
        // The trimmed text is sent rather than value, so "5.0" goes out exactly as typed.
        params.put("amount", amount);
        params.put("bankCardId", bankId);
        // The sign is computed from the sorted params before "sign" itself is added, so it covers
        // only amount and bankCardId.
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getWithdraw(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showShortToast(mContext, "提现申请已提交");
                        // The request takes the amount out of the available balance at once.
                        money = BigDecimalUtils.sub(money, amount, 2);
                        // The balance text is redrawn from the updated money without asking the
                        // server.
                        showMoney();
                        etAmount.setText("");
                        getWithdrawList();
                    }
                });
    }

    private void getWithdrawList() {
        Map<String, Object> params = new TreeMap<>();
        // The only parameter is the sign of an empty map.
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getWithdrawList(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<WithdrawListBean>(mContext, false) {
                    @Override
                    public void onSuccess(WithdrawListBean bean) {
                        // Replaces the whole list each time, so reloading after a withdrawal adds
                        // no duplicate rows.
                        mAdapter.setNewData(bean.getList());
                    }
                });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_recharge;
    }
}
