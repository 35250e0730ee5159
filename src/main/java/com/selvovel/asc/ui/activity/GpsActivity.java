/*
 * Shows a paged list of places fetched for the device's coordinates, each row with an address and
 * a position, and opens driving navigation to a tapped row. Setup asks for a single location fix.
 * When the fix succeeds, the listener stores latitude, longitude and area name in fields, writes
 * the name into the list header and loads page 1. Pull-to-refresh, load-more and that first load
 * all go through getJson, which sends the stored coordinates and a page number and then either
 * replaces or appends the adapter data. Each successful response registers the row-tap handler
 * again; it opens the route page from the stored position to the tapped row.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.example.toolbarhelper.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.BaseNearShopBean;
import com.selvovel.asc.mvp.model.bean.KeepNearBean;
import com.selvovel.asc.ui.adapter.FindGpsAdapter;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.SignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GpsActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    TitleBarView toolbar;

    @BindView(R.id.rv_gps)
    RecyclerView rvGps;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * After a load-more this points at the last page alone, not the whole list, so the tap handler
     * reads rows through mAdapter.getData() instead.
     */
    List<BaseNearShopBean> mData;
    FindGpsAdapter mAdapter;

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initToolBar() {
        if (getIntent() != null) {
            // Type defaults to 1 when the extra is absent. It only picks the header button label
            // in initView: 1 selects the first label and any other value the second.
            type = getIntent().getIntExtra("Type", 1);
        }

    }


    //----------------------------------定位---------------------------------------------start

    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new MyAMapLocationListener();
    public AMapLocationClientOption mLocationOption = null;
    private AppCompatTextView tvGps;
    /**
     * Placeholder text shown in the header until a fix arrives. On success it becomes the area
     * name, which is also used as the start point's name for navigation.
     */
    String address = "定位中。。。";

    class MyAMapLocationListener implements AMapLocationListener{
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // An error code of 0 is the success case; any other code is only logged, and no
                // page request is sent from here.
                if (aMapLocation.getErrorCode() == 0) {
                    address = aMapLocation.getAoiName();
                    lat = aMapLocation.getLatitude();
                    lng = aMapLocation.getLongitude();
                    tvGps.setText(address);
                    // Loads page 1 in replace mode once the coordinates are known; the pn field is
                    // left as it is.
                    getJson(1, 1);
                } else {
                    LogUtils.e( aMapLocation.getErrorCode() + "--gps-" + aMapLocation.getErrorInfo());
                }
            }
        }
    }

    //---------------高德=定位---end-------------------------------------------------------


    private int pn = 1;
    private int type;
    /**
     * Both stay 0.0 until the first successful fix, so a refresh before then sends 0.0
     * coordinates.
     */
    double lat,lng;


    /**
     * The value passed here is read back as the Type extra in initToolBar.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, GpsActivity.class);
        intent.putExtra("Type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gps;
    }

    @Override
    protected void initView() {
        // The fix arrives later through MyAMapLocationListener, which writes into tvGps, and tvGps
        // is assigned further down in this method.
        getAddress();
        rvGps.setLayoutManager(new LinearLayoutManager(this));
        rvGps.setHasFixedSize(true);
        // Rows are supplied later by getJson through setNewData and addData.
        mAdapter = new FindGpsAdapter(R.layout.item_gps, mData);

        // The header is inflated against the RecyclerView's parent for its layout params but not
        // attached (false), because the adapter adds it as its first row.
        View viewHeader = getLayoutInflater().inflate(R.layout.item_gps_head, (ViewGroup) rvGps.getParent(), false);
         tvGps = viewHeader.findViewById(R.id.tv_gps_now);
        AppCompatTextView tvType = viewHeader.findViewById(R.id.tv_type);
        tvType.setText(type == 1 ? "立即加油" : "购买保养套餐");
        // The button opens IndeKeepShopActivity whatever the type is; only the label depends on
        // type.
        tvType.setOnClickListener(v -> IndeKeepShopActivity.start(mContext));
        mAdapter.addHeaderView(viewHeader);
        rvGps.setAdapter(mAdapter);


    }

    @Override
    protected void initData() {
        // Shows the placeholder, or the area name if the fix has already come in.
        tvGps.setText(address);
        initRefresh();

    }

    /**
     * Asks for one fix, the most recent one, with address data; the result is delivered to
     * mLocationListener.
     */
    private void getAddress() {
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);//设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationClient.setLocationOption(mLocationOption);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationClient.startLocation();
    }


    private void initRefresh() {
        refresh.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh resets paging and replaces the list with page 1.
            pn = 1;
            getJson(1, pn);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request is sent, and onFailure lowers it again.
            pn++;
            getJson(2, pn);
        });
        mData = new ArrayList<>();

    }

    /**
     * ishead 1 replaces the adapter data and 2 appends. The parameter pn shadows the field, which
     * is why onFailure writes GpsActivity.this.pn.
     */
    private void getJson(int ishead, int pn) {
        // TreeMap keeps the keys sorted (lat, lng, pn, ps). sign is computed before it is added,
        // so it covers only those four entries.
        Map<String, Object> params = new TreeMap<>();
        params.put("pn", pn);
        // Each page holds at most 8 rows.
        params.put("ps", 8);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getKeepNear(params).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<KeepNearBean>(this, true) {
                    @Override
                    public void onSuccess(KeepNearBean bean) {
                        // The refresh indicator is closed on every success, load-more responses
                        // included.
                        refresh.finishRefresh();
                        if (ishead == 1) {
                            // Replace mode hands the response list straight to the adapter, empty
                            // or not.
                            mData = bean.getList();
                            mAdapter.setNewData(mData);
                        } else {
                            // A null or empty page on load-more marks the end, and the footer
                            // switches to its no-more-data state.
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                mData = bean.getList();
                                mAdapter.addData(mData);
                                refresh.finishLoadMore();
                            } else {
                                refresh.finishLoadMoreWithNoMoreData();
                                mAdapter.loadMoreComplete();
                            }
                        }
                        // The handler is set again on each success. It reads the row by position
                        // from the adapter's current data, so rows from appended pages are found
                        // too.
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            // 添加自定义的回调监听，会在各种状态时走该回调，如开始导航、到达目的地等
                            mINaviInfoCallback = new INaviInfoCallback() {
                                @Override
                                public void onInitNaviFailure() {
                                }
                                @Override
                                public void onGetNavigationText(String s) {
                                }
                                @Override
                                public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
                                }
                                @Override
                                public void onArriveDestination(boolean b) {
                                }
                                @Override
                                public void onStartNavi(int i) {
                                }
                                @Override
                                public void onCalculateRouteSuccess(int[] ints) {
                                }
                                @Override
                                public void onCalculateRouteFailure(int i) {
                                }
                                @Override
                                public void onStopSpeaking() {
                                }
                                @Override
                                public void onReCalculateRoute(int i) {
                                }
                                @Override
                                public void onExitPage(int i) {
                                }
                                @Override
                                public void onStrategyChanged(int i) {
                                }
                                @Override
                                public View getCustomNaviBottomView() {
                                    return null;
                                }
                                @Override
                                public void onArrivedWayPoint(int i) {
                                }
                                @Override
                                public View getCustomNaviView() {return null;}
                            };
                            // The start point is the last fix stored in address, lat and lng, and
                            // the trailing POI id is left empty.
                            Poi start = new Poi(address, new LatLng(lat, lng), "");
                            Poi end = new Poi(mAdapter.getData().get(position).getAddress(), new LatLng(mAdapter.getData().get(position).getLat(),
                                    mAdapter.getData().get(position).getLng()), "");
                            // No waypoints (null) and driving mode, so the route runs straight
                            // from start to end.
                            AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);
                            // 蓝色-AmapNaviTheme.BLUE  白色-AmapNaviTheme.WHITE
                            params.setTheme(AmapNaviTheme.WHITE);
                            // mINaviInfoCallback is replaced on every tap, so it always refers to
                            // the callback of the latest route page.
                            AmapNaviPage.getInstance().showRouteActivity(mContext, params, mINaviInfoCallback);
                        });

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // super handles the shared failure behaviour; this override only closes
                        // the refresh and load-more indicators.
                        super.onFailure(code, msg);
                        refresh.finishRefresh();
                        // Only the load-more case (2) steps the page counter back; a failed
                        // refresh leaves pn at 1.
                        if (ishead == 2) {
                            // The failed page is asked for again by the next load-more.
                            GpsActivity.this.pn--;
                            refresh.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Holds the callback of the most recently opened route page and stays null until the first
     * tap.
     */
    INaviInfoCallback mINaviInfoCallback;//高德的回调监听

}
