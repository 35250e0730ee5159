/*
 * Connects the city picker dialog back to IndexFragment. A picked city updates the address label
 * and is geocoded so that nearby shops reload. A locate request replays the location already
 * stored.
 */
package com.selvovel.asc.ui.frgament;

import android.os.Handler;

import com.selvovel.asc.EventConstant;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

class CityPickListener implements OnPickListener {
    final IndexFragment indexFragment;

    CityPickListener(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onPick(int position, City data) {
        indexFragment.tvAddress.setText(data.getName());
        indexFragment.getLatlon(data.getName(), data.getCode());
    }

    @Override
    public void onLocate() {
        // Reports the location already held in EventConstant as a successful locate after two
        // seconds. No new location fix is taken here.
        new Handler().postDelayed(() -> CityPicker.from(indexFragment.getHoldingActivity()).locateComplete(new LocatedCity(EventConstant.City, EventConstant.provice, EventConstant.Addesscode), LocateState.SUCCESS), 2000);
    }

    @Override
    public void onCancel() {

    }
}
