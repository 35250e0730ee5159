/*
 * Shows short toasts from any thread by posting to the main looper when called from elsewhere. A
 * null Context returns without showing anything.
 */
package com.selvovel.asc.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts, from any thread. A null Context shows nothing.
 */
public class ToastUtils {

    /**
     * Bound to the main looper so toasts requested on background threads run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShortToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showShortToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The resource is resolved on the calling thread before taking the String path.
        showShortToast(context, context.getString(resId));
    }
}
