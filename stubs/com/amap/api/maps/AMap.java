/**
 * Stand-in for AMap 3D map SDK's AMap (the real one renders the map with native code): a renderer stand-in
 * that draws no map. It holds what it is given, the camera's target and the markers, and shows each
 * marker's title as a plain line of text in its MapView.
 */
package com.amap.api.maps;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final LinearLayout lines;
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera;

    AMap(LinearLayout lines) {
        this.lines = lines;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        TextView line = new TextView(lines.getContext());
        line.setText(options.getTitle());
        lines.addView(line);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }
}
