/*
 * Runs the payment-password screen in one of three modes chosen by the FromId extra: 1 sets a
 * password, 2 changes it, and 3 resets it after SMS verification. PayPsdInputView hands each
 * finished entry to inputFinished, which records it and clears the panel. A matching repeat
 * reaches onEqual, which picks savePwd, updatePwd or findPwd from fromId. In mode 3 the panel
 * stays hidden while the phone watcher fills mobile, a send_code tap requests an SMS, and the code
 * watcher calls CheckPwdCode, whose success shows the panel. Every request signs a sorted
 * parameter map, and each password request's success stores false under PayPwd and finishes.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.CountDownTimerView;
import com.selvovel.asc.widget.PayPsdInputView;

import java.util.Map;
import java.util.TreeMap;

/**
 * 支付密码: 1 设置, 2 修改, 3 忘记
 */
public class PayPwdSetting extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.pay_View)
    PayPsdInputView payView;
    @BindView(R.id.tv_tip)
    AppCompatTextView tvTip;
    @BindView(R.id.til_phone)
    AppCompatEditText tilPhone;
    @BindView(R.id.til_code)
    AppCompatEditText tilCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.send_code)
    AppCompatTextView sendCode;
    @BindView(R.id.forget_pay_pwd)
    AppCompatTextView forPwd;

    /**
     * Read from the FromId extra in initToolBar and defaults to 1 when the extra is absent. The
     * forget link rewrites it to 3 at runtime, which makes onEqual route to findPwd.
     */
    private int fromId;
    /**
     * First full entry in mode 2, taken as the current password. Nothing in this class clears it
     * once it is set.
     */
    private String oldPwd;
    /**
     * Set only when the typed number equals the stored "Mobile" value, and cleared by any other
     * edit. Sending a code or checking one is a no-op while it is empty.
     */
    private String mobile;
    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_setting;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Only FromId travels in the intent. The account phone used for checking comes from SPUtil
     * instead.
     */
    public static void start(Context activity,int fromId){
        Intent intent =new Intent(activity,PayPwdSetting.class);
        intent.putExtra("FromId",fromId);
        activity.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        if (getIntent()!=null){
            fromId =getIntent().getIntExtra("FromId",1);
        }
        // Mode 2 shows the forget link. Mode 3 hides the password panel and makes send_code
        // unclickable until a matching phone is typed. Any other value gets the plain set-password
        // layout.
        if (fromId ==2){
            toolbar.setTitleMainText("修改支付密码");
            tvTip.setText("请输入旧密码");
            forPwd.setVisibility(View.VISIBLE);
        }else if (fromId == 3){
            llCode.setVisibility(View.VISIBLE);
            tilPhone.setVisibility(View.VISIBLE);
            toolbar.setTitleMainText("忘记支付密码");
            tvTip.setText("验证手机号后方可重制密码");
            payView.setVisibility(View.GONE);
            sendCode.setClickable(false);
            forPwd.setVisibility(View.GONE);
        }else {
            toolbar.setTitleMainText("设置支付密码");
            forPwd.setVisibility(View.GONE);
        }
        // Switches to reset mode in place by repeating the mode-3 layout and setting fromId. A
        // later matching pair then goes to findPwd instead of updatePwd.
        forPwd.setOnClickListener(v -> {
            fromId = 3;
            llCode.setVisibility(View.VISIBLE);
            tilPhone.setVisibility(View.VISIBLE);
            toolbar.setTitleMainText("忘记支付密码");
            tvTip.setText("验证手机号后方可重制密码");
            payView.setVisibility(View.GONE);
            sendCode.setClickable(false);
            forPwd.setVisibility(View.GONE);
        });
    }

    @Override
    protected void initView() {

        payView.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {// 和上次输入的密码不一致，清空面板
                // Only the comparison value and the panel are reset. In mode 2 oldPwd keeps its
                // value, so after a mismatch the user enters just the new password twice again.
                tvTip.setText("2次输入密码不一致,请重新输入新密码");
                tvTip.setTextColor(getResources().getColor(R.color.colorMain));
                payView.setComparePassword("");// 清空上次的密码
                payView.cleanPsd();
            }

            @Override
            public void onEqual(String psd) {//两次输入密码一致
                // Values other than 1 and 2 reach findPwd. It reads the phone and code fields as
                // they stand at this moment rather than the checked mobile field.
                if (fromId ==1){
                    savePwd(psd);
                }else if (fromId ==2){
                    updatePwd(oldPwd,psd);
                }else {
                    findPwd(psd,tilPhone.getText().toString(),tilCode.getText().toString());
                }

            }

            @Override
            public void inputFinished(String psd) {
                // Example in mode 2: entry one is stored in oldPwd, entry two becomes the
                // comparison value, and entry three is checked against it, reaching onEqual with
                // oldPwd and the new password. Other modes skip the first step.
                if (fromId == 2){
                    if (TextUtils.isEmpty(oldPwd)){
                        oldPwd =psd;
                        tvTip.setText("请输入新支付密码");
                    }else {
                        payView.setComparePassword(psd);
                        tvTip.setText("请再次输入支付密码");
                    }
                }else {
                    payView.setComparePassword(psd);
                    tvTip.setText("请再次输入支付密码");
                }
                // Clearing after every entry lets the same panel take the next one.
                payView.cleanPsd();
            }

        });
    }

    @Override
    protected void initData() {
        tilPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Cleared first, so any edit, even one that keeps the length at 11, must match
                // again before send_code acts.
                mobile =null;
                if (charSequence.length()==11){
                    // Compared with the number stored under "Mobile". An 11-character number that
                    // differs only raises a toast.
                    if (charSequence.toString().equals(SPUtil.get(mContext,"Mobile",""))){
                        mobile =charSequence.toString();
                        sendCode.setClickable(true);
                    }else {
                        ToastUtils.showShortToast(mContext,"请输入此账号手机号");
                    }
                }else {
                    // At any length other than 11, send_code is greyed and not clickable.
                    sendCode.setTextColor(getResources().getColor(R.color.comm_text_gray));
                    sendCode.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tilCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Verification fires as soon as the code reaches 6 characters while the phone
                // field holds this account's number. Each edit that lands on length 6 sends it
                // again.
                if (charSequence.length()==6 && tilPhone.length()==11 && !TextUtils.isEmpty(mobile)){
                    CheckPwdCode(mobile,charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * 设置支付密码
     */
    private void savePwd(String pwd){
        // The TreeMap keeps keys sorted when SignUtil reads them. The sign entry is added last, so
        // it is computed over the other entries only and not over itself.
        Map<String,Object> map = new TreeMap<>();
        map.put("pwd",pwd);
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getCreatePaypwd(map).
                compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<String>(mContext,true) {
            @Override
            public void onSuccess(String s) {
                tvTip.setText("设置成功");
                // The change and reset requests end the same way on success: they store false
                // under PayPwd and close the screen.
                SPUtil.put(mContext,"PayPwd",false);
                finish();
            }
        });
    }

    /**
     * 修改支付密码
     */
    private void updatePwd(String oldPwd,String newPwd){
        Map<String,Object> map = new TreeMap<>();
        map.put("oldPwd",oldPwd);
        map.put("newPwd",newPwd);
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getUpdatePaypwd(map).
                compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<String>(mContext,true) {
            @Override
            public void onSuccess(String s) {
                tvTip.setText("设置成功");
                SPUtil.put(mContext,"PayPwd",false);
                finish();
            }
        });
    }

    /**
     * 验证短信
     */
    private void CheckPwdCode(String mobile,String code){
        Map<String,Object> map = new TreeMap<>();
        map.put("code",code);
        map.put("mobile",mobile);
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getCheckPwdCode(map).
                compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<String>(mContext,true) {
            @Override
            public void onSuccess(String s) {
                // Success only reveals the panel. The same code text is sent again with the new
                // password in findPwd.
                payView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 找回支付密码
     */
    private void findPwd(String pwd ,String mobile,String code){
        Map<String,Object> map = new TreeMap<>();
        map.put("pwd",pwd);
        map.put("mobile",mobile);
        map.put("code",code);
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getFindPaypwd(map).
                compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<String>(mContext,true) {
            @Override
            public void onSuccess(String s) {
                tvTip.setText("设置成功");
                SPUtil.put(mContext,"PayPwd",false);
                finish();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getSendCode(String mobile) {
        Map<String,Object> map = new TreeMap<>();
        map.put("mobile",mobile);
        map.put("type",5);
        map.put("sign",SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getSendCode(map).
                compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<String>(mContext,true) {
            @Override
            public void onSuccess(String s) {
                ToastUtils.showShortToast(mContext,"验证码已发送");
            }
        });
    }

    @OnClick(R.id.send_code)
    public void onClick() {
        // A tap does nothing until the phone watcher has accepted this account's number.
        if (TextUtils.isEmpty(mobile)) return;
        // The countdown runs for 60000 ms in 1000 ms steps on the send_code view. It starts before
        // the request, whatever the request's outcome.
        CountDownTimerView downTimerView = new CountDownTimerView(1000 * 60, 1000, sendCode);
        downTimerView.start();
        getSendCode(mobile);
    }

}
