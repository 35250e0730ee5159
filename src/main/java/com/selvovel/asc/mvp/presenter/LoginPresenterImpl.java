/*
 * Sends four requests taken from mModel as streams: getExistMobile, getSendCode, getLogin and
 * getCodeLogin. Each stream passes through SwitchSchedulers and is subscribed with a BaseObserver
 * that forwards the outcome to mView. Every callback checks mView for null first, so a result that
 * arrives while no view is set is dropped.
 */
package com.selvovel.asc.mvp.presenter;

import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.contract.LoginContract;
import com.selvovel.asc.mvp.model.bean.LoginBean;

import java.util.Map;

public class LoginPresenterImpl extends LoginContract.Presenter {
    @Override
    public void getExistMobile(Map<String, Object> map) {
        // The only request here that passes false as BaseObserver's second argument. Failures go
        // to super.onFailure first and then to mView.onFailure, not to onLoginFailure as the two
        // login requests do.
        mModel.getExistMobile(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(mContext, false) {
                    @Override
                    public void onSuccess(String dataStr) {
                        if (mView != null)
                            mView.onExistMobile(dataStr);
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        super.onFailure(code, info);
                        if (mView != null)
                            mView.onFailure(info);
                    }
                });
    }

    /**
     * 获取验证码
     */
    @Override
    public void getSendCode(Map<String, Object> map) {
        // No onFailure override here, so a failed request is handled only by BaseObserver's own
        // onFailure and the view receives no callback.
        mModel.getSendCode(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String info) {
                        if (mView != null)
                            mView.onSendCode(info);
                    }
                });
    }

    /**
     * 账号密码登录
     */
    @Override
    public void getLogin(Map<String, Object> map) {
        // Shares onSuccess and onLoginFailure with getCodeLogin, so the view cannot tell from the
        // callback alone which of the two requests produced the result.
        mModel.getLogin(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<LoginBean>(mContext, true) {
                    @Override
                    public void onSuccess(LoginBean dataBean) {
                        if (mView != null)
                            mView.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        super.onFailure(code, info);
                        if (mView != null)
                            mView.onLoginFailure(info);
                    }
                });
    }

    /**
     * 验证码登录
     */
    @Override
    public void getCodeLogin(Map<String, Object> map) {
        // Same flow as getLogin; only the model call that builds the stream differs.
        mModel.getCodeLogin(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<LoginBean>(mContext, true) {
                    @Override
                    public void onSuccess(LoginBean dataBean) {
                        if (mView != null)
                            mView.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        super.onFailure(code, info);
                        if (mView != null)
                            mView.onLoginFailure(info);
                    }
                });
    }

}
