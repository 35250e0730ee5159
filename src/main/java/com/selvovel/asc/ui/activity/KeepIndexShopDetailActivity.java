/*
 * Shows one nearby shop passed in through the launching intent: image, name, address, a colored
 * score and order summary, up to two oil labels, and a two-tab pager of coupon and evaluation
 * fragments. start packs the shop bean into the intent, and initView reads it back and fills every
 * view from it, so the bean must be readable and the views bound before initView runs. A scroll
 * listener fades the title bar in as the page scrolls. The phone icon opens the dialer with the
 * shop's number, and the GPS text opens a driving route from the stored current location to the
 * shop's coordinates.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.bumptech.glide.Glide;
import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.EventConstant;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.mvp.model.bean.BaseNearShopBean;
import com.selvovel.asc.ui.frgament.ShopCouponFragment;
import com.selvovel.asc.ui.frgament.ShopEvaluateDetailFragment;
import com.selvovel.asc.utils.CustomSVViewPager;
import com.selvovel.asc.utils.MyScrollView;
import com.selvovel.asc.utils.ScreenUtil;
import com.selvovel.asc.widget.ViewSVPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeepIndexShopDetailActivity extends BaseActivity {

    /**
     * Packs the bean under the "NearBean" key, which initView reads back with getParcelableExtra,
     * so the two key strings must stay equal.
     */
    public static void start(Context context, BaseNearShopBean bean) {
        Intent intent = new Intent(context, KeepIndexShopDetailActivity.class);
        intent.putExtra("NearBean", bean);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.iv_keep_shop)
    AppCompatImageView ivKeepShop;
    @BindView(R.id.tv_shop_name)
    AppCompatTextView tvShopName;
    @BindView(R.id.tv_shop_evaluate)
    AppCompatTextView tvShopEvaluate;
    @BindView(R.id.engine_one)
    AppCompatTextView engineOne;
    @BindView(R.id.engine_two)
    AppCompatTextView engineTwo;
    @BindView(R.id.tv_shop_address)
    AppCompatTextView tvShopAddress;
    @BindView(R.id.tv_shop_gps)
    AppCompatTextView tvShopGps;
    @BindView(R.id.vpi_indicator)
    ViewSVPagerIndicator vpiIndicator;
    @BindView(R.id.viewpager)
    CustomSVViewPager viewpager;
    @BindView(R.id.iv_shop_phone)
    AppCompatImageView ivShopPhone;
    @BindView(R.id.myscrollview)
    MyScrollView mMyScrollView;
    /**
     * Together with minHeaderHeight, sets the scroll distance in pixels over which the title bar
     * fades; both are set by initMeasure and read by the scroll listener.
     */
    private float headerHeight;
    private float minHeaderHeight;

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    /**
     * There are two tab titles, and the pager's getCount returns this list's size, so it must
     * match the number of fragments added to mFragments in initView.
     */
    private List<String> mTabDatas = Arrays.asList("套餐", "评价");
    private BaseNearShopBean mNearBean;
    private List<Fragment> mFragments = new ArrayList<>();


    /**
     * headerHeight is 48dp converted to pixels for this screen's density, and minHeaderHeight is
     * the toolbar's measured height at the moment of the call.
     */
    private void initMeasure() {
        headerHeight = ScreenUtil.dip2px(mContext, 48);
        minHeaderHeight = toolbar.getHeight();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_shop_detail;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mNearBean = new BaseNearShopBean();
            // The extra replaces the empty bean made on the line above, and every later view
            // update and click handler reads from this value.
            mNearBean = getIntent().getParcelableExtra("NearBean");
        }
        // Starting fully transparent means the title bar only appears once the user scrolls.
        toolbar.setAlpha(0);
        initMeasure();
        mMyScrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
                float scrollY = scrollView.getScrollY();
                // With a fade span of 100 px, scrollY 0 gives percent 1 and alpha 0. scrollY 50
                // gives alpha 0.5. scrollY 150 gives percent -0.5, which Math.max clamps to 0, so
                // alpha stays at 1.
                float headerPercent = (headerHeight - minHeaderHeight - scrollY) / (headerHeight - minHeaderHeight);
                float alpha = 1 - Math.max(headerPercent, 0);
                toolbar.setAlpha(alpha);
        });
        Glide.with(mContext).load(mNearBean.getHeadImg()).into(ivKeepShop);
        tvShopName.setText(mNearBean.getName());
        tvShopAddress.setText(mNearBean.getAddress());
        // The markup shows the labels in gray and the values in blue, and the score and order
        // count are appended as their string form.
        String tv_shop_evaluate = "<font color=\"#B7B7B7\">总评分: </font><font color=\"#4395F7\">" + mNearBean.getScore() + "</font><font color=\"#B7B7B7\">" + "  |  " + "总订单: " + "</font><font color=\"#4395F7\">" + mNearBean.getKeepNum() + "</font>";
        tvShopEvaluate.setText(Html.fromHtml(tv_shop_evaluate));
        String oilNames = mNearBean.getOilNames();
        // "A,B" splits into two names that fill both labels, while "A" yields one element, so only
        // engineOne is set.
        String[] oilName = oilNames.split(",");
        engineOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_yellow));
        engineOne.setText(oilName[0] + "机油");
        // When only one name is present, engineTwo keeps whatever background and text the layout
        // gave it.
        if (oilName.length > 1) {
            engineTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_yellow));
            engineTwo.setText(oilName[1] + "机油");
        }
        vpiIndicator.setTabItemTitles(mTabDatas);
        vpiIndicator.setVisibleTabCount(2);
        ShopCouponFragment shopCouponFragment = ShopCouponFragment.newInstance();
        mFragments.add(shopCouponFragment);
        // Only the evaluation fragment receives the shop id. The add order fixes page 0 as coupons
        // and page 1 as evaluations, matching the tab title order.
        ShopEvaluateDetailFragment shopEvaluateDetailFragment = ShopEvaluateDetailFragment.newInstance(mNearBean.getId());
        mFragments.add(shopEvaluateDetailFragment);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mTabDatas.size();
            }


        });
        vpiIndicator.setViewPager(viewpager, 0);
        // Called here for page 0 and again for each newly selected page in onPageSelected.
        viewpager.resetHeight(0);
        vpiIndicator.setOnPageChangeListener(new ViewSVPagerIndicator.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selection comes from the indicator, which moves the pager to the chosen page.
                viewpager.setCurrentItem(position);
                viewpager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void callPhone(String phone) {
        // A null or empty number returns before any intent is built. ACTION_DIAL only opens the
        // dialer with the number filled in and does not place the call.
        if (TextUtils.isEmpty(phone)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    @OnClick({R.id.tv_shop_gps, R.id.iv_shop_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_gps:
                getGPS();
                break;
            case R.id.iv_shop_phone:
                callPhone(mNearBean.getTelephone());
                break;
        }
    }

    private void getGPS() {
        // Every callback method is empty and no custom views are supplied, so the route page runs
        // with its default behavior.
        INaviInfoCallback iNaviInfoCallback = new INaviInfoCallback() {
            @Override
            public void onInitNaviFailure() {
            }

            @Override
            public void onGetNavigationText(String navigationText) {
            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
            }

            @Override
            public void onArriveDestination(boolean arrived) {
            }

            @Override
            public void onStartNavi(int type) {
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {
            }

            @Override
            public void onCalculateRouteFailure(int errID) {
            }

            @Override
            public void onReCalculateRoute(int i) {
            }

            @Override
            public void onExitPage(final int pageType) {
            }

            @Override
            public void onStrategyChanged(int strategyCode) {
            }

            @Override
            public View getCustomNaviView() {
                return null;
            }

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public void onArrivedWayPoint(int wayID) {

            }

            @Override
            public void onStopSpeaking() {

            }
        };
        // The start point comes from the location values held in EventConstant and the end point
        // from the shop bean. The null argument passes no waypoints.
        Poi start = new Poi(EventConstant.address, new LatLng(EventConstant.Lat, EventConstant.Lng), "");//起点
        Poi end = new Poi(mNearBean.getAddress(), new LatLng(mNearBean.getLat(), mNearBean.getLng()), "");//终点
        AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);
        params.setTheme(AmapNaviTheme.WHITE);
        AmapNaviPage.getInstance().showRouteActivity(mContext, params, iNaviInfoCallback);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
