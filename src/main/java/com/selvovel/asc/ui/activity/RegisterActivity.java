/*
 * Runs phone-number registration with a mobile number, an SMS code and a password, sending signed
 * request maps to a RegisterPresenterImpl. When the mobile field loses focus, an 11-digit number
 * that passes the format check is stored and sent for an existence check. onExistMobile then
 * disables the send-code button and onFailure enables it. Send code starts a one-minute countdown
 * and requests a code, while register checks the password and posts channel, device id and
 * credentials. onSuccess saves the user to preferences, closes the login screen, posts two events
 * and finishes.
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
import com.meituan.android.walle.WalleChannelReader;
import com.selvovel.asc.R;
import com.selvovel.asc.WebActivity;
import com.selvovel.asc.base.BaseMvpActivity;
import com.selvovel.asc.mvp.contract.RegisterContract;
import com.selvovel.asc.mvp.model.RegisterModel;
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.mvp.model.bean.LoginBean;
import com.selvovel.asc.mvp.presenter.RegisterPresenterImpl;
import com.selvovel.asc.utils.AppManager;
import com.selvovel.asc.utils.DeviceUtils;
import com.selvovel.asc.utils.RegexUtil;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.CountDownTimerView;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity
    extends BaseMvpActivity<RegisterPresenterImpl, RegisterModel>
    implements RegisterContract.View {

  @BindView(R.id.tv_tip_register) AppCompatTextView tvTipRegister;

  @BindView(R.id.til_phone) TextInputLayout tilPhone;
  @BindView(R.id.til_code) TextInputLayout   tilCode;
  @BindView(R.id.til_psd) TextInputLayout    tilPsd;

  @BindView(R.id.ed_mob) AppCompatEditText  edMob;
  @BindView(R.id.ed_code) AppCompatEditText edCode;
  @BindView(R.id.ed_pwd) AppCompatEditText  edPwd;
  @BindView(R.id.tv_read) AppCompatTextView tvRead;
  @BindView(R.id.tv_deal) AppCompatTextView tvDeal;
  @BindView(R.id.send_code) AppCompatTextView sendCode;
  @BindView(R.id.btn_register) AppCompatButton btnRegister;
  @BindView(R.id.toolbar) TitleBarView toolbar;

  /**
   * A new timer is created on each send-code tap, and only the latest one is cancelled in
   * onDestroy.
   */
  private CountDownTimerView mTimerView;

  /**
   * Send-code and register both read this field rather than the live edit text, so a change to the
   * number takes effect only after the next focus loss.
   */
  private String mobile;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_register;
  }

  public static void start(Context context) {
    Intent starter = new Intent(context, RegisterActivity.class);
    context.startActivity(starter);
  }

  @Override
  public TitleBarView getTitleBarView() {
    return toolbar;
  }

  @Override
  protected void initToolBar() {
    toolbar.setTitleMainText("注册");
  }

  @Override
  protected void initView() {
    // The button starts disabled; of the shown code, only onFailure turns it back on.
    sendCode.setEnabled(false);

    edMob.setOnFocusChangeListener((view, hasFocus) -> {
      if (!hasFocus) {
        mobile = null;
        // Length 11 gates the format check; a 10-digit entry, for example, just greys the button
        // and clears any error.
        if (edMob.getText().length() == 11) {
          if (!RegexUtil.checkMobile(edMob.getText().toString())) {
            tilPhone.setErrorEnabled(true);
            tilPhone.setErrorTextAppearance(R.style.errorAppearance);
            tilPhone.setError("请输入正确手机号");
            sendCode.setEnabled(false);
            sendCode.setTextColor(getResources().getColor(R.color.comm_text_gray));
          } else {
            // mobile is stored only after the format check passes, and cleared above for any other
            // number. The send-code and register requests use this stored value.
            mobile = edMob.getText().toString();
            getExistMobile(mobile);
          }
        } else {
          sendCode.setEnabled(false);
          sendCode.setTextColor(getResources().getColor(R.color.comm_text_gray));
          tilPhone.setErrorEnabled(false);
        }
      } else {
        // Regaining focus hides any earlier error while the user edits.
        tilPhone.setErrorEnabled(false);
      }
    });
  }

  @Override protected void initData() {

  }

  @Override protected int getFragmentContentId() {
    return 0;
  }

  @OnClick({ R.id.btn_register, R.id.tv_tip_register, R.id.send_code, R.id.tv_deal }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      //注册
      case R.id.btn_register:
        getRegister();
        break;
      //发送验证码
      case R.id.send_code:
        // 60000 ms with 1000 ms ticks gives a one-minute countdown that ticks once per second on
        // the sendCode view.
        mTimerView = new CountDownTimerView(60000, 1000, sendCode);
        mTimerView.start();
        getSendCode(mobile);
        break;
      //隐私
      case R.id.tv_tip_register:
        WebActivity.start(
            mContext, "隐私协议", "http://api.service.example/api/privacy_rule");
        break;
      case R.id.tv_deal:
        WebActivity.start(
            mContext, "用户协议", "http://api.service.example/api/register_rule");
        break;
      default:
        break;
    }
  }

  @Override public void onExistMobile(String mobile) {

    // This marks the number as taken and blocks sending a code for it.
    tilPhone.setErrorEnabled(true);
    tilPhone.setError("该手机号已被注册");
    tilPhone.setErrorTextAppearance(R.style.errorAppearance);
    sendCode.setEnabled(false);
    sendCode.setTextColor(getResources().getColor(R.color.comm_text_gray));
  }

  @Override public void onSendCode(String value) {

    ToastUtils.showShortToast(this, "发送成功，注意查收");
  }

  @Override public void onSuccess(LoginBean loginBean) {
    // Mobile is the key the plan screen's toolbar checks before opening customer service.
    SPUtil.put(this, "UserId", loginBean.getUser().getId());
    SPUtil.put(this, "Mobile", loginBean.getUser().getMobile());
    if (!TextUtils.isEmpty(loginBean.getUser().getHead())) {
      SPUtil.put(mContext, "HeadImg", loginBean.getUser().getHead());
    }
    // PayPwd is true when the returned pay password is empty and false otherwise, so the flag is
    // the inverse of having one.
    if (TextUtils.isEmpty(loginBean.getUser().getPayPwd())) {
      SPUtil.put(mContext, "PayPwd", true);
    } else {
      SPUtil.put(mContext, "PayPwd", false);
    }

    // The login screen is closed before this one finishes, so the user does not return to it.
    AppManager.getManager().finishActivity(LoginActivity.class);
    // Events 100 and 1 are posted in that order to default-bus subscribers.
    EventBus.getDefault().post(new EventBean(100));
    EventBus.getDefault().post(new EventBean(1));
    finish();
  }

  @Override public void onFailure(String msg) {
    tilPhone.setErrorEnabled(false);
    sendCode.setEnabled(true);
    sendCode.setTextColor(getResources().getColor(R.color.colorMain));
  }

  @Override public void onReFaiel(String error) {
    // Appending an empty string turns a null error into the text "null" rather than passing null
    // to the toast.
    ToastUtils.showShortToast(mContext, error + "");
  }

  //注册
  private void getRegister() {
    String password = edPwd.getText().toString();
    String code = edCode.getText().toString();

    // The password rule is checked before the emptiness checks, so a failing password shows this
    // toast even when mobile or code is missing.
    if (!RegexUtil.IsPasswLength(password)) {
      ToastUtils.showShortToast(mContext, "密码长度为8-18位数字字母组合密码");
      return;
    }

    // If mobile, password or code is empty, the method returns without sending a request or
    // showing a message.
    if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(code)) {
      Map<String, Object> map = new TreeMap<>();
      String channel = WalleChannelReader.getChannel(getApplicationContext());
      // An empty channel falls back to 10000.
      if (TextUtils.isEmpty(channel)) {
        map.put("channel", "10000");
      } else {
        map.put("channel", channel);
      }
      map.put("deviceNo", DeviceUtils.getUniqueId(mContext));
      map.put("mobile", mobile);
      map.put("pwd", password);
      map.put("code", code);
      // The sign is computed over the entries above, before sign itself is added to the map.
      map.put("sign", SignUtil.getSignMap(map));
      mPresenter.getRegister(map);
    }
  }

  //发送验证码
  private void getSendCode(String mobile) {
    Map<String, Object> map = new TreeMap<>();
    map.put("mobile", mobile);
    map.put("type", 1);
    map.put("sign", SignUtil.getSignMap(map));
    mPresenter.getSendCode(map);
  }

  private void getExistMobile(String mobile) {
    Map<String, Object> map = new TreeMap<>();
    map.put("mobile", mobile);
    map.put("sign", SignUtil.getSignMap(map));
    mPresenter.getExistMobile(map);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The timer is null when no code was ever requested.
    if (mTimerView != null) {
      mTimerView.cancel();
    }
  }
}
