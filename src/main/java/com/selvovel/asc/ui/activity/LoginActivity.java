/*
 * Login screen that supports password login and SMS-code login. When the phone field loses focus,
 * it checks the number's length and pattern; a valid number is stored in mobile and sent to the
 * presenter's existence request. onExistMobile enables the send-code link. The code-login link
 * switches modes and sets loginType, which the login button reads to choose the request. Every
 * request is a key-sorted map that is signed and then handed to the presenter. On success, user
 * fields are written to preferences, two events are posted and the screen closes.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseMvpActivity;
import com.selvovel.asc.mvp.contract.LoginContract;
import com.selvovel.asc.mvp.model.LoginModel;
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.mvp.model.bean.LoginBean;
import com.selvovel.asc.mvp.presenter.LoginPresenterImpl;
import com.selvovel.asc.utils.DeviceUtils;
import com.selvovel.asc.utils.RegexUtil;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.CountDownTimerView;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenterImpl, LoginModel> implements LoginContract.View {

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.til_phone)
    TextInputLayout tilPhone;
    @BindView(R.id.til_psd)
    TextInputLayout tilPsd;
    @BindView(R.id.til_code)
    TextInputLayout tilCode;
    @BindView(R.id.send_code)
    AppCompatTextView sendCode;
    @BindView(R.id.tv_forget_psd)
    AppCompatTextView tvForgetPsd;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;
    @BindView(R.id.tv_code_login)
    AppCompatTextView tvCodeLogin;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;

    /**
     * Each tap on send_code creates and starts a new countdown; the last one is cancelled in
     * onDestroy.
     */
    private CountDownTimerView mTimerView;
    /**
     * True while code login is shown; the toggle link reads it to decide which way to switch.
     */
    private boolean isCodeLogin;
    /**
     * Set only when focus leaves the phone field holding an 11-character number that passes the
     * regex; any other number leaving the field clears it.
     */
    private String mobile;
    /**
     * 0 at first, 1 in code mode and 2 in password mode. The login button treats any value other
     * than 1 as password login, so the initial 0 behaves like password mode.
     */
    private int loginType;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        // The right-hand title text opens registration.
        toolbar.setTitleMainText("登录")
                .setRightText("注册")
                .setRightTextColor(getResources().getColor(R.color.colorMain))
                .setOnRightTextClickListener(view -> RegisterActivity.start(LoginActivity.this));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // mobile is set only in this listener.
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Cleared first, so a number that fails any check leaves mobile null and blocks
                // the login requests.
                mobile = null;
                // Only an 11-character entry is run through the regex. Any other length just
                // disables send-code and shows no error.
                if (etPhone.getText().length() == 11) {
                    if (!RegexUtil.checkMobile(etPhone.getText().toString())) {
                        tilPhone.setErrorEnabled(true);
                        tilPhone.setErrorTextAppearance(R.style.errorAppearance);
                        tilPhone.setError("请输入正确手机号");
                        sendCode.setEnabled(false);
                        sendCode.setTextColor(getResources().getColor(R.color.comm_text_gray));
                    } else {
                        mobile = etPhone.getText().toString();
                        // The number is passed to the presenter's getExistMobile as a signed
                        // request.
                        getExistMobile(mobile);
                    }
                } else {

                    sendCode.setEnabled(false);
                    sendCode.setTextColor(getResources().getColor(R.color.comm_text_gray));
                    tilPhone.setErrorEnabled(false);
                }
            } else {
                // Regaining focus hides any earlier phone error while the user edits.
                tilPhone.setErrorEnabled(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @OnClick({R.id.send_code, R.id.tv_forget_psd, R.id.btn_login, R.id.tv_code_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                // A new 60000 ms timer ticking every 1000 ms is created on each tap, giving 60
                // ticks shown on sendCode. Only the latest timer is kept in the field.
                mTimerView = new CountDownTimerView(60000, 1000, sendCode);
                mTimerView.start();
                getSendCode(mobile);
                break;
            case R.id.tv_forget_psd:
                ForgetPsdActivity.start(this);
                break;
            case R.id.tv_code_login:
                // The link toggles: in code mode it switches back to password, otherwise it
                // switches to code.
                if (isCodeLogin) {
                    // 密码登录
                    getCodeLogin(true);
                } else {
                    // 验证码登录
                    getCodeLogin(false);
                }
                break;
            case R.id.btn_login:
                // loginType 1 sends the code-login request; any other value sends the password
                // request.
                if (loginType == 1) {
                    // 验证码登录
                    getCodeLogin();
                } else {
                    // 密码登录
                    getLogin();
                }
                break;
        }
    }

    /**
     * 切换登录方式
     */
    private void getCodeLogin(boolean toPassword) {
        // false switches to code mode: it shows the code field and send-code link and hides the
        // password field.
        if (!toPassword) {
            isCodeLogin = true;
            loginType = 1;
            tvCodeLogin.setText("密码登录");
            sendCode.setVisibility(View.VISIBLE);
            tilCode.setVisibility(View.VISIBLE);
            tilPsd.setVisibility(View.GONE);
            // If a checked number is already held, send-code is enabled locally through
            // onExistMobile, with no new server request.
            if (!TextUtils.isEmpty(mobile))
                if (mobile.length() == 11)
                    onExistMobile(mobile);
        } else {
            isCodeLogin = false;
            loginType = 2;
            tvCodeLogin.setText("短信验证码登录");
            sendCode.setVisibility(View.GONE);
            tilCode.setVisibility(View.GONE);
            tilPsd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onExistMobile(String s) {
        // Clears the phone error and enables send-code in the main color.
        tilPhone.setErrorEnabled(false);
        sendCode.setEnabled(true);
        sendCode.setTextColor(getResources().getColor(R.color.colorMain));
    }

    @Override
    public void onSendCode(String s) {
        ToastUtils.showShortToast(LoginActivity.this, "发送成功，注意查收");
    }

    @Override
    public void onSuccess(LoginBean bean) {
        // These preference keys are the values saved from the login response.
        SPUtil.put(this, "Mobile", bean.getUser().getMobile());
        SPUtil.put(mContext, "HeadImg", bean.getUser().getHead());
        // PayPwd is stored as true when the user has no payment password, and false when one
        // exists.
        if (TextUtils.isEmpty(bean.getUser().getPayPwd())) {
            SPUtil.put(mContext, "PayPwd", true);
        } else {
            SPUtil.put(mContext, "PayPwd", false);
        }
        // Two events are posted on the default EventBus before the screen closes.
        EventBus.getDefault().post(new EventBean(100));
        EventBus.getDefault().post(new EventBean(1));
        finish();
    }

    @Override
    public void onFailure(String msg) {
        // Shows a fixed prompt to register and ignores msg.
        ToastUtils.showShortToast(LoginActivity.this, "该手机还没有成为我们的会员哦～，请前往注册");
    }

    @Override
    public void onLoginFailure(String msg) {
        ToastUtils.showShortToast(mContext, msg + "");
    }

    private void getLogin() {
        String psd = tilPsd.getEditText().getText().toString();
        // No request goes out without a checked number; an empty password is refused by the server.
        if (!TextUtils.isEmpty(mobile)) {
            Map<String, Object> params = new TreeMap<>();
            params.put("mobile", mobile);
            params.put("pwd", psd);
            params.put("deviceNo", DeviceUtils.getUniqueId(mContext));
            // The sign covers deviceNo, mobile and pwd in key order.
            params.put("sign", SignUtil.getSignMap(params));
            mPresenter.getLogin(params);
        }
    }

    private void getCodeLogin() {
        String code = tilCode.getEditText().getText().toString();
        // No request goes out without a checked number; an empty code is refused by the server.
        if (!TextUtils.isEmpty(mobile)) {
            Map<String, Object> params = new TreeMap<>();
            params.put("mobile", mobile);
            params.put("code", code);
            params.put("deviceNo", DeviceUtils.getUniqueId(mContext));
            // The sign covers code, deviceNo and mobile in key order.
            params.put("sign", SignUtil.getSignMap(params));
            mPresenter.getCodeLogin(params);
        }
    }

    private void getSendCode(String mobile) {
        Map<String, Object> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("type", 3);
        // The sign covers mobile and type. mobile comes from the field, which may be null if no
        // checked number is held.
        params.put("sign", SignUtil.getSignMap(params));
        mPresenter.getSendCode(params);
    }

    private void getExistMobile(String mobile) {
        Map<String, Object> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("sign", SignUtil.getSignMap(params));
        mPresenter.getExistMobile(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerView != null) {
            // Cancels the last countdown so it does not keep ticking against the destroyed
            // activity's view.
            mTimerView.cancel();
        }
    }
}
