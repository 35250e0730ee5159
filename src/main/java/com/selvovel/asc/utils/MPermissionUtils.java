package com.selvovel.asc.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * Runtime permission helpers.
 */
public class MPermissionUtils {

    private MPermissionUtils() {
    }

    /**
     * Tells the user a permission (e.g. "定位权限") is missing and offers the app's system
     * settings page to grant it.
     */
    public static void showTipsDialog(Context context, String permission) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前应用缺少" + permission + "，该功能暂时无法使用。如需使用，请前往设置中开启权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    if (!(context instanceof android.app.Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .show();
    }

    /**
     * Receives the results a fragment or activity is handed. The app requests its permissions
     * through RxPermissions, which takes its own results, so no request of this class is ever
     * pending and there is nothing to deliver.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults) {
    }
}
