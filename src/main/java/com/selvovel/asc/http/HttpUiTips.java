package com.selvovel.asc.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Loading dialog and error tip shown around requests. Every method accepts a null Context
 * (presenters pass one) and then does nothing; dialogs are only shown on a live Activity.
 * Calls from a background thread are moved to the main thread.
 */
public class HttpUiTips {

    private static final String DEFAULT_LOADING = "加载中...";

    /** The one loading dialog on screen and the activity that owns it. */
    private static ProgressDialog sLoading;
    private static Activity sOwner;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpUiTips() {
    }

    /**
     * Shows (or relabels) the loading dialog of the given activity. A null msg shows a default text.
     */
    public static void showDialog(Context context, String msg) {
        Activity activity = aliveActivity(context);
        if (activity == null) {
            return;
        }
        runOnMain(() -> {
            if (!isAlive(activity)) {
                return;
            }
            String text = TextUtils.isEmpty(msg) ? DEFAULT_LOADING : msg;
            if (sLoading != null && sOwner == activity && sLoading.isShowing()) {
                sLoading.setMessage(text);
                return;
            }
            dismissCurrent();
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage(text);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            sLoading = dialog;
            sOwner = activity;
        });
    }

    /**
     * Closes the loading dialog if the given context owns it.
     */
    public static void dismissDialog(Context context) {
        if (context == null) {
            return;
        }
        runOnMain(() -> {
            if (sOwner == context) {
                dismissCurrent();
            }
        });
    }

    /**
     * Shows msg in an alert with one OK button; without a live activity it falls back to a toast.
     * The code is not shown: BaseObserver only sends network errors here, whose code tells the
     * user nothing.
     */
    public static void alertTip(Context context, String msg, int code) {
        if (context == null) {
            return;
        }
        runOnMain(() -> {
            Activity activity = aliveActivity(context);
            if (activity == null) {
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("确定", null)
                    .show();
        });
    }

    private static void dismissCurrent() {
        if (sLoading != null && sLoading.isShowing() && isAlive(sOwner)) {
            sLoading.dismiss();
        }
        sLoading = null;
        sOwner = null;
    }

    private static Activity aliveActivity(Context context) {
        if (context instanceof Activity && isAlive((Activity) context)) {
            return (Activity) context;
        }
        return null;
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
