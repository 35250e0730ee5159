/*
 * Turns Retrofit's RxJava results, wrapped in HttpResponse, into two callbacks: onSuccess gets the
 * unwrapped data and onFailure gets a code and a message. A constructor may show a loading dialog
 * through HttpUiTips, and onNext and onError both dismiss it before dispatching. onNext also saves
 * any session id in SPUtil under "SeccionId", which HttpRetrofit's interceptor sends back as a
 * cookie. onFailure shows an alert for transport failures and routes every other code through
 * disposeEorCode, which may open LoginActivity and shows a toast.
 */
package com.selvovel.asc.http;

import android.content.Context;
import android.os.NetworkOnMainThreadException;
import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.selvovel.asc.BaseApplication;
import com.selvovel.asc.ui.activity.LoginActivity;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import retrofit2.HttpException;

/**
 * 描述：自定义一个基础的的Observer类
 * 相关：T为数据源类型，如果你的数据源类型为实体类，如Entity,则传入下面得泛型
 */
public abstract class BaseObserver<T> implements Observer<HttpResponse<T>> {

    /**
     * Set in onSubscribe, and onNext dereferences it, so onSubscribe must run before any response
     * is delivered.
     */
    private Disposable disposable;

    private final String TAG = BaseObserver.class.getSimpleName();

    private Context mContext;

    private static final String Thread_Main = "main";


    private final int RESPONSE_CODE_OK = 1;// 请求成功

    /**
     * Code that onError gives to every non-HTTP failure it recognises; onFailure uses it to choose
     * the alert dialog instead of the toast path.
     */
    private final int RESPONSE_FATAL_EOR = -101;// 请求过程出错

    /**
     * Default code and message passed to onFailure when the throwable matches none of onError's
     * branches.
     */
    private int errorCode = -1111;

    private String errorMsg = "未知的错误！";



    /**
     * Always shows the loading dialog; use the two-argument constructor with false to suppress it.
     */
    public BaseObserver(Context context) {
        this.mContext = context;
        HttpUiTips.showDialog(mContext, null);
    }

    public BaseObserver(Context context, boolean isShow) {
        this.mContext = context;
        if (isShow) {
            HttpUiTips.showDialog(mContext, null);
        }
    }

    /**
     *  订阅成功
     */
    @Override
    public final void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    /**
     *  请求后的结果
     */
    @Override
    public final void onNext(HttpResponse<T> httpResponse) {
        //隐藏对话框
        HttpUiTips.dismissDialog(mContext);
        // Disposes the subscription as soon as the first response arrives, before either callback
        // runs.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        if (httpResponse.isSuccess()) {
            // Only a non-empty session id replaces the stored one, so a response without one keeps
            // the previous session.
            if (!TextUtils.isEmpty(httpResponse.getSessionid())) {
                SPUtil.put(BaseApplication.getmContext(), "SeccionId", httpResponse.getSessionid());
            }
            onSuccess(httpResponse.getData());
        } else {
            onFailure(httpResponse.getCode(), httpResponse.getMessage());
        }
    }

    /**
     *  对于出错的结果的处理
     */
    @Override
    public final void onError(Throwable t) {
        HttpUiTips.dismissDialog(mContext);
        // Branch order matters: the timeout, connect, host and service exceptions are IOException
        // subclasses, so they must be tested before the generic IOException branch. HttpException
        // and NetworkOnMainThreadException are RuntimeExceptions, so both must come before the
        // last branch.
        if (t instanceof HttpException) {// http错误
            HttpException httpException = (HttpException) t;
            // The HTTP status becomes the code, so it is not -101 and goes to disposeEorCode
            // rather than the alert.
            errorCode = httpException.code();
            errorMsg = httpException.getMessage();
        } else if (t instanceof SocketTimeoutException) {// 服务器响应超时
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = "服务器响应超时";
        } else if (t instanceof ConnectException) {
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = "网络连接异常，请检查网络";
        } else if (t instanceof UnknownHostException) {
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = "无法解析主机，请检查网络连接";
        } else if (t instanceof UnknownServiceException) {
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = "未知的服务器错误";
        } else if (t instanceof IOException) {
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = "没有网络，请检查网络连接";
        } else if (t instanceof NetworkOnMainThreadException) {
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = "主线程不能网络请求";
        } else if (t instanceof RuntimeException) {
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = "数据解析异常";
        }

        onFailure(errorCode, errorMsg);

    }

    /**
     * 返回成功
     */
    public abstract void onSuccess(T data);


    @Override
    public final void onComplete() {
    }

    /**
     * 返回失败
     */
    @CallSuper
    public void onFailure(int code, String msg) {
        // Only code -101 with a context gets the alert. Every other code goes to disposeEorCode,
        // including server codes from onNext and HTTP statuses. Subclasses that override this must
        // call super to keep that handling.
        if (code == RESPONSE_FATAL_EOR && mContext != null) {
            HttpUiTips.alertTip(mContext, msg, code);
        } else {
            disposeEorCode(msg, code);
        }

    }

    /**
     * 错误处理
     */
    private final void disposeEorCode(String msg, int code) {

        // These codes remove the stored "Mobile" value and open LoginActivity; the toast below
        // still runs for them afterwards.
        if (code == -105 || code == 101 || code == 112 || code == 123) {
            //被挤下线、 或者未登录 或者账号未登录
            if (mContext != null) {
                if (SPUtil.contains(mContext, "Mobile")) {
                    SPUtil.remove(mContext, "Mobile");
                }
                LoginActivity.start(mContext);
            }
        }
        // The toast appears only when this runs on a thread named "main". For example, message
        // "fail" with code 2 shows "fail,2".
        if (mContext != null && Thread.currentThread().getName().equals(Thread_Main)) {
            ToastUtils.showShortToast(mContext.getApplicationContext(), msg + "," + code);
        }
    }

}
