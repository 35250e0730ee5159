/**
 * Stand-in for CityPicker 2.x (com.zaaach:citypicker, not served by any registry). show() opens
 * {@link CityPickerDialogFragment}: the located city on top, then the cities of the AMap stand-in's places
 * file. locateComplete finds the open dialog (by tag, so any CityPicker of the same activity reaches it).
 */
package com.zaaach.citypicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.LocatedCity;

public class CityPicker {
    static final String TAG = "CityPicker";

    private final FragmentActivity activity;
    private LocatedCity locatedCity;
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
        return this;
    }

    public void show() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment previous = manager.findFragmentByTag(TAG);
        if (previous != null) {
            manager.beginTransaction().remove(previous).commitNow();
        }
        CityPickerDialogFragment dialog = new CityPickerDialogFragment();
        dialog.setLocatedCity(locatedCity);
        dialog.setOnPickListener(onPickListener);
        dialog.show(manager, TAG);
    }

    /** Updates the located entry of the open picker with the city and its LocateState. */
    public void locateComplete(LocatedCity city, int state) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) fragment).locationChanged(city, state);
        }
    }
}
