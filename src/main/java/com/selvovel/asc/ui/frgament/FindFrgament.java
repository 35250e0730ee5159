/*
 * Shows a discover screen with a promotion banner, a short list of nearby shops and a city picker
 * in the toolbar. initView sets up the list adapter with an empty view and a footer link. initData
 * wires the city picker and pull-to-refresh, then loads the banner and the shops. Shop requests
 * use the coordinates held in static EventConstant fields; picking a city geocodes its name,
 * overwrites those shared fields and reloads the list. Each network call builds a sorted parameter
 * map, adds a sign computed from it and receives its result in a BaseObserver's onSuccess.
 */
package com.selvovel.asc.ui.frgament;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.toolbarhelper.TitleBarView;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.EventConstant;
import com.selvovel.asc.R;
import com.selvovel.asc.WebActivity;
import com.selvovel.asc.base.BaseFragment;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.AcBean;
import com.selvovel.asc.mvp.model.bean.BaseNearShopBean;
import com.selvovel.asc.mvp.model.bean.KeepNearBean;
import com.selvovel.asc.ui.activity.IndexMoreShopActivity;
import com.selvovel.asc.ui.activity.KeepIndexShopDetailActivity;
import com.selvovel.asc.ui.adapter.IndexShopAdapter;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.CustomViewHolder;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FindFrgament extends BaseFragment {

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Current shop list. It is replaced wholesale on each successful load, and the item click
     * listener reads it to pick the shop at the clicked position.
     */
    List<BaseNearShopBean> mData;
    IndexShopAdapter mAdapter;
    /**
     * Banner image values, rebuilt from the response on each banner load.
     */
    List<String> imgs;

    public static FindFrgament newInstance() {
        return new FindFrgament();
    }

    @Override
    public TitleBarView getTitleBarView(View view) {
        return toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initToolBar() {
        // The right-hand text starts as the shared current city and is replaced by the picked
        // city's name in onPick.
        toolbar.setTitleMainText("发现")
                .setRightText(EventConstant.City)
                .setLeftVisible(false);
    }

    @Override
    protected void initView(View mContentView, Bundle savedInstanceState) {
                recyclerview.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        recyclerview.setHasFixedSize(true);
        // Nested scrolling and focus are turned off, so the list does not take scrolling or focus
        // away from its enclosing layout.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setFocusable(false);
        // The adapter starts with whatever mData holds; its rows arrive later through setNewData
        // when the shop request succeeds.
        mAdapter = new IndexShopAdapter(R.layout.item_keep_shop_list_content, mData);
        // Inflated against the list's parent to get layout params but not attached, because the
        // adapter adds it as a footer.
        final View footerView = getLayoutInflater().inflate(R.layout.item_index_shop_more_foot, (ViewGroup) recyclerview.getParent(), false);
        AppCompatTextView textView = footerView.findViewById(R.id.tv_shop_more);
        textView.setText("查看附近更多商家>>");
        // The footer link opens the full nearby-shop screen.
        textView.setOnClickListener(view -> IndexMoreShopActivity.start(getHoldingActivity()));
        // Shown by the adapter when the shop list has no rows.
        View empty = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) recyclerview.getParent(), false);
        AppCompatTextView message = empty.findViewById(R.id.tv_empty);
        message.setText("附近暂无商家");
        mAdapter.setEmptyView(empty);
        mAdapter.addFooterView(footerView);
        mAdapter.setHeaderFooterEmpty(false, false);
        recyclerview.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        // Tapping the toolbar's right text opens the city picker. The picker is seeded with the
        // shared current city, province and area code as the located city.
        toolbar.setOnRightTextClickListener(view -> {
            CityPicker.from(getHoldingActivity())
                    .setLocatedCity(new LocatedCity(EventConstant.City, EventConstant.provice, EventConstant.Addesscode))
                    .setOnPickListener(new OnPickListener() {
                        @Override
                        public void onPick(int position, City city) {
                            toolbar.setRightText(city.getName());
                            // Geocodes the picked city's name within its code. The shop list
                            // reloads only once that lookup succeeds.
                            getLatlon( city.getName(),city.getCode());


                        }

                        // After a 2000 ms delay, reports the shared current city back as a
                        // successful location instead of querying a location service.
                        @Override
                        public void onLocate() {
                            //定位接口，需要APP自身实现，这里模拟一下定位
                            new Handler().postDelayed(() -> CityPicker.from(getHoldingActivity()).locateComplete(new LocatedCity(EventConstant.City, EventConstant.provice, EventConstant.Addesscode),
                                    LocateState.SUCCESS), 2000);
                        }

                        @Override
                        public void onCancel() {
                            //点击取消按钮回调
                        }
                    })
                    .show();
        });
        // Only pull-down refresh is used, and it reloads both the banner and the shop list with
        // the shared coordinates.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> {
            getBanner();
            getKeepNear(EventConstant.Lat, EventConstant.Lng);
        });
        // Initial load on entering the screen, making the same two requests as a refresh.
        getBanner();
        getKeepNear(EventConstant.Lat, EventConstant.Lng);
    }

    private void getKeepNear(double lat, double lng) {
        // A TreeMap keeps the keys in name order, so the same values always reach the sign helper
        // in the same order, whatever the insertion order.
        Map<String, Object> param = new TreeMap<>();
        // Every call uses the fixed values pn 1 and ps 8. There is no paging here, since load-more
        // is disabled.
        param.put("pn", 1);
        param.put("ps", 8);
        param.put("lat", lat);
        param.put("lng", lng);
        // The sign is computed from the map as filled so far and added last. A parameter put after
        // this line would not be seen by getSignMap.
        param.put("sign", SignUtil.getSignMap(param));
        // The request runs asynchronously, and onSuccess fires later with the parsed KeepNearBean.
        HttpRetrofit.getInstance().mApiService.getKeepNear(param).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<KeepNearBean>(getHoldingActivity(), false) {
                    @Override
                    public void onSuccess(KeepNearBean bean) {
                        mData = new ArrayList<>();
                        mData = bean.getList();
                        // The response list replaces the adapter's data. The click listener is set
                        // again on every success and indexes into the current mData.
                        mAdapter.setNewData(mData);
                        mAdapter.setOnItemClickListener((adapter, view, i) ->
                                KeepIndexShopDetailActivity.start(getHoldingActivity(), mData.get(i))
                        );
                    }
                });
        // Runs right after the request is subscribed, so the refresh indicator closes without
        // waiting for onSuccess.
        refresh.finishRefresh();
    }


    private void getBanner() {
        Map<String, Object> param = new TreeMap<>();
        // Requests the banner entries for site 2, adding the sign last as in the shop request.
        param.put("site", 2);
        param.put("sign", SignUtil.getSignMap(param));
        HttpRetrofit.getInstance().mApiService.getAc(param).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AcBean>(getHoldingActivity(), false) {
                    @Override
                    public void onSuccess(AcBean bean) {
                        imgs = new ArrayList<>();
                        // Collects one image per list entry in response order, so banner position
                        // n matches list entry n in the click handler.
                        for (int i = 0; i < bean.getList().size(); i++) {
                            imgs.add(bean.getList().get(i).getImg());
                        }
                        banner.setOnBannerClickListener(position -> {
                            // An entry with an empty url opens nothing; any other entry opens
                            // WebActivity with that entry's name and url.
                            if (!TextUtils.isEmpty(bean.getList().get(position).getUrl())) {
                                WebActivity.start(getHoldingActivity(), bean.getList().get(position).getName(), bean.getList().get(position).getUrl());
                            }

                        });
                        // Auto-plays the pages, switching every 4000 ms, and draws each page with
                        // a CustomViewHolder.
                        banner.setAutoPlay(true).setPages(imgs, CustomViewHolder::new).setDelayTime(4000).start();
                    }
                });
    }

    /**
     * Forward-geocodes a place name, narrowed by the given city value, through the AMap search
     * service. On success it updates the shared location fields and reloads nearby shops.
     */
    final void getLatlon(final String name, String city) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(getHoldingActivity());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Only result code 1000 with at least one address is handled. Any other outcome
                // leaves the shared location and the shop list unchanged.
                if (rCode == 1000) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        // The first returned match is taken as the place.
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        // These static fields are shared, so later refreshes here and any other
                        // code reading EventConstant see the picked city's coordinates and names.
                        EventConstant.Lat = latitude;
                        EventConstant.Lng = longitude;
                        EventConstant.address =address.getFormatAddress();
                        EventConstant.provice = address.getProvince();
                        EventConstant.City = address.getCity();
                        EventConstant.Addesscode = address.getAdcode();
                        // Reloads the shop list for the new coordinates; the banner is not
                        // reloaded.
                        getKeepNear(latitude, longitude);


                    }
                }

            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }
        });
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(name.trim(), city);
        geocodeSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求
    }

}
