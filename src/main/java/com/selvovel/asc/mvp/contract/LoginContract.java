/*
 * Defines the MVP contract for the login screen. The Model turns a parameter map into an RxJava
 * Observable of HttpResponse for each of four requests: a mobile-existence check, password login,
 * sending a verification code, and code login. The Presenter declares one method per request,
 * taking the same map, and the View receives the results through callbacks.
 */
package com.selvovel.asc.mvp.contract;

import com.selvovel.asc.base.BaseModel;
import com.selvovel.asc.base.BasePresenter;
import com.selvovel.asc.base.BaseView;
import com.selvovel.asc.http.HttpResponse;
import com.selvovel.asc.mvp.model.bean.LoginBean;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginContract {
    // 对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {
        //获取账号是否绑定
        void onExistMobile(String data);
        /**
         * A general failure callback that takes a message string; failed logins have their own
         * callback, onLoginFailure.
         */
        void onFailure(String msg);
        //获取验证码
        void onSendCode(String data);
        /**
         * Takes a LoginBean, which is the payload type of both getLogin and getCodeLogin in the
         * Model.
         */
        void onSuccess(LoginBean data);
        void onLoginFailure(String data);
    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节，及是否使用缓存
    interface Model extends BaseModel {
        //获取账号是否绑定
        Observable<HttpResponse<String>> getExistMobile(Map<String, Object> map);
        //密码登录的数据
        Observable<HttpResponse<LoginBean>> getLogin(Map<String, Object> map);
        //获取验证码
        Observable<HttpResponse<String>> getSendCode(Map<String, Object> map);
        //登录后的数据
        Observable<HttpResponse<LoginBean>> getCodeLogin(Map<String, Object> map);
    }

    /**
     * The presenter is tied to this contract's Model and View through BasePresenter's type
     * parameters, and each abstract method matches a Model method of the same name.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        //获取账号是否绑定
        public abstract void getExistMobile(Map<String, Object> map);
        //密码登录的数据
        public abstract void getLogin(Map<String, Object> map);
        //获取验证码
        public abstract void getSendCode(Map<String, Object> map);
        //登录后的数据
        public abstract void getCodeLogin(Map<String, Object> map);
    }
}
