/*
 * Resets a forgotten password using a mobile number and an SMS code. Pressing the code button
 * first asks the server whether the number exists. Only after a success does the flow re-enter
 * onClick to check the number's format, start a countdown on the button and request the code. The
 * login button validates the number and new password locally, sends number, password and code to
 * the reset endpoint, and closes the screen on success. Each request is a TreeMap of fields plus a
 * signature that SignUtil computes from them.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.utils.RegexUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.CountDownTimerView;

import java.util.Map;
import java.util.TreeMap;

public class ForgetPsdActivity extends BaseActivity {
    /**
     * Opens this screen with no intent extras; ChangePsdActivity reaches it through its
     * forgot-password link.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ForgetPsdActivity.class);
        context.startActivity(starter);
    }

    /**
     * These fields are filled by the generated binding, so they are null before it runs and again
     * after unbind.
     */
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.et_new_pwd)
    AppCompatEditText etNewPwd;
    @BindView(R.id.et_again_pwd)
    AppCompatEditText etAgainPwd;
    @BindView(R.id.tv_login)
    AppCompatTextView tvLogin;
    @BindView(R.id.tv_code)
    AppCompatTextView tvCode;

    /**
     * Set to true only by getExistPhone's success callback, and reset once the code is sent, so
     * each send checks the number again.
     */
    private boolean mobileExists;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpsd;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("忘记密码");
    }


    @OnClick({R.id.tv_login, R.id.tv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // Until the number is known to exist, the check runs first and its success
                // callback comes back here.
                if (!mobileExists) {
                    getExistPhone();
                    return;
                }
                // When onClick is re-entered from getExistPhone the flag is true, so the format
                // check runs here. If the format check fails, it returns with the flag still true,
                // so the next tap skips the server check.
                if (!RegexUtil.checkPhone(etPhone.getText().toString())) {
                    ToastUtils.showShortToast(mContext, "请输入正确的手机号");
                    return;
                }
                mobileExists = false;

                // The timer gets 60000 ms, a 1000 ms interval and tvCode, and it starts before the
                // request is sent, so it runs whether or not the send succeeds.
                CountDownTimerView countDownTimerView = new CountDownTimerView(60000L, 1000L, tvCode);
                countDownTimerView.start();


                // The keys iterate as mobile, then type, when the signature is computed; sign is
                // added only afterwards.
                Map<String, Object> paramMap = new TreeMap<>();
                paramMap.put("mobile", etPhone.getText().toString());
                paramMap.put("type", 2);
                paramMap.put("sign", SignUtil.getSignMap(paramMap));

                HttpRetrofit.getInstance().mApiService.getSendCode(paramMap).compose(SwitchSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<String>(this, false) {
                            @Override
                            public void onSuccess(String s) {
                                ToastUtils.showShortToast(mContext, "发送成功请注意查收");
                            }
                        });
                break;
            case R.id.tv_login:
                // The reset checks the number's format, the password rule and the match locally;
                // the code field is sent exactly as typed.
                if (!RegexUtil.checkPhone(etPhone.getText().toString())) {
                    ToastUtils.showShortToast(mContext, "请输入正确的手机号");
                    return;
                }
                if (!RegexUtil.IsPasswLength(etNewPwd.getText().toString())) {
                    ToastUtils.showShortToast(mContext, "密码长度不能小于8位且字母数字混合");
                    return;
                }

                if (!etNewPwd.getText().toString().equals(etAgainPwd.getText().toString())) {
                    ToastUtils.showShortToast(mContext, "2次输入的密码不一致");
                    return;
                }

                Map<String, Object> paramMap1 = new TreeMap<>();
                paramMap1.put("mobile", etPhone.getText().toString());
                // pwd takes the confirmation field, which equals etNewPwd after the check above.
                paramMap1.put("pwd", etAgainPwd.getText().toString());
                paramMap1.put("code", etCode.getText().toString());
                // The signature is computed over the keys in the order code, mobile, pwd.
                paramMap1.put("sign", SignUtil.getSignMap(paramMap1));

                HttpRetrofit.getInstance().mApiService.getFindPwd(paramMap1).compose(SwitchSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<String>(this, false) {
                            @Override
                            public void onSuccess(String s) {
                                ToastUtils.showShortToast(mContext, "修改成功");
                                // On success only this screen closes, returning to whichever
                                // screen opened it.
                                finish();
                            }
                        });


                break;
        }
    }


    /**
     * Asks whether the mobile number exists. Only a success marks mobileExists true and goes on
     * to send the code; a failure leaves it false.
     */
    private void getExistPhone() {
        // Only the mobile number and its signature are sent in this request.
        Map<String, Object> paramMap = new TreeMap<>();
        paramMap.put("mobile", etPhone.getText().toString());
        paramMap.put("sign", SignUtil.getSignMap(paramMap));

        HttpRetrofit.getInstance().mApiService.getExistMobile(paramMap).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(mContext, true) {

                    @Override
                    public void onSuccess(String s) {
                        mobileExists = true;
                        // Passing tvCode makes the switch on its id pick the code branch again.
                        onClick(tvCode);
                    }
                });
    }
}
