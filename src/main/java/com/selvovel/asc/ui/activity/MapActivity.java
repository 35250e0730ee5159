/*
 * Shows a map centred on the coordinates held in EventConstant and adds a marker for each place
 * that a nearby search returns. onCreate passes the saved state to the MapView, moves the camera,
 * and then starts the asynchronous search. The search listener adds the markers to aMap when
 * results arrive. The other lifecycle callbacks are passed on to the MapView so the map starts,
 * pauses, saves and is destroyed together with the screen.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.EventConstant;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.utils.ToastUtils;

/**
 * The map of nearby petrol stations, opened from the discover tab once location is allowed: centred
 * on the last location fix, one marker per station around it. The MapView follows this screen's
 * lifecycle.
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    private AMap aMap;

    /**
     * Starts the screen with no extras. The position comes only from EventConstant when the screen
     * is created.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MapActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base sets the content and binds mMapView, so the map is created after it.
        super.onCreate(savedInstanceState);
        // Passed on before getMap() so the map instance exists when the camera is moved.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        LatLng here = new LatLng(EventConstant.Lat, EventConstant.Lng);
        // Zooms to level 13 around that point. The search below uses the same centre, so its
        // markers fall in the visible area.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 13));
        doSearchQuery();
    }

    //周边加油站搜索, with the recharge screen's type codes and bound
    private void doSearchQuery() {
        // The keyword and city are empty, so only the two type codes, joined by "|", choose what
        // is searched.
        PoiSearch.Query query = new PoiSearch.Query("", "010102|010101", "");
        PoiSearch poiSearch = new PoiSearch(this, query);
        // The listener is set before searchPOIAsyn() so the result has somewhere to go.
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Any code other than 1000 is shown as the bare number in a toast, and no markers
                // are added.
                if (rCode != 1000) {
                    ToastUtils.showShortToast(mContext, rCode + "");
                } else if (result == null || result.getPois() == null || result.getPois().isEmpty()) {
                    ToastUtils.showShortToast(mContext, R.string.no_result);
                } else {
                    for (PoiItem item : result.getPois()) {
                        // Told apart by the title, as RechargeNearAdapter does.
                        int icon = item.getTitle().contains("石油") ? R.drawable.iv_marker_sy_unselect
                                : R.drawable.iv_marker_sh_unselect;
                        // Each returned item gets its own marker, with the title and snippet from
                        // the search item.
                        aMap.addMarker(new MarkerOptions()
                                .position(new LatLng(item.getLatLonPoint().getLatitude(),
                                        item.getLatLonPoint().getLongitude()))
                                .title(item.getTitle())
                                .snippet(item.getSnippet())
                                .icon(BitmapDescriptorFactory.fromResource(icon)));
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        LatLonPoint lp = new LatLonPoint(EventConstant.Lat, EventConstant.Lng);
        // The search area is a 5000 m circle around the same point the camera was centred on.
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("附近加油站");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passed on after super, so the base class runs first.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state in the bundle that onCreate receives later.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Before super, which may unbind the views.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }
}
