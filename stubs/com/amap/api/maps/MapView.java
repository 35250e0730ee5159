/**
 * Stand-in for AMap 3D map SDK's MapView (the real one loads native map code): a FrameLayout with the lifecycle
 * calls an Activity forwards, whose map (getMap) lists its markers' titles as lines of text.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            LinearLayout lines = new LinearLayout(getContext());
            lines.setOrientation(LinearLayout.VERTICAL);
            addView(lines);
            map = new AMap(lines);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
