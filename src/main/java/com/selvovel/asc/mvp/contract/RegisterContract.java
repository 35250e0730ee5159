/*
 * Defines the MVP contract for registration, with the same layout as the login contract. The Model
 * returns Observables of HttpResponse for a mobile-existence check, sending a verification code,
 * and registration. The Presenter mirrors these methods with the same maps, and the View gets the
 * outcomes through callbacks.
 */
package com.selvovel.asc.mvp.contract;

import com.selvovel.asc.base.BaseModel;
import com.selvovel.asc.base.BasePresenter;
import com.selvovel.asc.base.BaseView;
import com.selvovel.asc.http.HttpResponse;
import com.selvovel.asc.mvp.model.bean.LoginBean;

import io.reactivex.Observable;

import java.util.Map;

public interface RegisterContract {
    // 对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {
        //获取账号是否绑定
        void onExistMobile(String data);
        /**
         * A general failure callback that takes a message string.
         */
        void onFailure(String msg);
        //获取验证码
        void onSendCode(String data);
        /**
         * Registration gives a LoginBean, the same type that login returns.
         */
        void onSuccess(LoginBean data);
        /**
         * A second failure callback alongside onFailure, also taking a message string.
         */
        void onReFaiel(String msg);
    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节，及是否使用缓存
    interface Model extends BaseModel {
        //获取账号是否绑定
        Observable<HttpResponse<String>> getExistMobile(Map<String, Object> map);
        //获取验证码
        Observable<HttpResponse<String>> getSendCode(Map<String, Object> map);
        //注册后的数据
        Observable<HttpResponse<LoginBean>> getRegister(Map<String, Object> map);
    }

    /**
     * The presenter is typed to this contract's Model and View, and it has no login method.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        //获取账号是否绑定
        public abstract void getExistMobile(Map<String, Object> map);
        //获取验证码
        public abstract void getSendCode(Map<String, Object> map);
        //注册后的数据
        public abstract void getRegister(Map<String, Object> map);
    }
}
