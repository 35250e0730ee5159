/*
 * Hands each login call to the shared HttpRetrofit ApiService and returns its Observable as is, so
 * nothing is scheduled here and no request goes out until the caller subscribes. The caller's map
 * is passed on unchanged as the request parameters.
 */
package com.selvovel.asc.mvp.model;

import com.selvovel.asc.http.HttpResponse;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.mvp.contract.LoginContract;
import com.selvovel.asc.mvp.model.bean.LoginBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Login requests, straight from ApiService. LoginPresenterImpl adds the schedulers itself.
 */
public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<HttpResponse<String>> getExistMobile(Map<String, Object> map) {
        // Same ApiService call as RegisterModel.getExistMobile, so both screens check a mobile
        // number the same way.
        return HttpRetrofit.getInstance().mApiService.getExistMobile(map);
    }

    @Override
    public Observable<HttpResponse<LoginBean>> getLogin(Map<String, Object> map) {
        return HttpRetrofit.getInstance().mApiService.getLogin(map);
    }

    @Override
    public Observable<HttpResponse<String>> getSendCode(Map<String, Object> map) {
        return HttpRetrofit.getInstance().mApiService.getSendCode(map);
    }

    @Override
    public Observable<HttpResponse<LoginBean>> getCodeLogin(Map<String, Object> map) {
        return HttpRetrofit.getInstance().mApiService.getCodeLogin(map);
    }
}
