/*
 * Hosts three tab fragments that stay added to the container and are switched only by show and
 * hide, and it fills the EventConstant location fields from a single location fix. BaseActivity
 * runs initView before initData, so the tabs exist before the location work begins. The location
 * path is initData, then getManifest, which asks for fine location permission. On grant it calls
 * getAddress, which configures and starts the client. The fix then arrives in mLocationListener,
 * which writes latitude, longitude, city, province and AOI name.
 */
package com.selvovel.asc;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.luck.picture.lib.permissions.RxPermissions;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.ui.frgament.DiscoveryFragment;
import com.selvovel.asc.ui.frgament.HomeFragment;
import com.selvovel.asc.ui.frgament.PersonalFragment;
import com.selvovel.asc.utils.MPermissionUtils;
import com.selvovel.asc.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The launcher: hosts the 首页 / 发现 / 我的 tabs and takes the location fix that the other screens
 * read from EventConstant.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_tab_home)
    AppCompatTextView tvTabHome;
    @BindView(R.id.tv_tab_discovery)
    AppCompatTextView tvTabDiscovery;
    @BindView(R.id.tv_tab_personal)
    AppCompatTextView tvTabPersonal;

    /**
     * The index in TAGS is the slot in mFragments and the tab index: 0 home, 1 discovery, 2
     * personal. The tags are how initView finds the fragments again after the activity is
     * re-created.
     */
    private static final String[] TAGS = {"home", "discovery", "personal"};
    /**
     * Filled by initView before showTab runs; showTab passes each slot to show or hide, so all
     * three must be set by then.
     */
    private final Fragment[] mFragments = new Fragment[3];

    /**
     * Created lazily in getAddress and reused on later calls, so the listener and options are set
     * again on the same client.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Fills the location globals from each fix; a null or failed fix only shows a toast.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only a non-null fix with error code 0 writes the fields; anything else leaves the
            // previous values in EventConstant untouched.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                EventConstant.Lat = aMapLocation.getLatitude();
                EventConstant.Lng = aMapLocation.getLongitude();
                EventConstant.City = aMapLocation.getCity();
                EventConstant.provice = aMapLocation.getProvince();
                EventConstant.address = aMapLocation.getAoiName();
            } else {
                ToastUtils.showShortToast(mContext, "定位失败，请稍后再试");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fl_content;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initView() {
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < TAGS.length; i++) {
            // After a re-creation the manager already holds the tabs, so they are reused.
            mFragments[i] = manager.findFragmentByTag(TAGS[i]);
        }
        // Only slot 0 is checked. A missing home tab counts as a fresh start, and then all three
        // are created and added in one transaction.
        if (mFragments[0] == null) {
            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = DiscoveryFragment.newInstance();
            mFragments[2] = PersonalFragment.newInstance();
            FragmentTransaction transaction = manager.beginTransaction();
            for (int i = 0; i < TAGS.length; i++) {
                transaction.add(getFragmentContentId(), mFragments[i], TAGS[i]);
            }
            // The commit is asynchronous, but showTab commits its transaction on the same manager
            // afterwards, so the adds are applied before the show and hide.
            transaction.commit();
        }
        // On a fresh start or a re-creation alike, home is shown and the other two are hidden.
        showTab(0);
    }

    @Override
    protected void initData() {
        getManifest();
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_discovery, R.id.tv_tab_personal})
    public void onClick(View v) {
        // The view id picks the tab index, for example tv_tab_personal gives 2. Any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_tab_home:
                showTab(0);
                break;
            case R.id.tv_tab_discovery:
                showTab(1);
                break;
            case R.id.tv_tab_personal:
                showTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one tab and hides the other two; the tab text turns blue.
     */
    private void showTab(int index) {
        // Every slot is touched in one transaction. For index 1, discovery is shown and home and
        // personal are hidden.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
        }
        transaction.commit();
        AppCompatTextView[] tabs = {tvTabHome, tvTabDiscovery, tvTabPersonal};
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab text gets colorMain and the other two get comm_text_gray, so
            // exactly one text is highlighted for an index from 0 to 2.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorMain : R.color.comm_text_gray));
        }
    }

    private void getManifest() {
        // Only one permission is requested, so onNext gets one Boolean: true when it is granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Denied keeps whatever EventConstant already holds.
                if (aBoolean) {
                    getAddress();
                } else {
                    // On denial, no location is started and the tips dialog names 定位权限.
                    MPermissionUtils.showTipsDialog(MainActivity.this, "定位权限");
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

    private void getAddress() {
        if (mLocationClient == null) {
            // Application context keeps the long-lived client from holding the activity.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        }
        // The listener is set again on each call, which keeps it in place on a reused client.
        mLocationClient.setLocationListener(mLocationListener);
        // A new option object is built on each call and handed to the client below.
        mLocationOption = new AMapLocationClientOption();
        // One fix per startLocation.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // The fix carries the address (city, province, AOI name).
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // The result is delivered to mLocationListener and not returned here.
        mLocationClient.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to MPermissionUtils first, then to the default handling.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
