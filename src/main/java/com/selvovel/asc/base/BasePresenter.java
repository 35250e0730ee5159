/*
 * Holds the model and view that an MVP base class attaches, plus an optional context. attachVM and
 * detachVM are package-private, so only classes in this package can set or clear them.
 */
package com.selvovel.asc.base;

import android.content.Context;

public abstract class BasePresenter<M,V> {//这里是如果继承了BaseActivity  就要在P的子类中传入Model和View
    public M mModel;
    public V mView;
    protected Context mContext;

    void attachVM(V v, M m) {
        this.mModel = m;
        this.mView = v;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    void detachVM() { //断开
        this.mModel = null;
        this.mView = null;

    }
}
