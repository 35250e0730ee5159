/** Stand-in for AMap 3D map SDK's BitmapDescriptorFactory: makes marker icons from drawable resources. */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
