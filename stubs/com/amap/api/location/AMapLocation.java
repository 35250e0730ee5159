/** Stand-in for AMap location SDK's AMapLocation: one fix with its address parts, as AMapLocationClient reports it. */
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String aoiName;

    AMapLocation(int errorCode, String errorInfo, double latitude, double longitude,
                 String province, String city, String aoiName) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.aoiName = aoiName;
    }

    /** 0 on success. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** Name of the area of interest around the fix (the setting's address part). */
    public String getAoiName() {
        return aoiName;
    }
}
