/*
 * Home screen fragment that shows the default car, a banner, and a list of shops near a location
 * kept in the shared EventConstant fields. When the view is created it asks for fine location
 * permission. If granted, a one-shot AMap fix writes the location globals and loads nearby shops;
 * if denied, the stored city and coordinates are used instead. Picking a city through
 * CityPickListener geocodes it in getLatlon, which also rewrites the globals and reloads shops
 * through KeepNearObserver. EventBus events, received from onResume until onDestroyView, replace
 * the shown car or reload it.
 */
package com.selvovel.asc.ui.frgament;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.permissions.RxPermissions;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.EventConstant;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseFragment;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mp_chart.view.LineChartActivity;
import com.selvovel.asc.mvp.model.bean.BannerBean;
import com.selvovel.asc.mvp.model.bean.BaseNearShopBean;
import com.selvovel.asc.mvp.model.bean.CarBaseBean;
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.ui.activity.CarDrivingActivity;
import com.selvovel.asc.ui.activity.CarInformationActivity;
import com.selvovel.asc.ui.activity.CarListActivity;
import com.selvovel.asc.ui.activity.CarViolationActivity;
import com.selvovel.asc.ui.activity.IndeKeepShopActivity;
import com.selvovel.asc.ui.activity.IndexMoreShopActivity;
import com.selvovel.asc.ui.activity.LoginActivity;
import com.selvovel.asc.ui.activity.RechargeActivity;
import com.selvovel.asc.ui.adapter.IndexShopAdapter;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.MPermissionUtils;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.CustomViewHolder;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.model.LocatedCity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment extends BaseFragment {
    /**
     * Created lazily in getAddress and reused on later calls. It stays null while location
     * permission has not been granted.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    @BindView(R.id.arc_bg_index)
    AppCompatImageView arcBgIndex;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.av_add)
    AppCompatImageView avAdd;
    @BindView(R.id.tv_add)
    AppCompatTextView tvAdd;
    @BindView(R.id.tv_carinfo)
    AppCompatTextView tvCarinfo;
    @BindView(R.id.iv_select_car)
    AppCompatImageView ivSelectCar;
    @BindView(R.id.cv_add)
    CardView cvAdd;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_oil_recharge)
    AppCompatTextView tvOilRecharge;
    @BindView(R.id.tv_oil_price)
    AppCompatTextView tvOilPrice;
    @BindView(R.id.tv_driving)
    AppCompatTextView tvDriving;
    @BindView(R.id.tv_tendency)
    AppCompatTextView tvTendency;
    @BindView(R.id.tv_index_maintain)
    AppCompatTextView tvIndexMaintain;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Rebuilt on each banner response from every item's image, in the order the server returns
     * them.
     */
    private List<String> imgs;
    /**
     * The adapter is built in initData from mData before any response has filled it.
     * KeepNearObserver then replaces mData with each response's list.
     */
    IndexShopAdapter mAdapter;
    List<BaseNearShopBean> mData;
    /**
     * Car passed on by the cv_add click: non-null sends it to CarInformationActivity with 2, null
     * sends 1. Logged-out users never reach that check.
     */
    private CarBaseBean mCarListBean;
    /**
     * 定位回调监听器
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // A null or failed result (non-zero error code) only shows a toast and leaves the stored
        // location alone. A fix overwrites the location globals, but not Addesscode, which only
        // getLatlon sets.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                EventConstant.Lat = aMapLocation.getLatitude();
                EventConstant.Lng = aMapLocation.getLongitude();
                EventConstant.City = aMapLocation.getCity();
                EventConstant.provice = aMapLocation.getProvince();
                EventConstant.address = aMapLocation.getAoiName();
                tvAddress.setText(aMapLocation.getCity());
                getKeepNear(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                ToastUtils.showShortToast(getHoldingActivity(), "定位失败，请稍后再试");
            }
        }
    };

    public static IndexFragment newInstance() {

        Bundle args = new Bundle();

        IndexFragment fragment = new IndexFragment();
        // The argument bundle is empty, and nothing in this class reads it.
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Order matters. initRefresh runs first because the permission-denied branch of
        // getManifest calls getKeepNear, whose answer calls refresh.finishRefresh.
        initRefresh();
        getManifest();
        getDefCar();
        getBanner();
    }


    private void initRefresh() {
        // Pull-to-refresh reloads shops at the coordinates currently in EventConstant, whether
        // they came from a location fix or from a picked city. Load-more is off, and getKeepNear
        // always sends pn 1.
        refresh.setRefreshHeader(new BezierCircleHeader(getHoldingActivity()));
        refresh.setEnableHeaderTranslationContent(true);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> {
            getKeepNear(EventConstant.Lat, EventConstant.Lng);
        });

    }

    private void getManifest() {
        RxPermissions rxPermissions = new RxPermissions(getHoldingActivity());
        // Only onNext acts on the result. Granted starts a fresh fix through getAddress; denied
        // falls back to stored values and shows a tips dialog.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    //拥有定位权限时开始定位
                    getAddress();
                } else {
                    // Without permission, the last city and coordinates held in EventConstant
                    // stand in for a new fix, so the shop list still loads.
                    tvAddress.setText(EventConstant.City);
                    getKeepNear(EventConstant.Lat, EventConstant.Lng);
                    MPermissionUtils.showTipsDialog(getHoldingActivity(), "定位权限");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getBanner() {
        // The TreeMap hands its keys to SignUtil.getSignMap in sorted order. The sign is put in
        // only after it has been computed, so the sign value is not itself part of what is signed.
        Map<String, Object> params = new TreeMap<>();
        params.put("site", 1);
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getBanner(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BannerBean>(getHoldingActivity(), false) {
                    @Override
                    public void onSuccess(BannerBean bannerBean) {
                        // A new list is built on each response, so images from an earlier response
                        // are never kept.
                        imgs = new ArrayList<>();
                        for (int i = 0; i < bannerBean.getList().size(); i++) {
                            imgs.add(bannerBean.getList().get(i).getImg());
                        }
                        banner.setAutoPlay(true)
                                .setPages(imgs, CustomViewHolder::new)
                                .setDelayTime(4000)
                                .start();
                    }
                });
        // Set straight away rather than in onSuccess, and every page opens the recharge screen
        // whatever its position.
        banner.setOnBannerClickListener(position -> {
            RechargeActivity.start(getHoldingActivity());
        });
    }

    private void getDefCar() {
        // Only when the Mobile key is present in shared preferences is a request made; otherwise
        // the add-car prompt is shown locally.
        if (SPUtil.contains(getHoldingActivity(), "Mobile")) {
            Map<String, Object> params = new TreeMap<>();
            // The request carries nothing but a sign computed over an otherwise empty map.
            params.put("sign", SignUtil.getSignMap(params));
            HttpRetrofit.getInstance().mApiService.getDefCar(params)
                    .compose(SwitchSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<CarBaseBean>(getHoldingActivity(), false) {
                        @Override
                        public void onSuccess(CarBaseBean carBaseBean) {
                            // An empty car info string is treated as "no default car", and
                            // mCarListBean is cleared so cv_add adds a car.
                            if (!TextUtils.isEmpty(carBaseBean.getCarInfo())) {
                                LogUtils.e(carBaseBean.toString());
                                mCarListBean = new CarBaseBean();
                                mCarListBean = carBaseBean;
                                tvAdd.setText(carBaseBean.getCarNo());
                                tvCarinfo.setText(carBaseBean.getCarInfo());
                                Glide.with(IndexFragment.this).load(carBaseBean.getCarLogo()).into(avAdd);
                                ivSelectCar.setVisibility(View.VISIBLE);
                            } else {
                                mCarListBean = null;
                                tvAdd.setText("请添加您的爱车");
                                tvCarinfo.setText("享受精准保养方案推荐、违章查询等车主服务");
                                ivSelectCar.setVisibility(View.GONE);
                                Glide.with(IndexFragment.this).load(R.mipmap.ic_home_add).into(avAdd);
                            }
                        }
                    });
        } else {
            // Logged-out state keeps an empty bean rather than null, but cv_add sends logged-out
            // users to login before it reads mCarListBean.
            mCarListBean = new CarBaseBean();
            tvAdd.setText("请添加您的爱车");
            tvCarinfo.setText("享受精准保养方案推荐、违章查询等车主服务");
            ivSelectCar.setVisibility(View.GONE);
            Glide.with(IndexFragment.this).load(R.mipmap.ic_home_add).into(avAdd);
        }
    }

    private void getAddress() {
        //初始化定位客户端
        if (mLocationClient == null) {
            // Uses the application context. The listener and a new option object are applied again
            // on every call.
            mLocationClient = new AMapLocationClient(getHoldingActivity().getApplicationContext());
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // One-shot mode, so a single fix reaches mLocationListener and shops are not queried again
        // on every location update.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationClient.startLocation();

    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        mAdapter = new IndexShopAdapter(R.layout.item_keep_shop_list_content, mData);
        // Inflated against the list's parent with attachToRoot false, so layout params resolve
        // without the view being added to that parent.
        View foot = getLayoutInflater().inflate(R.layout.item_index_shop_more_foot, (ViewGroup) mRecyclerView.getParent(), false);
        AppCompatTextView footMore = foot.findViewById(R.id.tv_shop_more);
        footMore.setOnClickListener(view -> {
            IndexMoreShopActivity.start(getHoldingActivity());
        });
        View emptyView = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) mRecyclerView.getParent(), false);
        AppCompatTextView tv = emptyView.findViewById(R.id.tv_empty);
        tv.setText("附近暂无商家");
        // With both flags false, the header and the "more" footer stay hidden while the empty view
        // is shown.
        mAdapter.setEmptyView(emptyView);
        mAdapter.addFooterView(foot);
        mAdapter.setHeaderFooterEmpty(false, false);
        mRecyclerView.setAdapter(mAdapter);


    }

    private void getKeepNear(double latitude, double longitude) {
        Map<String, Object> params = new TreeMap<>();
        // Fixed at pn 1 and ps 8 around the given point. The sign is added last so that it covers
        // all four values.
        params.put("pn", 1);
        params.put("ps", 8);
        params.put("lat", latitude);
        params.put("lng", longitude);
        params.put("sign", SignUtil.getSignMap(params));
        // Each call gets its own KeepNearObserver. If a refresh overlaps a location or geocode
        // reload, whichever response arrives last sets the list.
        HttpRetrofit.getInstance().mApiService.getKeepNear(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new KeepNearObserver(this, getHoldingActivity(), false));
    }

    @OnClick({R.id.tv_address, R.id.cv_add, R.id.iv_select_car, R.id.tv_index_maintain, R.id.tv_oil_price, R.id.tv_oil_recharge, R.id.tv_driving, R.id.tv_tendency, R.id.arc_bg_index})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                // The picker is seeded with the stored city, province and Addesscode.
                // CityPickListener handles its pick and locate callbacks.
                CityPicker.from(getHoldingActivity())
                        .setLocatedCity(new LocatedCity(EventConstant.City, EventConstant.provice, EventConstant.Addesscode))
                        .setOnPickListener(new CityPickListener(this))
                        .show();
                break;
            case R.id.cv_add:
                // Logged-out users go to login. Otherwise the held car, if any, is passed on with
                // 2, and without one 1 and null are passed.
                if (!SPUtil.contains(getHoldingActivity(), "Mobile")) {
                    LoginActivity.start(getHoldingActivity());
                } else {
                    if (mCarListBean != null)
                        CarInformationActivity.start(getHoldingActivity(), 2, mCarListBean);
                    else
                        CarInformationActivity.start(getHoldingActivity(), 1, null);
                }
                break;
            case R.id.arc_bg_index:
                // arc_bg_index and tv_index_maintain both open the same shop screen.
                IndeKeepShopActivity.start(getHoldingActivity());
                break;
            case R.id.iv_select_car:
                CarListActivity.start(getHoldingActivity(), 1);
                break;
            case R.id.tv_index_maintain:
                IndeKeepShopActivity.start(getHoldingActivity());
                break;
            case R.id.tv_oil_price:
                // The chart receives the province last written by a location fix or a geocoded
                // city pick.
                LineChartActivity.start(getHoldingActivity(), EventConstant.provice);
                break;
            case R.id.tv_oil_recharge:
                RechargeActivity.start(getHoldingActivity());
                break;
            case R.id.tv_driving:
                CarDrivingActivity.start(getHoldingActivity());
                break;
            case R.id.tv_tendency:
                CarViolationActivity.start(getHoldingActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Receives a car posted on the bus and runs on the main thread so views can be updated. Unlike
     * getDefCar, it does not change ivSelectCar visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCar(CarBaseBean bean) {
        // Replacing mCarListBean means the next cv_add click passes this posted car on with 2.
        mCarListBean = new CarBaseBean();
        mCarListBean = bean;
        tvAdd.setText(bean.getCarNo());
        tvCarinfo.setText(bean.getCarInfo());
        Glide.with(IndexFragment.this).load(bean.getCarLogo()).into(avAdd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(EventBean bean) {
        // Only an event whose code is 100 reloads the default car; any other code is ignored.
        if (bean.getCode() == 100) {
            getDefCar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only between onStart and onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onResume recurs. Unregistering waits until onDestroyView, so events
        // still arrive while the fragment is paused or stopped and its views still exist.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 将权限请求结果交给MPermissionUtils处理
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 地址转换经纬度
     *
     */
    final void getLatlon(String name, String code) {

        // Called from CityPickListener.onPick with the picked city's name and code, after the
        // label has already been set. The search is asynchronous. Only when rCode is 1000 and at
        // least one address returns does the first match overwrite every EventConstant location
        // field, Addesscode included, and reload shops. Any other result changes nothing and shows
        // no message.
        GeocodeSearch geocodeSearch = new GeocodeSearch(getHoldingActivity());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                if (rCode == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        // When several addresses match, only the first is used.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();//传入的位置纬度
                        double longitude = address.getLatLonPoint().getLongitude();//传入位置的经度
                        EventConstant.Lat = latitude;
                        EventConstant.Lng = longitude;
                        EventConstant.address = address.getFormatAddress();
                        EventConstant.provice = address.getProvince();
                        EventConstant.City = address.getCity();
                        EventConstant.Addesscode = address.getAdcode();
                        getKeepNear(latitude, longitude);
                    }
                }

            }

        });
        //name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(name.trim(), code);
        geocodeSearch.getFromLocationNameAsyn(query);

    }
}
