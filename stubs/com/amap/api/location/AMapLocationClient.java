/**
 * Stand-in for AMap location SDK's AMapLocationClient (the real one needs the device's location service).
 * The position comes from the system property {@code amap.location} =
 * "lat,lng,province,city,district,address,adcode" (default {@link #DEFAULT_LOCATION}, Tiananmen in Beijing).
 * startLocation() reports one fix to the listener, posted to the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";
    public static final String DEFAULT_LOCATION = "39.9087,116.3975,北京市,北京市,东城区,天安门,110101";
    /** AMap's code for missing/invalid parameters, used when the setting cannot be read. */
    private static final int ERROR_BAD_SETTING = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final AMapLocationListener target = listener;
        if (target == null) {
            return;
        }
        final AMapLocation location = readLocation();
        mainHandler.post(() -> target.onLocationChanged(location));
    }

    private static AMapLocation readLocation() {
        String setting = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        String[] parts = setting.split(",", -1);
        if (parts.length != 7) {
            return failure(setting);
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return new AMapLocation(0, "success", lat, lng, parts[2].trim(), parts[3].trim(), parts[5].trim());
        } catch (NumberFormatException e) {
            return failure(setting);
        }
    }

    private static AMapLocation failure(String setting) {
        return new AMapLocation(ERROR_BAD_SETTING, "bad " + LOCATION_PROPERTY + " setting \"" + setting
                + "\", expected lat,lng,province,city,district,address,adcode", 0, 0, null, null, null);
    }
}
