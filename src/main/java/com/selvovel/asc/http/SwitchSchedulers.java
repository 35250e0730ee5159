package com.selvovel.asc.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its answer on the main thread. T is the data
 * type of the answer, so a caller may write {@code SwitchSchedulers.<OrderCreateBean>applySchedulers()}
 * on an {@code Observable<HttpResponse<OrderCreateBean>>}.
 */
public class SwitchSchedulers {

    private SwitchSchedulers() {
    }

    public static <T> ObservableTransformer<HttpResponse<T>, HttpResponse<T>> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
