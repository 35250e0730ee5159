/*
 * Runs a fuel-card recharge screen. It loads the user's cards, the recharge products and the
 * user's red packets from the API, lets the user choose a single or combo product and step the
 * amount up or down, and turns the chosen values into an order. The card, product and packet
 * requests run independently, and each answer that finds a product already selected calls
 * getMoney, so the price shown follows whichever answer arrives last. EventBus events for refresh,
 * card choice and packet choice update the same fields, and onClick reads those fields to build
 * the order.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.toolbarhelper.TitleBarView;
import com.example.zhouwei.library.CustomPopWindow;
import com.selvovel.asc.EventConstant;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.BonusBean;
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.mvp.model.bean.OilBean;
import com.selvovel.asc.mvp.model.bean.OilOrderBean;
import com.selvovel.asc.mvp.model.bean.OilPlanBean;
import com.selvovel.asc.mvp.model.bean.OrderProductBean;
import com.selvovel.asc.ui.adapter.OilPlanAdapter;
import com.selvovel.asc.ui.adapter.RechargeNearAdapter;
import com.selvovel.asc.ui.adapter.RechargeSelectAdapter;
import com.selvovel.asc.utils.BigDecimalUtils;
import com.selvovel.asc.utils.DateUtil;
import com.selvovel.asc.utils.NumberUtils;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.ScreenUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.LinearItemDecoration;
import com.selvovel.asc.widget.UnicornManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OilRechargeActivity extends BaseActivity {

    @BindView(R.id.rl_recharge_plan)
    RelativeLayout rlRechargePlan;
    @BindView(R.id.tv_recharge_plan)
    AppCompatTextView tvRechargePlan;
    @BindView(R.id.btn_sub)
    AppCompatImageView btnSub;
    @BindView(R.id.tv_buy_sub_add_number)
    AppCompatTextView buyMoney;
    @BindView(R.id.btn_add)
    AppCompatImageView btnAdd;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_create_order)
    AppCompatTextView tvCreateOrder;
    @BindView(R.id.check_oil_one)
    RadioButton checkOilOne;
    @BindView(R.id.check_oil_more)
    RadioButton checkOilMore;
    @BindView(R.id.tv_discounts_money)
    AppCompatTextView tvDiscountsMoney;
    @BindView(R.id.tv_yj_money)
    AppCompatTextView tvYjMoney;
    @BindView(R.id.tv_pay_money)
    AppCompatTextView tvPayMoney;
    @BindView(R.id.rv_near)
    RecyclerView rvNear;
    @BindView(R.id.ll_oil)
    LinearLayout mLayout;
    @BindView(R.id.rl_recharge_bound)
    RelativeLayout rlRechargeBound;
    @BindView(R.id.tv_recharge_bound)
    AppCompatTextView tvRechargeBound;
    @BindView(R.id.tv_tip)
    AppCompatTextView tvTip;
    @BindView(R.id.tv_all_money)
    AppCompatTextView tvAllMoney;


    /**
     * Holds the popup built by showPopListView.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * ivOil, tvOilCarNo and tvCarTitle point into the card row inflated by addOilView; OilCar
     * writes into them in place, so they are only set once a card row has been built.
     */
    private AppCompatImageView ivOil;
    private AppCompatTextView tvOilCarNo;
    private AppCompatTextView tvCarTitle;
    /**
     * Backing list for the plan popup; handleListView replaces it with the server's list on
     * success.
     */
    private List<OilPlanBean.ListBean> mListBeans;
    private OilPlanAdapter mOilPlanAdapter;
    private List<OrderProductBean.ListBean> mProductBeans;
    /**
     * Discount of the selected product on a ten-point scale; getMoney uses it whenever the
     * product's buy count is not 0.
     */
    private String rebate;
    /**
     * 0 means single mode, any other value means combo mode; it starts from the "Combo" intent
     * extra and selectProduct overwrites it.
     */
    private int isCombo;
    private RecyclerView rvSlect;
    private RechargeSelectAdapter mSelectAdapter;
    /**
     * Multiplier applied to the amount; "1" marks an instant single product. It stays null until a
     * product is selected, and the card and packet answers check that before pricing.
     */
    private String period;
    /**
     * Step size for the add and subtract buttons, replaced by the selected card's limit.
     */
    private String limit = "100";
    /**
     * Lowest amount the subtract button will step down to.
     */
    private String firstLimit = "100";
    /**
     * Index into the adapter's data that onClick reads when it builds the order; selectProduct
     * resets it to 0.
     */
    private int productPossion = 0;//位置
    private int productId;
    /**
     * Set from the stored "Mobile" key; nothing in this class sets it back to false.
     */
    private boolean isLogin;
    /**
     * Whether the order button is enabled, taken from the card's limit data.
     */
    private boolean isRecharge;
    private boolean isSubCar;
    /**
     * Base amount being recharged, kept as a decimal string; "500" is shown until a card supplies
     * its default display amount.
     */
    private String initMoney = "500";
    /**
     * Chosen red packet id, where -1 means none.
     */
    private int redPacketId = -1;
    private String redMoney;
    private TitleBarView mTitleBarView;
    /**
     * Buy count of the selected product; 0 makes getMoney use firstRebate instead of rebate.
     */
    private int isFirstRechagre;
    /**
     * Packets fetched by getBounds; null means they have not arrived yet, and getMoney then
     * requests them again.
     */
    private List<BonusBean.ListBean> allBonus;
    private String firstRebate;
    /**
     * True when the selected product's period is "1"; it chooses which tip text the tip link
     * opens.
     */
    private boolean isCouponRecharge;
    /**
     * sumAmount and limitAmount come from the first single product and back the quota check that
     * runs before a single-mode order is placed.
     */
    private String sumAmount;
    private String limitAmount;

    /**
     * Puts the combo flag in the "Combo" extra, which initView reads back.
     */
    public static void start(Context context, int isCombo) {
        Intent intent = new Intent(context, OilRechargeActivity.class);
        intent.putExtra("Combo", isCombo);
        context.startActivity(intent);
    }

    @Override
    public TitleBarView getTitleBarView() {
        // Also keeps the toolbar in mTitleBarView so initToolBar can configure it.
        mTitleBarView = findViewById(R.id.toolbar);
        return mTitleBarView;
    }

    /**
     * Sets the title and a customer-service icon. Tapping the icon opens the chat through
     * UnicornManager when logged in and the login screen otherwise.
     */
    protected void initToolBar() {
        mTitleBarView.setTitleMainText("油卡充值")
                .setRightTextDrawable(R.mipmap.ic_kefu_right)
                .setOnRightTextClickListener(v -> {
                    if (isLogin) {
                        UnicornManager.setUnicornUserInfo();
                        UnicornManager.setUiCustomization();
                        UnicornManager.setUnicornUserInfo();
                        UnicornManager.inToUnicorn(getApplicationContext());
                    } else {
                        LoginActivity.start(mContext);
                    }
                });
    }

    @Override
    protected void initView() {
        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Login is inferred only from the stored "Mobile" key.
        if (SPUtil.contains(mContext, "Mobile")) {
            isLogin = true;
        }
        if (isLogin) {
            getOilCard();
            getBounds();
        }
        // A missing extra gives 0, which means single mode.
        if (getIntent() != null) {
            isCombo = getIntent().getIntExtra("Combo", 0);
        }
        // Shows the default amount until a card answer replaces it.
        buyMoney.setText(initMoney);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_recharge;
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    /**
     * Puts the empty-card placeholder in the card slot until getOilCard replaces it, sets the
     * product list layout for the current mode, requests products, and then starts the
     * nearby-station search.
     */
    private void initRecyclerView() {
        mLayout.removeAllViews();
        mLayout.addView(addEmpty());
        //适配套餐类型
        rvSlect = findViewById(R.id.rv_select);
        // The radio button is checked before setSelectCombo attaches its listeners, so this first
        // check does not call selectProduct; getProduct's answer selects the products instead.
        if (isCombo == 0) {
            checkOilOne.setChecked(true);
            //默认单个
            rvSlect.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            checkOilMore.setChecked(true);
            //组合3列
            rvSlect.setLayoutManager(new GridLayoutManager(mContext, 3));
        }
        // The adapter starts with no data; selectProduct fills it with the single or combo product
        // list.
        mSelectAdapter = new RechargeSelectAdapter(R.layout.item_flow_rechage, null);
        rvSlect.setAdapter(mSelectAdapter);
        getProduct();
        setSelectCombo();

        rvNear.setLayoutManager(new LinearLayoutManager(mContext));
        rvNear.addItemDecoration(new LinearItemDecoration(1, 0, 0, getResources().getColor(R.color.app_line), true));
        mNearAdapter = new RechargeNearAdapter(R.layout.item_recharge_near_shop, null);
        rvNear.setAdapter(mNearAdapter);
        doSearchQuery();

    }

    /**
     * Inflates one card row and keeps its image and text views in fields so OilCar can update them
     * later. The select icon opens the card list screen.
     */
    private View addOilView(OilBean.ListBean oilBean) {
        View inflate = getLayoutInflater().inflate(R.layout.item_oil_recharge, (ViewGroup) mLayout.getParent(), false);
        ivOil = inflate.findViewById(R.id.iv_oil);
        AppCompatImageView ivSelectOil = inflate.findViewById(R.id.iv_select_oil);
        tvOilCarNo = inflate.findViewById(R.id.tv_oil_carNo);
        tvCarTitle = inflate.findViewById(R.id.tv_oil_title);
        tvOilCarNo.setText(oilBean.getCardNo());
        // Picks one of four titles: type 1 or any other type, each in a plain form or a sub-card
        // form.
        tvCarTitle.setText(oilBean.getType() == 1 ? (oilBean.isSub() ? "中国石化(爱上车副卡)" : "中国石化" ) : (oilBean.isSub() ? "中国石油(爱上车副卡)" : "中国石油" ));
        ivOil.setImageResource(oilBean.getType() == 1 ? R.drawable.ic_base_sh : R.drawable.ic_base_sy);
        ivSelectOil.setOnClickListener(view -> OilCardActivity.start(mContext, 0));
        return inflate;
    }

    /**
     * Builds the quota footer for single mode, showing the number of days, the limit and the used
     * amount. A time of 0 hides the reset-date line; otherwise the date is formatted by
     * DateUtil.getYMD.
     */
    private View addFootView(int day, String money, String amount, long time) {
        View foot = getLayoutInflater().inflate(R.layout.item_foot_oil_limit, (ViewGroup) rvSlect.getParent(), false);
        AppCompatTextView tvDayNum = foot.findViewById(R.id.tv_day_num);
        AppCompatTextView tvMoneyLimit = foot.findViewById(R.id.tv_money);
        AppCompatTextView tvAmount = foot.findViewById(R.id.tv_amount);
        AppCompatTextView tvUseTime = foot.findViewById(R.id.tv_time);
        tvDayNum.setText(day + "");
        tvAmount.setText(amount);
        tvMoneyLimit.setText(money);
        if (time == 0) {
            tvUseTime.setVisibility(View.GONE);
        } else {
            tvUseTime.setVisibility(View.VISIBLE);
            tvUseTime.setText("额度重置日期:" + DateUtil.getYMD(time));
        }
        return foot;
    }

    /**
     * Placeholder shown when there is no card. Its add button opens card binding when logged in
     * and login otherwise.
     */
    private View addEmpty() {
        View inflate = getLayoutInflater()
                .inflate(R.layout.layout_empty_oil_recharge, (ViewGroup) mLayout.getParent(), false);
        AppCompatTextView tvAddOil = inflate.findViewById(R.id.tv_add_oil);
        tvAddOil.setOnClickListener(view -> {
            if (isLogin) {
                OilBindingActivity.start(mContext, 0);
            } else {
                LoginActivity.start(mContext);
            }
        });
        return inflate;
    }

    //获取所有油卡列表
    private void getOilCard() {
        // The sign is computed over an otherwise empty map; TreeMap keeps keys in sorted order.
        Map<String, Object> maps = new TreeMap<>();
        maps.put("sign", SignUtil.getSignMap(maps));
        HttpRetrofit.getInstance().mApiService
                .getOilCard(maps)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OilBean>(this, true) {
                    @Override
                    public void onSuccess(OilBean result) {
                        // A null or empty list changes nothing, so the placeholder or the previous
                        // card stays on screen.
                        if (result.getList() != null && result.getList().size() > 0) {
                            for (OilBean.ListBean card : result.getList()) {
                                // The loop keeps the last non-sub card in the list. If every card
                                // is a sub card, mOilBean keeps its earlier value.
                                if (card.isSub() == false) { //If It Is Master Card ,Then Set It In Current Displaying One
                                    mOilBean = new OilBean.ListBean();
                                    mOilBean = card;
                                }
                            }


                            if (mOilBean != null) {
                                mLayout.removeAllViews();
                                mLayout.addView(addOilView(mOilBean));
                                isRecharge = mOilBean.getLimit().isRecharge();
                                isSubCar = mOilBean.isSub();
                                mSelectAdapter.setSubCar(isSubCar);
                                setRecharge(isRecharge);
                                limit = mOilBean.getLimit().getLimit();
                                rechargeCount = mOilBean.getCount();
                                // Uses the card's first-time limit while the selected product's
                                // buy count is 0; otherwise the floor equals the step limit.
                                firstLimit = isFirstRechagre == 0 ? mOilBean.getLimit().getFirstLimit() : limit;
                                initMoney = mOilBean.getLimit().getDefaultDisplay();
                                buyMoney.setText(initMoney);
                                // The products may have been priced before the card arrived.
                                if (period != null) {
                                    getMoney(initMoney, isSubCar);
                                }
                            } else {
                                mLayout.removeAllViews();
                                mLayout.addView(addEmpty());
                            }
                        }
                    }
                });
    }

    private int rechargeCount = 0;


    List<OrderProductBean.ListBean> oneProduct = new ArrayList<>();
    List<OrderProductBean.ListBean> moreProduct = new ArrayList<>();

    private void setSelectCombo() {
        checkOilOne.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkOilMore.setChecked(false);
                selectProduct(0);
            }
        });
        checkOilMore.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkOilOne.setChecked(false);
                selectProduct(1);
            }
        });
    }

    //获取产品 获取单个和组合标题
    private void getProduct() {
        Map<String, Object> maps = new TreeMap<>();
        // The state and type filters are sent as given and signed together with them.
        maps.put("state", 1);
        maps.put("type", 1);
        maps.put("sign", SignUtil.getSignMap(maps));
        HttpRetrofit.getInstance().mApiService
                .getProduct(maps)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OrderProductBean>(this, true) {
                    @Override
                    public void onSuccess(OrderProductBean result) {
                        mProductBeans = new ArrayList<>();

                        mProductBeans = result.getList();
                        //单个充值
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Products with period "1" form the single list, and all others form
                            // the combo list. The stream branch and the loop branch give the same
                            // split; streams are used only on API 24 and above.
                            Stream<OrderProductBean.ListBean> p = mProductBeans.stream().filter(ch -> "1".equals(ch.getPeriod()));
                            oneProduct = p.collect(Collectors.toList());
                        } else {
                            oneProduct = new ArrayList<>();
                            for (int i = 0; i < mProductBeans.size(); i++) {
                                if (mProductBeans.get(i).getPeriod().equals("1")) {
                                    oneProduct.add(mProductBeans.get(i));
                                }
                            }
                        }


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Stream<OrderProductBean.ListBean> p = mProductBeans.stream().filter(ch -> !"1".equals(ch.getPeriod()));
                            moreProduct = p.collect(Collectors.toList());
                        } else {
                            moreProduct = new ArrayList<>();
                            for (int i = 0; i < mProductBeans.size(); i++) {
                                if (!mProductBeans.get(i).getPeriod().equals("1")) {
                                    moreProduct.add(mProductBeans.get(i));
                                }
                            }
                        }
                        // Shows the list for the current mode and prices its first product.
                        selectProduct(isCombo);
                    }
                });

    }

    /**
     * Swaps the product list and layout for the chosen mode, selects the first product, and
     * reprices. The item click listener is attached again on every call.
     */
    private void selectProduct(int combo) {
        if (combo == 0) {
            isCombo = 0;
            // Single mode drops any chosen packet; getMoney hides the packet row while the single
            // button is checked.
            redPacketId = -1;
            redMoney = "0.00";
            rvSlect.setLayoutManager(new LinearLayoutManager(mContext));
            mSelectAdapter.setNewData(oneProduct);
            mSelectAdapter.removeAllFooterView();
            // Reads the first single product, if there is one. A limit amount of "0" means no
            // quota, so the quota footer is left out.
            if (mSelectAdapter.getData().size() > 0) {
                if (!mSelectAdapter.getData().get(0).getLimitAmount().equals("0")) {
                    mSelectAdapter
                            .addFooterView(addFootView(mSelectAdapter.getData().get(0).getLimitDays(),
                                    mSelectAdapter.getData().get(0).getLimitAmount(),
                                    mSelectAdapter.getData().get(0).getSumAmount(),
                                    mSelectAdapter.getData().get(0).getNextTime()));
                }
                // Quota values come only from the first single product, whichever product is later
                // clicked.
                sumAmount = mSelectAdapter.getData().get(0).getSumAmount();
                limitAmount = mSelectAdapter.getData().get(0).getLimitAmount();
            }
        } else {
            isCombo = 1;
            rvSlect.setLayoutManager(new GridLayoutManager(mContext, 3));
            mSelectAdapter.setNewData(moreProduct);
            mSelectAdapter.removeAllFooterView();
        }
        // If the chosen mode has no products, the fields of the earlier selection stay as they
        // were.
        if (mSelectAdapter.getData().size() > 0) {
            productPossion = 0;
            productId = mSelectAdapter.getData().get(0).getId();
            period = mSelectAdapter.getData().get(0).getPeriod();
            rebate = mSelectAdapter.getData().get(0).getRebate();
            isFirstRechagre = mSelectAdapter.getData().get(0).getBuyCount();
            firstRebate = mSelectAdapter.getData().get(0).getFirstRebate();
            // Period "1" is labelled as instant recharge, and any other period as months; for
            // example "3" shows "3个月".
            tvRechargePlan.setText(mSelectAdapter.getData().get(0).getPeriod().equals("1") ? "即时充" : mSelectAdapter.getData().get(0).getPeriod() + "个月");
            isCouponRecharge = mSelectAdapter.getData().get(0).getPeriod().equals("1");
            getMoney(initMoney,isSubCar);
        }

        // A click moves the highlight, copies that product's id, period, rebates and buy count
        // into the fields, and reprices the current amount.
        mSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            productPossion = position;
            mSelectAdapter.setBgPossion(position);
            productId = mSelectAdapter.getData().get(position).getId();
            mSelectAdapter.notifyDataSetChanged();
            isFirstRechagre = mSelectAdapter.getData().get(position).getBuyCount();
            tvRechargePlan.setText(mSelectAdapter.getData().get(position).getPeriod().equals("1") ? "即时充" : mSelectAdapter.getData().get(position).getPeriod() + "个月");
            period = mSelectAdapter.getData().get(position).getPeriod();
            rebate = mSelectAdapter.getData().get(position).getRebate();
            firstRebate = mSelectAdapter.getData().get(position).getFirstRebate();
            isCouponRecharge = mSelectAdapter.getData().get(position).getPeriod().equals("1");
            getMoney(initMoney,isSubCar);
        });
    }

    //获取所有绑定的红包
    private void getBounds() {
        // Requests packets with state 0 and business type 1, signed like the other requests.
        Map<String, Object> maps = new TreeMap<>();
        maps.put("state", 0);
        maps.put("businessType", 1);
        maps.put("sign", SignUtil.getSignMap(maps));
        HttpRetrofit.getInstance().mApiService
                .getBouns(maps)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BonusBean>(mContext, true) {
                    @Override
                    public void onSuccess(BonusBean result) {
                        // A null list leaves allBonus null, so the next combo-mode getMoney
                        // fetches again.
                        if (result.getList() != null) {
                            allBonus = new ArrayList<>();
                            allBonus.clear();
                            allBonus = result.getList();
                            // The products may have been priced before the packets arrived.
                            if (period != null) {
                                getMoney(initMoney, isSubCar);
                            }
                        }
                    }
                });
    }

    //周边加油站搜索
    List<PoiItem> poiItems;
    RechargeNearAdapter mNearAdapter;
    PoiSearch.Query query;

    protected void doSearchQuery() {
        // Empty keyword and city, with the category string limiting the station types.
        query = new PoiSearch.Query("", "010102|010101", "");
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        // The search centre is taken from EventConstant.Lat and Lng when this method runs.
        LatLonPoint lp = new LatLonPoint(EventConstant.Lat, EventConstant.Lng);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            /**
             * POI信息查询回调方法
             */
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Only code 1000 is handled as a result; any other code is shown as a toast of the
                // number itself.
                if (rCode == 1000) {
                    if (result != null && result.getQuery() != null) {// 搜索poi的结果
                        // Ignores answers that belong to a different query object.
                        if (result.getQuery().equals(query)) {// 是否是同一条
                            poiItems = new ArrayList<>();
                            poiItems = result.getPois();
                            if (poiItems != null && poiItems.size() > 0) {
                                mNearAdapter.setNewData(poiItems);
                                // A child tap in a row opens the route page from the search centre
                                // to that station.
                                mNearAdapter.setOnItemChildClickListener((adapter, view, position)
                                        -> {
                                    // Every callback body is empty or returns null, so the route
                                    // page runs with no custom views and no reactions here.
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
                                        public View getCustomNaviView() {
                                            return null;
                                        }

                                        @Override
                                        public View getCustomNaviBottomView() {
                                            return null;
                                        }

                                        @Override
                                        public void onArrivedWayPoint(int i) {

                                        }
                                    };
                                    Poi start = new Poi(EventConstant.address,
                                            new LatLng(lp.getLatitude(),
                                                    lp.getLongitude()),
                                            "");
                                    Poi end = new Poi(mNearAdapter.getData().get(position).getSnippet(),
                                            new LatLng(mNearAdapter.getData().get(position).getLatLonPoint().getLatitude(),
                                                    mNearAdapter.getData().get(position).getLatLonPoint().getLongitude()),
                                            mNearAdapter.getData().get(position).getPoiId());
                                    // No waypoints, driving mode, white theme.
                                    AmapNaviParams naviParams = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);
                                    naviParams.setTheme(AmapNaviTheme.WHITE);
                                    AmapNaviPage.getInstance().showRouteActivity(mContext, naviParams, mINaviInfoCallback);
                                });

                            } else {
                                ToastUtils.showShortToast(OilRechargeActivity.this, R.string.no_result);
                            }
                        }
                    } else {
                        ToastUtils.showShortToast(OilRechargeActivity.this, R.string.no_result);
                    }
                } else {
                    ToastUtils.showShortToast(mContext, rCode + "");
                }

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                
            }

        });
        // Limits results to 5000 metres around the centre.
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
        poiSearch.searchPOIAsyn(); // 异步poi查询
    }

    private String payMoney, discountMoney;
    INaviInfoCallback mINaviInfoCallback;

    /**
     * Reprices money in four steps: original price = money × period, then the discounted price,
     * then the saving, and then, in combo mode only, the best packet is subtracted. It writes
     * payMoney and discountMoney, which the order and packet screens read.
     */
    private void getMoney(String money, boolean isSubCar) {
        // An empty amount leaves the labels unchanged.
        if (TextUtils.isEmpty(money)) {
            return;
        }
        String mul = BigDecimalUtils.mul(money, period, 2);//实际充值
        // The rebate is on a ten-point scale, divided by 10 at four decimal places. A rebate of
        // "9.5" gives 0.9500, so 1500.00 becomes 1425.00. firstRebate replaces rebate while the
        // selected product's buy count is 0.
        discountMoney = BigDecimalUtils.mul(mul, BigDecimalUtils.div(isFirstRechagre == 0 ? firstRebate : rebate, "10", 4), 2);//折后价
        String discountsMoney = BigDecimalUtils.sub(mul, discountMoney, 2);//优惠价
        payMoney = discountMoney;
        tvYjMoney.setText("原价:" + NumberUtils.getMoneyType(mul));
        // In combo mode a red packet found below replaces these pay labels.
        tvPayMoney.setText(NumberUtils.getMoneyType(payMoney));
        tvDiscountsMoney.setText("(省" + discountsMoney + "元)");
        //是否登录
        if (isLogin && !checkOilOne.isChecked()) {
            rlRechargeBound.setVisibility(View.VISIBLE);
            // allBonus stays null until the packets have been fetched; their answer reprices.
            if (allBonus == null) {
                getBounds();
            } else {
                List<BonusBean.ListBean> bonusCurrent = new ArrayList<>();
                for (BonusBean.ListBean listBean : allBonus) { //满足支付条件的选出来
                    // A packet qualifies when payMoney is at least its pay threshold. With a pay
                    // of 1425.00, a threshold of 1000 qualifies and a threshold of 2000 does not.
                    if (BigDecimalUtils.compareTo(payMoney, listBean.getPayAmount()) >= 0) {
                        bonusCurrent.add(listBean);
                    }
                }
                //排序，金额最大，到期最早
                Collections.sort(bonusCurrent, (o1, o2) -> {
                    if (BigDecimalUtils.compareTo(o2.getAmount(), o1.getAmount()) == 0) { //相同
                        return Long.compare(o1.getEndTime(), o2.getEndTime());
                    } else {
                        return BigDecimalUtils.compareTo(o2.getAmount(), o1.getAmount());
                    }
                });

                if (bonusCurrent.size() > 0) {
                    redPacketId = bonusCurrent.get(0).getId();
                    redMoney = bonusCurrent.get(0).getAmount();
                    tvRechargeBound.setText("-" + NumberUtils.getMoneyType(redMoney));
                    // For example, 1425.00 − 20.00 = 1405.00 to pay, so the saving against 1500.00
                    // becomes 95.00.
                    payMoney = BigDecimalUtils.sub(payMoney, redMoney, 2);
                    tvPayMoney.setText(NumberUtils.getMoneyType(payMoney));
                    discountsMoney = BigDecimalUtils.sub(mul, payMoney, 2);
                    tvDiscountsMoney.setText("(省" + discountsMoney + "元)");
                } else {
                    // No packet qualifies, so the discounted price stands and the packet fields
                    // are cleared.
                    redPacketId = -1;
                    redMoney = "0.00";
                    tvRechargeBound.setText("暂无可用红包");
                    tvPayMoney.setText(NumberUtils.getMoneyType(payMoney));
                    tvDiscountsMoney.setText("(省" + discountsMoney + "元)");
                }
            }
        } else {
            // Hiding the row does not touch redPacketId or redMoney.
            rlRechargeBound.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_add, R.id.tv_create_order, R.id.btn_sub, R.id.rl_recharge_plan,
            R.id.tv_recharge_bound, R.id.tv_tip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_recharge_plan:
                RechargePlanActivity.start(mContext, productId, initMoney);
                break;

            case R.id.btn_add:
                // Whole-unit addition; with a step of 100, 500 becomes 600.
                initMoney = BigDecimalUtils.add(initMoney, limit, 0);
                buyMoney.setText(initMoney);
                getMoney(initMoney,isSubCar);
                break;

            case R.id.btn_sub:
                // The amount never steps below firstLimit, e.g. 500, 400, 300 down to 100.
                if (BigDecimalUtils.compareTo(BigDecimalUtils.sub(initMoney, limit, 0), firstLimit) < 0) {
                    return;
                }
                initMoney = BigDecimalUtils.sub(initMoney, limit, 0);
                buyMoney.setText(initMoney);
                getMoney(initMoney,isSubCar);
                break;

            case R.id.tv_create_order:
                // Checks storage directly rather than the isLogin field.
                if (!SPUtil.contains(mContext, "Mobile")) {
                    LoginActivity.start(mContext);
                    return;
                }
                // payMoney stays null until a price has been computed once; a mode without products
                // has nothing to order.
                if (TextUtils.isEmpty(payMoney) || mSelectAdapter.getData().isEmpty()) return;
                //未添加可用油卡
                if (mOilBean == null) {
                    ToastUtils.showShortToast(mContext, "请先添加可用油卡");
                    return;
                }
                // Single mode refuses when the used amount equals the limit, or when the pay
                // amount is at least the remaining quota. With a limit of 2000 and 1500 used,
                // 500.00 remains, so a pay of 500.00 is refused and 499.99 passes.
                if (checkOilOne.isChecked()) {
                    if (sumAmount.equals(limitAmount)) {
                        ToastUtils.showShortToast(mContext, "额度不足");
                        return;
                    }
                    if (BigDecimalUtils.compareTo(payMoney, BigDecimalUtils.sub(limitAmount, sumAmount, 2)) > -1) {
                        ToastUtils.showShortToast(mContext, "额度不足");
                        return;
                    }
                }
                // The order carries both the entered amount and the computed pay amount, along
                // with the product at productPossion and the chosen packet.
                OilOrderBean mOrderBean = new OilOrderBean();
                mOrderBean.setCarID(mOilBean.getId());
                mOrderBean.setInitMoney(initMoney);
                mOrderBean.setBuyMoney(payMoney);
                mOrderBean.setProductId(mSelectAdapter.getData().get(productPossion).getId());
                mOrderBean.setName(mSelectAdapter.getData().get(productPossion).getName());
                mOrderBean.setCarNum(mOilBean.getCardNo());
                mOrderBean.setBounsID(redPacketId);
                mOrderBean.setBounsMoney(redMoney);
                OilOrderActivity.start(mContext, mOrderBean);
                break;


            case R.id.tv_recharge_bound:
                if (isLogin) {
                    // Passes the discounted price before any packet, together with the current
                    // packet id, to the packet screen.
                    MineBounsActivity.start(mContext, 2, discountMoney, 1, redPacketId);
                } else {
                    LoginActivity.start(mContext);
                }
                break;

            case R.id.tv_tip:
                if (isCouponRecharge) {
                    BaseTipActivity.start(mContext, getResources().getString(R.string.tip_oil_recharge),
                            getResources().getString(R.string.asc_jy_first_oil));
                } else {
                    BaseTipActivity.start(mContext, getResources().getString(R.string.tip_oil_coupon),
                            getResources().getString(R.string.asc_jy_oil));
                }
                break;
        }
    }

    /**
     * Shows a dimmed popup three quarters of the screen wide, centred over llAdd, and then loads
     * the plans into it.
     */
    private void showPopListView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_oil_recharge, null);
        // Integer division first: a width of 1080 gives 270 × 3 = 810.
        int width = ScreenUtil.getScreenWidth(mContext) / 4 * 3;
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .size(width, ViewGroup.LayoutParams.WRAP_CONTENT) //设置显示的大小，不设置就默认包裹内容
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create()       //创建PopupWindow
                .showAtLocation(llAdd, Gravity.CENTER, 20, 20);
        handleListView(contentView);
    }

    /**
     * Requests the plans for the current product and amount. The adapter starts empty and is
     * replaced on success.
     */
    private void handleListView(View contentView) {
        RecyclerView rvPlan = contentView.findViewById(R.id.recyclerview);
        AppCompatTextView mTitle = contentView.findViewById(R.id.pop_title);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPlan.setLayoutManager(mLayoutManager);
        mListBeans = new ArrayList<>();
        mOilPlanAdapter = new OilPlanAdapter(R.layout.item_pop_recharge, mListBeans);
        rvPlan.setAdapter(mOilPlanAdapter);

        Map<String, Object> maps = new TreeMap<>();
        maps.put("productId", productId);
        maps.put("amount", initMoney);
        maps.put("sign", SignUtil.getSignMap(maps));
        HttpRetrofit.getInstance().mApiService
                .getOilPlan(maps)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OilPlanBean>(mContext, false) {
                    @Override
                    public void onSuccess(OilPlanBean result) {
                        // A max period of 1 is labelled as instant recharge; the title is read
                        // from the first plan, so an empty list leaves it.
                        if (result.getList() != null && result.getList().size() > 0) {
                            // With a max period of 3, for example, the title reads "充值计划-3个月".
                            mTitle.setText(result.getList().get(0).getMaxPeriod() == 1 ? "充值计划-即时充" : "充值计划-" + result.getList().get(0).getMaxPeriod() + "个月");
                        }
                        mListBeans = result.getList();
                        mOilPlanAdapter.setNewData(mListBeans);
                    }
                });
    }

    /**
     * false makes the order button unclickable, greys it and shows the pause text.
     */
    private void setRecharge(boolean isRecharge) {
        tvCreateOrder.setClickable(isRecharge);
        tvCreateOrder.setBackgroundResource(isRecharge ? R.drawable.shape_bg_mine : R.color.colorGrid);
        tvCreateOrder.setText(isRecharge ? "立即充值" : "中石油暂停充值");

    }

    /**
     * Code 1 refetches cards and packets and reprices with the sub flag false. Code 1001 refetches
     * packets and products. The login flag is updated only after these calls, so the code 1
     * repricing still sees the earlier flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(EventBean message) {
        if (message.getCode() == 1) {
            getOilCard();
            getBounds();
            getMoney(initMoney, false);
        } else if (message.getCode() == 1001) {
            getBounds();
            getProduct();
        }
        if (SPUtil.contains(mContext, "Mobile")) {
            isLogin = true;
        }
    }

    /**
     * Card used for the order; null blocks ordering with a toast.
     */
    private OilBean.ListBean mOilBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OilCar(OilBean.ListBean oilBean) {
        mOilBean = new OilBean.ListBean();
        mOilBean = oilBean;
        tvOilCarNo.setText(oilBean.getCardNo());
        tvCarTitle.setText(oilBean.getType() == 1 ? (oilBean.isSub() ? "中国石化(爱上车副卡)" : "中国石化" ) : (oilBean.isSub() ? "中国石油(爱上车副卡)" : "中国石油" ));
        ivOil.setImageResource(oilBean.getType() == 1 ? R.drawable.ic_base_sh : R.drawable.ic_base_sy);
        isRecharge = oilBean.getLimit().isRecharge();
        isSubCar = oilBean.isSub();
        setRecharge(isRecharge);
        limit = oilBean.getLimit().getLimit();
        rechargeCount = oilBean.getCount();
        mSelectAdapter.setSubCar(isSubCar);
        mSelectAdapter.notifyDataSetChanged();
        firstLimit = rechargeCount == 0 ? oilBean.getLimit().getFirstLimit() : limit;
        initMoney = oilBean.getLimit().getDefaultDisplay();
        buyMoney.setText(initMoney);
        getMoney(initMoney,isSubCar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gerRedpacket(BonusBean.ListBean bonus) {
        redPacketId = bonus.getId();
        if (redPacketId != -1) {
            redMoney = bonus.getAmount();
            tvRechargeBound.setText("-" + NumberUtils.getMoneyType(redMoney));
            // With an amount of 500, a period of 3 and a rebate of "9.5", the discounted price is
            // 1425.00; a packet of 30 gives 1395.00 to pay and a saving of 105.00.
            String mul = BigDecimalUtils.mul(initMoney, period, 2);//实际充值
            discountMoney = BigDecimalUtils.mul(mul, BigDecimalUtils.div(isFirstRechagre == 0 ? firstRebate : rebate, "10", 4), 2);//折后价
            payMoney = BigDecimalUtils.sub(discountMoney, redMoney, 2);
            String discountsMoney = BigDecimalUtils.sub(mul, payMoney, 2);//优惠价
            tvPayMoney.setText(NumberUtils.getMoneyType(payMoney));
            tvDiscountsMoney.setText("(省" + discountsMoney + "元)");
        } else {
            redMoney = "0.00";
            tvRechargeBound.setText("未选择红包");
            // A cleared packet leaves the pay amount equal to the discounted price.
            String mul = BigDecimalUtils.mul(initMoney, period, 2);//实际充值
            discountMoney = BigDecimalUtils.mul(mul, BigDecimalUtils.div(isFirstRechagre == 0 ? firstRebate : rebate, "10", 4), 2);//折后价
            payMoney = BigDecimalUtils.sub(discountMoney, redMoney, 2);
            String discountsMoney = BigDecimalUtils.sub(mul, payMoney, 2);//优惠价
            tvPayMoney.setText(NumberUtils.getMoneyType(payMoney));
            tvDiscountsMoney.setText("(省" + discountsMoney + "元)");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unregisters from EventBus when registered and ends the customer-service chat session.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        UnicornManager.logout();
    }
}
