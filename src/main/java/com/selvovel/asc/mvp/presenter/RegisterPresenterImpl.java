/*
 * Sends three requests taken from mModel: getExistMobile, getSendCode and getRegister. Each passes
 * through SwitchSchedulers and is subscribed with a BaseObserver that forwards results to mView
 * after a null check on the view. The code request and the registration both report failure
 * through onReFaiel, while the mobile check uses onFailure. Each failure handler calls
 * super.onFailure before notifying the view.
 */
package com.selvovel.asc.mvp.presenter;

import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.contract.RegisterContract;
import com.selvovel.asc.mvp.model.bean.LoginBean;

import java.util.Map;

public class RegisterPresenterImpl extends RegisterContract.Presenter {
    @Override
    public void getExistMobile(Map<String, Object> map) {
        // Same flow as LoginPresenterImpl.getExistMobile, including false as BaseObserver's second
        // argument.
        mModel.getExistMobile(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(mContext,false) {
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

    @Override
    public void getSendCode(Map<String, Object> map) {
        // Unlike LoginPresenterImpl.getSendCode, this overrides onFailure, so a failed code
        // request reaches the view through onReFaiel.
        mModel.getSendCode(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(mContext,true) {
                    @Override
                    public void onSuccess(String info) {
                        if (mView!=null)
                            mView.onSendCode(info);
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        super.onFailure(code, info);
                        if (mView!=null)
                            mView.onReFaiel(info);
                    }
                });

    }

    @Override
    public void getRegister(Map<String, Object> map) {
        // Shares onReFaiel with getSendCode, so the view sees failures of both requests through
        // one callback and cannot tell them apart by the callback alone.
        mModel.getRegister(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<LoginBean>(mContext ,true) {
                    @Override
                    public void onSuccess(LoginBean dataBean) {
                        if (mView!=null)
                            mView.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        super.onFailure(code, info);
                        if (mView!=null)
                            mView.onReFaiel(info);
                    }
                });

    }
}
