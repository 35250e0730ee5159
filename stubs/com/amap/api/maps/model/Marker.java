/** Stand-in for AMap 3D map SDK's Marker: a marker AMap.addMarker put on the map, with the options it was made from. */
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
