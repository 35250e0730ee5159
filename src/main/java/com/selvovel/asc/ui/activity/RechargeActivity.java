/*
 * Screen where a user picks a fuel card recharge amount and a product plan, sees the discounted
 * price, and finds nearby service stations to navigate to. Three asynchronous loads feed shared
 * fields: the card request sets the step, lower bound, default amount and sub-card flag, the
 * product request sets the period and discount rates, and a map search fills the nearby list.
 * Prices are recomputed by getMoney whenever the amount, product or card changes, and because card
 * and product answers may arrive in either order, the later one triggers the calculation. Card
 * selection and refresh events arrive over EventBus, registered from onStart to onDestroy.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.mvp.model.bean.OilBean;
import com.selvovel.asc.mvp.model.bean.OilPlanBean;
import com.selvovel.asc.mvp.model.bean.OrderProductBean;
import com.selvovel.asc.ui.adapter.OilPlanAdapter;
import com.selvovel.asc.ui.adapter.RechargeNearAdapter;
import com.selvovel.asc.ui.adapter.RechargeSelectAdapter;
import com.selvovel.asc.utils.BigDecimalUtils;
import com.selvovel.asc.utils.NumberUtils;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.ScreenUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.tv_all_money)
    AppCompatTextView tvAllMoney;
    /**
     * Shows the amount held in initMoney; it is rewritten on every plus or minus step and on every
     * card change.
     */
    @BindView(R.id.tv_buy_sub_add_number)
    AppCompatTextView buyMoney;
    @BindView(R.id.tv_recharge_plan)
    AppCompatTextView tvRechargePlan;
    @BindView(R.id.tv_yj_money)
    AppCompatTextView tvYjMoney;
    @BindView(R.id.tv_discounts_money)
    AppCompatTextView tvDiscountsMoney;
    @BindView(R.id.rl_recharge_plan)
    RelativeLayout rlRechargePlan;
    @BindView(R.id.tv_pay_money)
    AppCompatTextView tvPayMoney;
    @BindView(R.id.tv_create_order)
    AppCompatTextView tvCreateOrder;
    @BindView(R.id.rv_near)
    RecyclerView rvNear;
    @BindView(R.id.btn_sub)
    AppCompatImageView btnSub;
    @BindView(R.id.btn_add)
    AppCompatImageView btnAdd;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_oil)
    LinearLayout mLayout;
    @BindView(R.id.tv_tip)
    AppCompatTextView tvTip;
    private TitleBarView mTitleBarView;
    RechargeSelectAdapter mSelectAdapter;
    RechargeNearAdapter mNearAdapter;
    private CustomPopWindow mListPopWindow;
    private RecyclerView rvSlect;
    /**
     * Current card: null before any card answer, an empty bean when the account has none,
     * otherwise the first listed card or the one delivered by a selection event.
     */
    private OilBean.ListBean mOilBean;
    /**
     * Zero selects the first-recharge sub-card rate in getMoney and the first-recharge lower bound
     * for the minus button.
     */
    private int rechargeCount = 0;  //已充值次数
    int productPossion = 0;
    private List<OilPlanBean.ListBean> mListBeans;
    private OilPlanAdapter mOilPlanAdapter;
    boolean isSubCar; // 是否是爱上车副卡
    INaviInfoCallback mINaviInfoCallback;
    /**
     * Lowest amount the minus button may reach; it is the card's first-recharge limit while
     * rechargeCount is 0, otherwise it equals limit.
     */
    private String firstLimit = "100";
    /**
     * Step added or taken by the plus and minus buttons, read from the card's limit data.
     */
    private String limit = "100";
    /**
     * Kept as a decimal string; all arithmetic on it goes through BigDecimalUtils with scale 0.
     */
    String initMoney = "500";   // 初始充值金额
    List<PoiItem> poiItems;    //初始化周边服务站
    PoiSearch.Query query;  //搜索类型
    /**
     * Discounted price from the last getMoney run; empty until then, and while empty the order
     * button returns without doing anything.
     */
    private String payMoney;
    /**
     * Month count as text from the selected product; "1" marks instant recharge, and getMoney also
     * multiplies the amount by it.
     */
    String period;    //期数
    /**
     * Discount rate for ordinary cards, read in tenths, so "9.5" means paying 95 percent.
     */
    String rebate;
    String subRebate; //副支付折扣
    String subFirstRebate; //首充副卡
    int productId;
    /**
     * True when the selected product's period is "1"; it chooses which tip page tv_tip opens.
     */
    boolean isCouponRecharge;  //是否是余额充值
    private AppCompatImageView ivOil;
    private AppCompatTextView tvOilCarNo;
    private AppCompatTextView tvCarTitle;
    private boolean isLogin;
    /**
     * Passed to setRecharge, which greys out and disables the order button when false.
     */
    private boolean isRecharge; //是否可充值

    /**
     * Plain launch with no extras; card, products and stations are all loaded after the screen
     * opens.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    @Override
    public TitleBarView getTitleBarView() {
        // The bar is also kept in a field so initToolBar can set the title on it.
        mTitleBarView = findViewById(R.id.toolbar);
        return mTitleBarView;
    }

    @Override
    protected void initToolBar() {
        mTitleBarView.setTitleMainText("充值");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_recharge;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    @Override
    protected void initView() {
        // Login is inferred from a stored Mobile entry; without it no card request is sent and the
        // empty-card view stays.
        if (SPUtil.contains(mContext, "Mobile")) {
            isLogin = true;
        }
        if (isLogin) {
            getOilCard();
        }//获取油卡
        // Shows the local default until a card answer replaces it with the card's default amount.
        buyMoney.setText(initMoney);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts with the empty-card view; getOilCard swaps it for the card view when the account
        // has a card.
        mLayout.removeAllViews();
        mLayout.addView(addEmpty());
        //充值item
        rvSlect = findViewById(R.id.rv_select);
        // The list is replaced through setNewData once getProduct answers.
        mSelectAdapter = new RechargeSelectAdapter(R.layout.item_flow_rechage, mProductBeans);
        // Products are laid out three per row.
        rvSlect.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvSlect.setAdapter(mSelectAdapter);
        getProduct();
        //周边服务中心
        rvNear.setLayoutManager(new LinearLayoutManager(mContext));
        // Vertical list with dividers drawn in the app_line colour.
        rvNear.addItemDecoration(new LinearItemDecoration(LinearLayoutManager.VERTICAL, 0, 0, getResources().getColor(R.color.app_line), true));   //纵向排列，分割线颜色
        // Starts with no rows; doSearchQuery fills it when the station search returns.
        mNearAdapter = new RechargeNearAdapter(R.layout.item_recharge_near_shop, null);
        rvNear.setAdapter(mNearAdapter);
        doSearchQuery();
    }


    /*****************************************油卡********************************************************************/

    private View addOilView(OilBean.ListBean bean) {
        // Inflated against the parent only for layout params and not attached; the caller adds it
        // to mLayout. The icon and text views are kept in fields so OilCar can update them in
        // place later.
        View view = getLayoutInflater().inflate(R.layout.item_oil_recharge, (ViewGroup) mLayout.getParent(), false);
        ivOil = view.findViewById(R.id.iv_oil);
        AppCompatImageView ivSelectOil = view.findViewById(R.id.iv_select_oil);
        tvOilCarNo = view.findViewById(R.id.tv_oil_carNo);
        tvCarTitle = view.findViewById(R.id.tv_oil_title);
        tvOilCarNo.setText(bean.getCardNo());
        // Type 1 is labelled 中国石化 with the sh icon, any other type 中国石油 with the sy icon; sub
        // cards add the (爱上车副卡) suffix.
        tvCarTitle.setText(bean.getType() == 1 ? (bean.isSub() ? "中国石化(爱上车副卡)" : "中国石化")
                : (bean.isSub() ? "中国石油(爱上车副卡)" : "中国石油"));
        ivOil.setImageResource(bean.getType() == 1 ? R.drawable.ic_base_sh : R.drawable.ic_base_sy);
        // Tapping the selector opens the card list screen with argument 0.
        ivSelectOil.setOnClickListener(v -> OilCardActivity.start(mContext, 0));
        return view;
    }

    private View addEmpty() {
        View view = getLayoutInflater().inflate(R.layout.layout_empty_oil_recharge, (ViewGroup) mLayout.getParent(), false);
        AppCompatTextView tvAddOil = view.findViewById(R.id.tv_add_oil);
        AppCompatTextView tvBuyOil = view.findViewById(R.id.tv_buy_oil);
        // Adding a card needs a login; without one the login screen opens instead.
        tvAddOil.setOnClickListener(v -> {
            if (isLogin) {
                OilBindingActivity.start(mContext, 0);
            } else {
                LoginActivity.start(mContext);
            }
        });
        SpannableStringBuilder builder = new SpannableStringBuilder("享受更多优惠,去领卡>");
        ClickableSpan clkMoreSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (isLogin)
                    OilGetActivity.start(mContext);
                else
                    LoginActivity.start(mContext);
            }
        };
        // Offsets 7 to 11 cover 去领卡> in the 11-character text, so only that part is clickable; the
        // colour span runs from 7 to the end, the same range.
        builder.setSpan(clkMoreSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorBlue)),
                7, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBuyOil.setText(builder);
        // Without a link movement method the ClickableSpan would not receive taps.
        tvBuyOil.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    //油卡
    private void getOilCard() {
        // The request carries only a sign, computed from the still-empty sorted map.
        Map<String, Object> map = new TreeMap<>();
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getOilCard(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OilBean>(this, true) {
                    @Override
                    public void onSuccess(OilBean bean) {
                        mOilBean = new OilBean.ListBean();
                        if (bean.getList() == null || bean.getList().size() <= 0) {
                            mLayout.removeAllViews();
                            mLayout.addView(addEmpty());
                            return;
                        }
                        // Only the first card in the list is used.
                        mOilBean = bean.getList().get(0);
                        mLayout.removeAllViews();
                        mLayout.addView(addOilView(mOilBean));
                        // The card's limit data supplies the recharge flag, the step, the
                        // first-recharge bound and the default amount.
                        isRecharge = bean.getList().get(0).getLimit().isRecharge();
                        isSubCar = bean.getList().get(0).isSub();
                        mSelectAdapter.setSubCar(isSubCar);
                        setRecharge(isRecharge);    //是否允许充值
                        limit = bean.getList().get(0).getLimit().getLimit();
                        rechargeCount = bean.getList().get(0).getCount();
                        // Example: with no recharges yet and a first limit of 200, minus stops at
                        // 200; after one recharge the bound equals the step.
                        firstLimit = rechargeCount == 0 ? bean.getList().get(0).getLimit().getFirstLimit() : limit;
                        // The server's default amount replaces the local "500"; the prices follow
                        // it once the products are in.
                        initMoney = bean.getList().get(0).getLimit().getDefaultDisplay(); // 默认显示申请金额
                        buyMoney.setText(initMoney);
                        // period is null until getProduct succeeds; in that case getProduct's own
                        // getMoney call later uses this new initMoney.
                        if (period != null) {
                            getMoney(initMoney, isSubCar);
                        }
                    }

                });
    }

    /*******************************************产品********************************************************************/
    List<OrderProductBean.ListBean> mProductBeans;

    private void getProduct() {
        // state is put before the sign so the sign is computed from a map that already holds it.
        Map<String, Object> map = new TreeMap<>();
        map.put("state", 1);
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getProduct(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OrderProductBean>(this, true) {
                    @Override
                    public void onSuccess(OrderProductBean bean) {
                        mProductBeans = new ArrayList<>();
                        mProductBeans = bean.getList();
                        mSelectAdapter.setNewData(mProductBeans);
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            // The first product is preselected: its id, period and three rates
                            // become current and the price is computed.
                            productId = bean.getList().get(0).getId();
                            period = bean.getList().get(0).getPeriod();
                            rebate = bean.getList().get(0).getRebate();
                            subRebate = bean.getList().get(0).getSubRebate();
                            subFirstRebate = bean.getList().get(0).getSubFirstRebate();
                            // Period "1" is shown as 即时充 and any other value as N个月, so "3" gives
                            // 3个月.
                            tvRechargePlan.setText((mSelectAdapter.getData().get(0).getPeriod()).equals("1") ? "即时充" : mSelectAdapter.getData().get(0).getPeriod() + "个月");
                            isCouponRecharge = bean.getList().get(0).getPeriod().equals("1");
                            getMoney(initMoney, isSubCar);
                        }
                        // On each tap the same fields as the preselection are copied from the
                        // tapped row, and the price is recomputed with the current amount.
                        mSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
                            productPossion = position;
                            // notifyDataSetChanged rebinds every cell after the highlight index
                            // changes, so the old highlight is redrawn too.
                            mSelectAdapter.setBgPossion(position);
                            productId = mSelectAdapter.getData().get(position).getId();
                            mSelectAdapter.notifyDataSetChanged();
                            tvRechargePlan.setText((mSelectAdapter.getData().get(position).getPeriod()).equals("1") ? "即时充" : mSelectAdapter.getData().get(position).getPeriod() + "个月");
                            period = mSelectAdapter.getData().get(position).getPeriod();
                            rebate = mSelectAdapter.getData().get(position).getRebate();
                            subRebate = mSelectAdapter.getData().get(position).getSubRebate();
                            subFirstRebate = mSelectAdapter.getData().get(position).getSubFirstRebate();
                            isCouponRecharge = mSelectAdapter.getData().get(position).getPeriod().equals("1");
                            getMoney(initMoney, isSubCar);
                        });
                    }
                });
    }

    /************************************************高德地图********************************************************************/


    protected void doSearchQuery() {
        // Empty keyword and city with two category codes, so results come only from the type
        // filter and the bound set below.
        query = new PoiSearch.Query("", "010102|010101", "");// 搜索类型
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        // Centre taken from EventConstant's stored coordinates; it is also used as the navigation
        // start.
        LatLonPoint mPoint = new LatLonPoint(EventConstant.Lat, EventConstant.Lng);
        //搜索回调
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Only code 1000 is handled as a result; any other code is shown raw in a toast.
                if (rCode == 1000) {
                    if (result != null && result.getQuery() != null) {  // 搜索poi的结果
                        // A result whose query is not the current one is dropped with no toast.
                        if (result.getQuery().equals(query)) {  // 是否是同一条
                            poiItems = new ArrayList<>();
                            poiItems = result.getPois(); // 取得第一页的poiitem数据，页数从数字0开始
                            if (poiItems != null && poiItems.size() > 0) {
                                mNearAdapter.setNewData(poiItems);
                                // Set on each non-empty result; a child click in a row opens route
                                // planning to that station.
                                mNearAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                    // Every callback is empty: the navigation page is launched and
                                    // its events are ignored.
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

                                        @Override
                                        public void onStopSpeaking() {

                                        }
                                    };
                                    // Start uses the stored address as its name, the search centre
                                    // as its position, and an empty id.
                                    Poi start = new Poi(EventConstant.address, new LatLng(mPoint.getLatitude(), mPoint.getLongitude()), "");//起点
                                    // End uses the tapped station's snippet, coordinates and POI
                                    // id.
                                    Poi end = new Poi(mNearAdapter.getData().get(position).getSnippet(), new LatLng(mNearAdapter.getData().get(position).getLatLonPoint().getLatitude(), mNearAdapter.getData().get(position).getLatLonPoint().getLongitude()), mNearAdapter.getData().get(position).getPoiId());//终点
                                    // No waypoint is passed, and a driving route is requested.
                                    AmapNaviParams naviParams = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);//路径规划
                                    naviParams.setTheme(AmapNaviTheme.WHITE);
                                    AmapNaviPage.getInstance().showRouteActivity(mContext, naviParams, mINaviInfoCallback);//调起高德地图
                                });
                            } else {
                                ToastUtils.showShortToast(RechargeActivity.this, R.string.no_result);
                            }
                        }
                    } else {
                        ToastUtils.showShortToast(RechargeActivity.this, R.string.no_result);
                    }
                } else {
                    ToastUtils.showShortToast(mContext, rCode + "");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        // Circle of 5000 metres around mPoint, with results sorted by distance.
        poiSearch.setBound(new PoiSearch.SearchBound(mPoint, 5000, true));// 以当前位置为中心的圆形范围
        // The answer arrives later in onPoiSearched.
        poiSearch.searchPOIAsyn();//异步搜索
    }

    /***************************************************计算金额********************************************************************/

    /**
     * @param money    充值金额
     * @param isSubCar 是否有副卡
     */
    final void getMoney(String money, boolean isSubCar) {
        // An empty amount leaves the shown prices as they are.
        if (TextUtils.isEmpty(money)) {
            return;
        }
        //总金额
        String all_money = BigDecimalUtils.mul(money, period, 2);
        //折扣（直充还是多月定额充）
        String _rate = rebate;
        // The parameter, not the field, decides: sub cards use subFirstRebate while rechargeCount
        // is 0 and subRebate after that; other cards use rebate.
        if (isSubCar) {
            _rate = rechargeCount == 0 ? subFirstRebate : subRebate;
        } else {
            _rate = rebate;
        }
        //折扣x总金额=实际支付的钱
        String pay_money = BigDecimalUtils.mul(all_money, BigDecimalUtils.div(_rate, "10", 4), 2);
        payMoney = pay_money;
        //总金额-实际支付=优惠省了多少钱
        String discounts_money = BigDecimalUtils.sub(all_money, pay_money, 2);
        // Both prices are formatted through NumberUtils; the saving is shown as computed.
        tvYjMoney.setText("原价:" + NumberUtils.getMoneyType(all_money));
        tvPayMoney.setText(NumberUtils.getMoneyType(payMoney));
        tvDiscountsMoney.setText("(省" + discounts_money + "元)");
    }

    /**
     * 点击
     *
     * @param view
     */
    @OnClick({R.id.btn_add, R.id.btn_sub, R.id.tv_create_order, R.id.rl_recharge_plan, R.id.tv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // There is no upper bound: 500 with step 100 becomes 600, at scale 0.
                initMoney = BigDecimalUtils.add(initMoney, limit, 0);
                buyMoney.setText(initMoney);
                getMoney(initMoney, isSubCar);
                break;
            case R.id.btn_sub:
                // The lower bound is firstLimit: a step that would go below it is not taken.
                if (BigDecimalUtils.compareTo(BigDecimalUtils.sub(initMoney, limit, 0), firstLimit) < 0) {
                    return;
                }
                // Example with 500, step 100 and bound 100: the amount becomes 400; at 200 it
                // becomes exactly 100, which is allowed; at 100 the step would give 0 and is
                // refused.
                initMoney = BigDecimalUtils.sub(initMoney, limit, 0);
                buyMoney.setText(initMoney);
                getMoney(initMoney, isSubCar);
                break;
            case R.id.rl_recharge_plan:
                showPopListView();
                break;
            case R.id.tv_create_order:
                // Login is checked again from the stored Mobile entry rather than from isLogin.
                if (!SPUtil.contains(mContext, "Mobile")) {
                    LoginActivity.start(mContext);
                    return;
                }
                // Empty until at least one price has been computed.
                if (TextUtils.isEmpty(payMoney)) {
                    return;
                }
                // When the account has no card, getOilCard leaves mOilBean as an empty bean, and
                // before any card answer it is null; either way this check shows the toast.
                if (mOilBean == null || TextUtils.isEmpty(mOilBean.getCardNo())) {
                    ToastUtils.showShortToast(mContext, "请先添加可用油卡");
                    return;
                }
                break;
            case R.id.tv_tip:
                // Instant products (period "1") open the recharge tip, the others open the coupon
                // tip.
                if (isCouponRecharge) {
                    BaseTipActivity.start(mContext, getResources().getString(R.string.tip_oil_recharge),
                            getResources().getString(R.string.content_oil_recharge));
                } else {
                    BaseTipActivity.start(mContext, getResources().getString(R.string.tip_oil_coupon),
                            getResources().getString(R.string.content_oil_coupon));
                }
                break;
        }
    }

    private void showPopListView() {
        // Inflated without a parent; the popup supplies the window.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_oil_recharge, null);
        // Width is three quarters of the screen with the division done first, e.g. 1080 gives 270
        // × 3 = 810; the popup is centred on llAdd's window, offset by 20 and 20.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ScreenUtil.getScreenWidth(mContext) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true) //设置背景是否变暗
                .setBgDarkAlpha(0.7f)//暗的程度
                .create()//创建PopWindow
                .showAtLocation(llAdd, Gravity.CENTER, 20, 20);
        // The list is filled after the popup is shown, from a request started here.
        handleListView(contentView);
    }

    private void handleListView(View view) {
        RecyclerView mRvPopList = view.findViewById(R.id.recyclerview);
        AppCompatTextView tvPopTitle = view.findViewById(R.id.pop_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRvPopList.setLayoutManager(layoutManager);
        // A new adapter for each opening, empty until the plan request answers.
        mListBeans = new ArrayList<>();
        mOilPlanAdapter = new OilPlanAdapter(R.layout.item_pop_recharge, mListBeans);
        mRvPopList.setAdapter(mOilPlanAdapter);
        Map<String, Object> map = new TreeMap<>();
        // The plan is requested for the selected product and the current amount, so it follows the
        // latest product tap and button steps.
        map.put("productId", productId);
        map.put("amount", initMoney);
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getOilPlan(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OilPlanBean>(mContext, false) {
                    @Override
                    public void onSuccess(OilPlanBean bean) {
                        // The title comes from the first plan entry, if any. A maxPeriod of 1 is
                        // shown as 即时充.
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            // The title comes from the first entry's maxPeriod: 1 gives 充值计划-即时充,
                            // 6 gives 充值计划-6个月.
                            tvPopTitle.setText(bean.getList().get(0).getMaxPeriod() == 1 ? "充值计划-即时充" : "充值计划-" + bean.getList().get(0).getMaxPeriod() + "个月");
                        }
                        mListBeans = bean.getList();
                        mOilPlanAdapter.setNewData(mListBeans);

                    }
                });
    }

    // 是否可充值油卡
    private void setRecharge(boolean isRecharge) {
        // When recharge is not allowed the button stops taking clicks, turns to the grid colour,
        // and reads 中石油暂停充值.
        tvCreateOrder.setClickable(isRecharge);
        tvCreateOrder.setBackgroundResource(isRecharge ? R.drawable.shape_bg_mine : R.color.colorGrid);
        tvCreateOrder.setText(isRecharge ? "立即充值" : "中石油暂停充值");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(EventBean bean) {
        // Code 1 reloads the card list; other codes only refresh the login flag.
        if (bean.getCode() == 1) {
            getOilCard();
        }
        // Picks up a login made while this screen was open, so the add-card and get-card links
        // stop opening the login screen.
        if (SPUtil.contains(mContext, "Mobile")) {
            isLogin = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OilCar(OilBean.ListBean mOilBean) {
        // Mirrors getOilCard's success path for a card delivered as an event, but updates the
        // existing card view in place and always recomputes the price.
        this.mOilBean = new OilBean.ListBean();
        this.mOilBean = mOilBean;
        tvOilCarNo.setText(mOilBean.getCardNo());
        tvCarTitle.setText(mOilBean.getType() == 1 ? (mOilBean.isSub() ? "中国石化(爱上车副卡)" : "中国石化")
                : (mOilBean.isSub() ? "中国石油(爱上车副卡)" : "中国石油"));
        ivOil.setImageResource(mOilBean.getType() == 1 ? R.drawable.ic_base_sh : R.drawable.ic_base_sy);
        isRecharge = mOilBean.getLimit().isRecharge();
        isSubCar = mOilBean.isSub();
        setRecharge(isRecharge);
        limit = mOilBean.getLimit().getLimit();
        rechargeCount = mOilBean.getCount();
        mSelectAdapter.setSubCar(isSubCar);
        // Rebinds the product cells so they reflect the new sub-card flag.
        mSelectAdapter.notifyDataSetChanged();
        firstLimit = rechargeCount == 0 ? mOilBean.getLimit().getFirstLimit() : limit;
        initMoney = mOilBean.getLimit().getDefaultDisplay(); // 默认显示申请金额
        buyMoney.setText(initMoney);
        getMoney(initMoney, isSubCar);
    }

    /*****************************************************返回****************************************************************/

    @Override
    protected void onStart() {
        super.onStart();
        // The guard stops a second registration when onStart runs again; since unregistering
        // happens only in onDestroy, events are also received while the screen is stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
