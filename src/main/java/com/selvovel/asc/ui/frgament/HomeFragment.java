/*
 * Home screen that loads its content through signed Retrofit requests and fills its views from the
 * results. initData and pull-to-refresh fetch the banner, the keep products and the article list,
 * each through its own observer class that writes straight into this fragment's package-visible
 * fields such as banner, imgs, mAdapter and the keep text views. onResume fetches the rebate
 * figures on every return to the screen and, when a Mobile entry is stored, the hasSub flag, which
 * onClick reads to choose between two recharge screens.
 */
package com.selvovel.asc.ui.frgament;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseFragment;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.HasSubBean;
import com.selvovel.asc.mvp.model.bean.InformBean;
import com.selvovel.asc.mvp.model.bean.RebateBean;
import com.selvovel.asc.ui.activity.CarDrivingActivity;
import com.selvovel.asc.ui.activity.CarViolationActivity;
import com.selvovel.asc.ui.activity.IndeKeepShopActivity;
import com.selvovel.asc.ui.activity.MoreInfoActivity;
import com.selvovel.asc.ui.activity.OilRechargeActivity;
import com.selvovel.asc.ui.activity.OilSubRechargeActivity;
import com.selvovel.asc.ui.activity.SubOilActivity;
import com.selvovel.asc.ui.adapter.HomeImgAdapter;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.ScreenUtil;
import com.selvovel.asc.utils.SignUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.cv_immediately)
    CardView cvImmediately;
    @BindView(R.id.tv_dis)
    AppCompatTextView tvDis;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Package-visible so BannerObserver can configure and start it directly.
     */
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Rebuilt by BannerObserver on every banner response, in the order of the response list.
     */
    List<String> imgs;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;

    /**
     * Starts with no data; InformObserver fills it through setNewData and sets its item click
     * listener.
     */
    HomeImgAdapter mAdapter;
    List<InformBean.ListBean> mListBeans;
    @BindView(R.id.tv_car_oil)
    AppCompatTextView tvCarOil;
    @BindView(R.id.tv_immediately_dis)
    AppCompatTextView tvImmediatelyDis;
    @BindView(R.id.tv_combo_dis)
    AppCompatTextView tvComboDis;
    /**
     * These three name, price and saving slots are written only by KeepProductObserver, which
     * needs at least three items to change them.
     */
    @BindView(R.id.tv_keep_name)
    AppCompatTextView tvKeepName;
    @BindView(R.id.tv_keep_money)
    AppCompatTextView tvKeepMoney;
    @BindView(R.id.tv_keep_dis_money)
    AppCompatTextView tvKeepDisMoney;
    @BindView(R.id.tv_keep_name_2)
    AppCompatTextView tvKeepName2;
    @BindView(R.id.tv_keep_money_2)
    AppCompatTextView tvKeepMoney2;
    @BindView(R.id.tv_keep_dis_money_2)
    AppCompatTextView tvKeepDisMoney2;
    @BindView(R.id.tv_keep_name_3)
    AppCompatTextView tvKeepName3;
    @BindView(R.id.tv_keep_money_3)
    AppCompatTextView tvKeepMoney3;
    @BindView(R.id.tv_keep_dis_money_3)
    AppCompatTextView tvKeepDisMoney3;
    @BindView(R.id.cv_combo)
    CardView cvCombo;
    @BindView(R.id.cv_discounts)
    CardView cvDiscounts;
    @BindView(R.id.tv_car_keep)
    AppCompatTextView tvCarKeep;
    @BindView(R.id.iv_home_keep)
    AppCompatImageView ivHomeKeep;
    @BindView(R.id.tv_driving)
    AppCompatTextView tvDriving;
    @BindView(R.id.tv_tendency)
    AppCompatTextView tvTendency;
    @BindView(R.id.tv_oil_as)
    AppCompatTextView tvOilAs;
    @BindView(R.id.ll_keepname)
    LinearLayout llKeepname;
    @BindView(R.id.ll_keepname_2)
    LinearLayout llKeepname2;
    @BindView(R.id.ll_keepname_3)
    LinearLayout llKeepname3;

    /**
     * Filled by getProduct with either the first-purchase or the regular figures; each one is
     * shown between a two-character prefix and 折.
     */
    private String rebate;
    private String comboRebate;
    private String subRebeta;
    /**
     * Prefix for the quick-recharge label; getProduct sets 首充 or 低至, and the colour span that
     * starts at index 2 relies on this prefix being two characters long.
     */
    private String text = "首充";
    //是否登录
    private int hasSub, isLogin;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home;
    }

    @Override
    protected void initToolBar() {

    }

    /**
     * Sets up the two-column article grid and the pull-to-refresh behaviour; the data itself
     * arrives later through the observers.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getHoldingActivity(), 2);
        rvHome.setLayoutManager(gridLayoutManager);
        // Created with null data; the article list is supplied later by InformObserver.
        mAdapter = new HomeImgAdapter(R.layout.item_hone_img, null);
        rvHome.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtil.dip2px(getHoldingActivity(), 16), false));
        // Inflated against the grid's parent with attachToRoot false, so layout params resolve
        // without the view being added to that parent.
        View moreView = getLayoutInflater().inflate(R.layout.item_index_shop_more_foot, (ViewGroup) rvHome.getParent(), false);
        AppCompatTextView footerView = moreView.findViewById(R.id.tv_shop_more);
        footerView.setText("更多爱车知识>>");
        footerView.setOnClickListener(v -> MoreInfoActivity.start(getHoldingActivity()));
        //添加空视图
        View emptyView = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) rvHome.getParent(), false);
        ((AppCompatTextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无爱车知识");
        mAdapter.setEmptyView(emptyView);
        mAdapter.addFooterView(footerView);
        // With both flags false, an empty list shows only the empty view and hides the footer.
        mAdapter.setHeaderFooterEmpty(false, false);
        rvHome.setAdapter(mAdapter);

        // Load-more is off because only the first page is ever requested. A pull reloads the
        // banner, products and articles, and InformObserver ends the refresh on success or
        // failure.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> {
            getBanner();
            getKeep();
            getInfo();
        });

    }

    /**
     * Same three requests as the refresh listener. The rebate and hasSub requests run in onResume
     * instead, so they repeat on each return to the screen.
     */
    @Override
    protected void initData() {
        getBanner();
        getInfo();
        getKeep();
    }

    /**
     * The quick card and oil text open OilRechargeActivity with 0, and the combo card opens it
     * with 1. The discount card and keep text pick a screen by hasSub, which stays 0 until a
     * getHasSub response sets it, so until then they open SubOilActivity. The keep image and oil
     * text open the keep shop.
     */
    @OnClick({R.id.cv_immediately, R.id.cv_combo, R.id.cv_discounts, R.id.tv_car_oil, R.id.tv_car_keep, R.id.iv_home_keep, R.id.tv_driving, R.id.tv_tendency, R.id.tv_oil_as})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_immediately:
                OilRechargeActivity.start(getHoldingActivity(), 0);
                break;
            case R.id.cv_combo:
                OilRechargeActivity.start(getHoldingActivity(), 1);
                break;
            case R.id.cv_discounts:
                if (hasSub == 0) {
                    SubOilActivity.start(getHoldingActivity());
                } else {
                    OilSubRechargeActivity.start(getHoldingActivity());
                }
                break;
            case R.id.tv_car_oil:
                OilRechargeActivity.start(getHoldingActivity(), 0);
                break;
            case R.id.tv_car_keep:
                if (hasSub == 0) {
                    SubOilActivity.start(getHoldingActivity());
                } else {
                    OilSubRechargeActivity.start(getHoldingActivity());
                }
                break;
            case R.id.iv_home_keep:
                IndeKeepShopActivity.start(getHoldingActivity());
                break;
            case R.id.tv_driving:
                CarDrivingActivity.start(getHoldingActivity());
                break;
            case R.id.tv_tendency:
                CarViolationActivity.start(getHoldingActivity());
                break;
            case R.id.tv_oil_as:
                IndeKeepShopActivity.start(getHoldingActivity());
                break;
        }
    }

    /**
     * Asks for page 1 with 6 items for site 2. The sign is computed from the map before it is
     * inserted, so it must be put last, and the TreeMap keeps the keys in sorted order.
     */
    private void getInfo() {
        Map<String, Object> map = new TreeMap<>();
        map.put("site", 2);
        map.put("pn", 1);
        map.put("ps", 6);
        map.put("sign", SignUtil.getSignMap(map));

        HttpRetrofit.getInstance().mApiService.getInfo(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new InformObserver(this, getHoldingActivity(), false));
    }

    /**
     * Uses the same signing pattern with site as the only parameter, and shows no progress dialog.
     */
    private void getBanner() {
        Map<String, Object> map = new TreeMap<>();
        map.put("site", 1);
        map.put("sign", SignUtil.getSignMap(map));

        HttpRetrofit.getInstance().mApiService.getBanner(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BannerObserver(this, getHoldingActivity(), false));
    }

    /**
     * Requests 3 products, exactly the number of slots KeepProductObserver fills. It passes true
     * for the progress-dialog flag, unlike the banner and article requests.
     */
    private void getKeep() {
        Map<String, Object> map = new TreeMap<>();
        map.put("pn", 1);
        map.put("ps", 3);
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getKeepProduct(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new KeepProductObserver(this, getHoldingActivity(), true));
    }

    /**
     * Signs an otherwise empty map. The result updates only hasSub and no view, so onClick uses
     * whatever value arrived last.
     */
    private void getHasSub() {
        Map<String, Object> map = new TreeMap<>();
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getHasSub(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<HasSubBean>(getHoldingActivity(), true) {
                    @Override
                    public void onSuccess(HasSubBean bean) {
                        hasSub = bean.getHassub();
                    }
                });
    }

    /**
     * Loads the rebate figures and rebuilds the three discount labels, each with the figure
     * coloured red.
     */
    private void getProduct() {
        Map<String, Object> map = new TreeMap<>();
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getRebate(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<RebateBean>(getHoldingActivity(), false) {
                    @Override
                    public void onSuccess(RebateBean bean) {
                        // A buy count of 0 selects the first-purchase figures with the 首充 prefix;
                        // any other count selects the regular figures with 低至.
                        if (bean.getBuyCount() == 0) {
                            text = "首充";
                            subRebeta = bean.getSubFirst();
                            rebate = bean.getQuickFirst();
                            comboRebate = bean.getComboFirst();
                        } else {
                            text = "低至";
                            subRebeta = bean.getSub();
                            rebate = bean.getQuick();
                            comboRebate = bean.getCombo();
                        }
                        SpannableString ss = new SpannableString(text + rebate + "折");
                        // The span runs from index 2, just after the prefix, to length minus 1,
                        // just before 折, so only the figure turns red: 低至8.5折 has length 6 and
                        // colours indices 2 to 5, the text 8.5.
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#EA4827")), 2, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvImmediatelyDis.setText(ss);

                        // The combo and sub labels use fixed two-character prefixes, so the same 2
                        // to length-minus-1 range holds for them.
                        SpannableString ss2 = new SpannableString("低至" + comboRebate + "折");
                        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#EA4827")), 2, ss2.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvComboDis.setText(ss2);

                        SpannableString ss3 = new SpannableString("最低" + subRebeta + "折");
                        ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#EA4827")), 2, ss3.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvDis.setText(ss3);
                    }
                });
    }

    /**
     * A stored Mobile entry sets isLogin to 0 and triggers getHasSub. Without it, isLogin becomes
     * 1 and hasSub keeps its last value. getProduct runs in both cases.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SPUtil.contains(getHoldingActivity(), "Mobile")) {
            isLogin = 0;
            getHasSub();
        } else {
            isLogin = 1;
        }
        getProduct();
    }
}
