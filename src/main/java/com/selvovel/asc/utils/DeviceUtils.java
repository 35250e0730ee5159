package com.selvovel.asc.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id for this install, sent as deviceNo at login and registration.
 */
public class DeviceUtils {

    private static final String PREFS = "device";
    private static final String KEY_ID = "uniqueId";
    /** The ANDROID_ID that many devices of one old release share. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    private DeviceUtils() {
    }

    /**
     * ANDROID_ID when the device has a usable one, otherwise a random UUID made once and kept.
     * It is stored apart from SPUtil's file, so logging out does not change it.
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getUniqueId(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id) || SHARED_ANDROID_ID.equals(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putString(KEY_ID, id).apply();
        return id;
    }
}
