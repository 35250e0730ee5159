package com.selvovel.asc;

import android.app.Application;
import android.content.Context;

/**
 * Application class named in the manifest. It only keeps the application Context for code that has
 * no Context of its own (BaseObserver, HttpRetrofit).
 */
public class BaseApplication extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    /**
     * The application Context, set in onCreate. Null before the application is created.
     */
    public static Context getmContext() {
        return mContext;
    }
}
