/*
 * Passes each registration call straight to the shared HttpRetrofit ApiService and returns the
 * Observable unsubscribed, with the caller's map as the request parameters. The mobile check and
 * the code request reuse the calls LoginModel makes, and getRegister answers with the same
 * LoginBean as a login.
 */
package com.selvovel.asc.mvp.model;

import com.selvovel.asc.http.HttpResponse;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.mvp.contract.RegisterContract;
import com.selvovel.asc.mvp.model.bean.LoginBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Registration requests, straight from ApiService. RegisterPresenterImpl adds the schedulers itself.
 */
public class RegisterModel implements RegisterContract.Model {

    @Override
    public Observable<HttpResponse<String>> getExistMobile(Map<String, Object> map) {
        return HttpRetrofit.getInstance().mApiService.getExistMobile(map);
    }

    @Override
    public Observable<HttpResponse<String>> getSendCode(Map<String, Object> map) {
        return HttpRetrofit.getInstance().mApiService.getSendCode(map);
    }

    @Override
    public Observable<HttpResponse<LoginBean>> getRegister(Map<String, Object> map) {
        return HttpRetrofit.getInstance().mApiService.getRegister(map);
    }
}
