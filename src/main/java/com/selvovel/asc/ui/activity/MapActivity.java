package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps.MapView;
import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;

/**
 * The map of nearby petrol stations, opened from the discover tab once location is allowed. The
 * MapView follows this screen's lifecycle.
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.toolbar)
    TitleBarView toolbar;

    public static void start(Context context) {
        Intent starter = new Intent(context, MapActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base sets the content and binds mMapView, so the map is created after it.
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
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
