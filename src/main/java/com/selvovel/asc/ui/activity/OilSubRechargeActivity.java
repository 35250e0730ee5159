/*
 * Sells recharges for the user's card flagged as sub: it loads that card, the recharge products
 * and the available red packets, prices the chosen amount, and hands an OilOrderBean to the order
 * screen. initView starts the card and red packet requests when a "Mobile" key is stored, and
 * initData builds the lists, loads products, wires the two tabs and starts a nearby station
 * search. getProduct splits products into period "1" and the rest, and selectProduct picks the
 * first product of the current tab and calls getMoney. Prices use the shared fields initMoney,
 * period, subRebate/subFirstRebate and isFirstRechagre; payMoney, redPacketId and redMoney are
 * later read by the order button. Network callbacks can arrive in any order, so each reprices only
 * once period has been set by a product.
 */
package com.selvovel.asc.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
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
import com.selvovel.asc.mvp.model.bean.OilSubcardBean;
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

/**
 * Screen for recharging the sub card, with a one-off tab and a combo tab; bus events refresh it
 * and deliver a chosen red packet.
 */
public class OilSubRechargeActivity extends BaseActivity {

    @BindView(R.id.btn_add)
    AppCompatImageView btnAdd;
    @BindView(R.id.btn_sub)
    AppCompatImageView btnSub;
    @BindView(R.id.tv_buy_sub_add_number)
    AppCompatTextView buyMoney;
    @BindView(R.id.tv_create_order)
    AppCompatTextView tvCreateOrder;
    @BindView(R.id.check_oil_one)
    RadioButton checkOilOne;
    @BindView(R.id.check_oil_more)
    RadioButton checkOilMore;
    @BindView(R.id.ll_oil)
    LinearLayout mLayout;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.rl_recharge_bound)
    RelativeLayout rlRechargeBound;
    @BindView(R.id.tv_recharge_bound)
    AppCompatTextView tvRechargeBound;
    @BindView(R.id.tv_all_money)
    AppCompatTextView tvAllMoney;
    @BindView(R.id.tv_discounts_money)
    AppCompatTextView tvDiscountsMoney;
    @BindView(R.id.tv_pay_money)
    AppCompatTextView tvPayMoney;
    @BindView(R.id.rl_recharge_plan)
    RelativeLayout rlRechargePlan;
    @BindView(R.id.rv_near)
    RecyclerView rvNear;
    @BindView(R.id.cl_ex)
    ConstraintLayout clEx;
    @BindView(R.id.tv_tip)
    AppCompatTextView tvTip;
    @BindView(R.id.tv_yj_money)
    AppCompatTextView tvYjMoney;
    @BindView(R.id.tv_recharge_plan)
    AppCompatTextView tvRechargePlan;
    @BindView(R.id.tv_exno)
    AppCompatTextView tvExno;

    @BindView(R.id.tv_ex_status)
    AppCompatTextView tvExStatus;
    @BindView(R.id.tv_copy_exno)
    AppCompatTextView tvCopyExno;

    /**
     * Copied from the card's count in getOilCard.
     */
    private int rechargeCount = 0;
    private boolean isRecharge;
    /**
     * Buy count of the first product in the current tab; 0 selects subFirstRebate for pricing,
     * firstLimit from the card's first limit, and hides the tag and help views on the card.
     */
    private int isFirstRechagre;

    /**
     * 开通了副卡
     */
    private boolean isSubCar;
    /**
     * Index in the current tab's list used when the order is built; reset to 0 whenever a tab is
     * loaded.
     */
    private int productPossion = 0;
    private List<OrderProductBean.ListBean> mProductBeans;
    private AppCompatTextView tvCarNo;
    private AppCompatTextView tvHelp;
    private AppCompatTextView tvExplain;
    private AppCompatTextView tvCarTitle;
    private AppCompatImageView ivOil;
    private RechargeSelectAdapter mSelectAdapter;
    /**
     * Lowest amount the minus button may reach; replaced when the card arrives.
     */
    private String firstLimit = "500";
    /**
     * Step added or removed by the plus and minus buttons.
     */
    private String limit = "500";
    /**
     * Amount per period currently shown; every price is derived from it.
     */
    private String initMoney = "1000";
    private String period;
    private RecyclerView rvSlect;
    private List<BonusBean.ListBean> allBonus;
    /**
     * -1 means no red packet applied; the order carries this id as is.
     */
    private int redPacketId = -1;
    private String redMoney;
    private String discountMoney;
    /**
     * 0 for the one-off tab, 1 for the combo tab.
     */
    private int isCombo = 0;
    private boolean isLogin;
    private int productId;
    RechargeNearAdapter mNearAdapter;
    private String subRebate;
    private String subFirstRebate;
    private OilBean.ListBean mOilBean;
    private String payMoney;
    private TitleBarView mTitleBarView;

    /**
     * Opens this screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, OilSubRechargeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public TitleBarView getTitleBarView() {
        // initToolBar configures mTitleBarView, so this lookup has to run before it.
        mTitleBarView = findViewById(R.id.toolbar);
        return mTitleBarView;
    }

    @Override
    protected void initToolBar() {
        // The right action opens the UnicornManager session for a logged-in user and the login
        // screen otherwise.
        mTitleBarView.setTitleMainText("副卡充值")
                .setRightTextDrawable(R.mipmap.ic_kefu_right)
                .setOnRightTextClickListener(view -> {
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
    protected int getLayoutId() {
        return R.layout.activity_oil_recharge;
    }

    @Override
    protected void initView() {
        // Registers once, so a repeated initView does not register a second subscriber; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Login is judged only by the stored "Mobile" key; isLogin is never reset to false here.
        if (SPUtil.contains(mContext, "Mobile")) {
            isLogin = true;
        }
        if (isLogin) {
            getOilCard();
            getBounds();
        }

        buyMoney.setText(initMoney);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Shows the empty placeholder until getOilCard finds a sub card and replaces it.
        mLayout.removeAllViews();
        mLayout.addView(addEmpty());

        rvSlect = findViewById(R.id.rv_select);
        rvSlect.setLayoutManager(new LinearLayoutManager(mContext));
        mSelectAdapter = new RechargeSelectAdapter(R.layout.item_flow_rechage, null);
        rvSlect.setAdapter(mSelectAdapter);

        getProduct();
        // The listeners are attached after checkOilOne is checked, so that first check does not
        // call selectProduct; getProduct's callback selects instead.
        setSelectCombo();

        rvNear.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a divider of 1 in the line colour between nearby stations.
        rvNear.addItemDecoration(new LinearItemDecoration(
                1, 0, 0,
                getResources().getColor(R.color.app_line), true));
        mNearAdapter = new RechargeNearAdapter(R.layout.item_recharge_near_shop, null);
        rvNear.setAdapter(mNearAdapter);
        doSearchQuery();

    }

    /**
     * Builds the card view and keeps its widgets in fields. isFirstRechagre at this point holds
     * whatever the last product selection set, or 0 if none has run.
     */
    private View addOilView(OilBean.ListBean bean) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated against the parent for layout params but not attached; the caller adds it to
        // mLayout.
        View view = inflater.inflate(R.layout.layout_lm_oilcard, (ViewGroup) mLayout.getParent(), false);
        tvCarTitle = view.findViewById(R.id.tv_oil_name);
        tvCarNo = view.findViewById(R.id.tv_carNo);
        ivOil = view.findViewById(R.id.iv_tag);
        tvHelp = view.findViewById(R.id.tv_help);
        tvExplain = view.findViewById(R.id.tv_explain);

        tvCarNo.setText(bean.getCardNo());
        tvHelp.setOnClickListener(v -> {
            BaseTipActivity.start(mContext, "副卡激活说明",
                    getResources().getString(R.string.txt_oil_jh));
        });
        tvExplain.setOnClickListener(v -> {
            BaseTipActivity.start(mContext, "优驾副卡说明",
                    getResources().getString(R.string.txt_sub_oil_tip));
        });
        // Type 1 gets the first title; every other type gets the second.
        tvCarTitle.setText(bean.getType() == 1 ? "中国石化" : "中国石油");
        ivOil.setVisibility(isFirstRechagre == 0 ? View.GONE : View.VISIBLE);
        tvHelp.setVisibility(isFirstRechagre == 0 ? View.GONE : View.VISIBLE);
        return view;

    }

    /**
     * Placeholder whose button opens card binding with argument 1 when logged in, or login
     * otherwise.
     */
    private View addEmpty() {
        View view = getLayoutInflater().inflate(R.layout.layout_empty_oil_recharge, (ViewGroup) mLayout.getParent(), false);
        AppCompatTextView mTextView = view.findViewById(R.id.tv_add_oil);
        mTextView.setOnClickListener(v -> {
            if (isLogin) {
                OilBindingActivity.start(mContext, 1);
            } else {
                LoginActivity.start(mContext);
            }
        });
        return view;
    }

    /**
     * 油卡列表
     */
    private void getOilCard() {
        // The map holds no parameters besides the sign.
        Map<String, Object> mTreeMap = new TreeMap<>();
        mTreeMap.put("sign", SignUtil.getSignMap(mTreeMap));
        HttpRetrofit.getInstance().mApiService.getOilCard(mTreeMap)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OilBean>(this, true) {
                    @Override
                    public void onSuccess(OilBean entry) {
                        //有油卡   设置页面
                        for (OilBean.ListBean bean : entry.getList()) {
                            // Keeps the last card flagged as sub; if none is flagged, mOilBean
                            // keeps its earlier value, which is null on the first load.
                            if (bean.isSub()) {
                                mOilBean = new OilBean.ListBean();
                                mOilBean = bean;
                            }
                        }
                        if (mOilBean != null) {
                            mLayout.removeAllViews();
                            mLayout.addView(addOilView(mOilBean));
                            // The card's limit decides whether the order button is enabled,
                            // through setRecharge.
                            isRecharge = mOilBean.getLimit().isRecharge();
                            isSubCar = mOilBean.isSub();
                            mSelectAdapter.setSubCar(isSubCar);
                            setRecharge(isRecharge);
                            // The card's limit also becomes the plus/minus step.
                            limit = mOilBean.getLimit().getLimit();
                            rechargeCount = mOilBean.getCount();
                            mSelectAdapter.notifyDataSetChanged();
                            // For a first recharge the minus floor is the card's first limit;
                            // otherwise the floor equals the step.
                            firstLimit = isFirstRechagre == 0 ? mOilBean.getLimit().getFirstLimit() : limit;
                            // The server default replaces the initial 1000; the totals follow it
                            // once the products are in.
                            initMoney = mOilBean.getLimit().getDefaultDisplay();
                            buyMoney.setText(initMoney);
                            // period is only set once a product has been selected; until then
                            // getProduct's callback does the pricing with the new initMoney.
                            if (period != null) {
                                getMoney(initMoney, isSubCar);
                            }

                        } else {
                            //没油卡 判断物流信息
                            mLayout.removeAllViews();
                            mLayout.addView(addEmpty());
                            // Without a sub card, the delivery state of the requested card is
                            // shown instead.
                            getExNo();
                        }
                    }
                });
    }

    /**
     * The two buttons keep each other exclusive by unchecking the other, and each check reloads
     * its tab through selectProduct.
     */
    private void setSelectCombo() {
        checkOilOne.setChecked(true);
        checkOilOne.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkOilMore.setChecked(false);
                isCombo = 0;
                selectProduct(isCombo);
            }
        });
        checkOilMore.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkOilOne.setChecked(false);
                isCombo = 1;
                selectProduct(isCombo);
            }
        });
    }

    /**
     * 获取物流信息
     */
    private void getExNo() {
        Map<String, Object> mTreeMap = new TreeMap<>();
        mTreeMap.put("sign", SignUtil.getSignMap(mTreeMap));
        HttpRetrofit.getInstance().mApiService.getOilSubCard(mTreeMap)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OilSubcardBean>(mContext, true) {
                    @Override
                    public void onSuccess(OilSubcardBean entry) {
                        // Only the first entry is inspected; states other than 1, 2 and -1 leave
                        // the delivery panel unchanged.
                        if (entry.getList() != null && entry.getList().size() > 0) {
                            if (entry.getList().get(0).getState() == 1) {
                                //待发货
                                clEx.setVisibility(View.VISIBLE);
                                tvExno.setText("暂无物流信息,请耐心等待");
                                tvExStatus.setText("待发货");
                                // The copy button is hidden when there is no number to copy; state
                                // 2 leaves its visibility unchanged.
                                tvCopyExno.setVisibility(View.GONE);


                            } else if (entry.getList().get(0).getState() == 2) {
                                //已发货
                                clEx.setVisibility(View.VISIBLE);
                                tvExno.setText("物流单号:" + entry.getList().get(0).getExpressNo());
                                tvExStatus.setText("已发货");
                            } else if (entry.getList().get(0).getState() == -1) {
                                //拒绝
                                clEx.setVisibility(View.VISIBLE);
                                tvExno.setText("您的副卡申领已被拒绝");
                                tvExStatus.setText("查看");
                                tvExStatus.setTextColor(getResources().getColor(R.color.colorBlue));
                                tvCopyExno.setVisibility(View.GONE);
                                // In the refused state the status text becomes a link to the sub
                                // card application screen.
                                tvExStatus.setOnClickListener(v -> {
                                    OilSubcardActivity.start(mContext);
                                });
                            }
                        } else {
                            clEx.setVisibility(View.GONE);

                        }

                    }
                });

    }

    /**
     * 尾部添加额度信息
     */
    private View addFootView(int day, String money, String amount, long time) {
        // Footer showing a product's limit days, limit money and sum amount under the one-off
        // list.
        View view = getLayoutInflater().inflate(R.layout.item_foot_oil_limit, (ViewGroup) rvSlect.getParent(), false);
        AppCompatTextView tvDayNum = view.findViewById(R.id.tv_day_num);
        AppCompatTextView tvMoney = view.findViewById(R.id.tv_money);
        AppCompatTextView tvAmount = view.findViewById(R.id.tv_amount);
        AppCompatTextView tvTime = view.findViewById(R.id.tv_time);

        tvDayNum.setText(day + "");
        tvAmount.setText(amount);
        tvMoney.setText(money);
        // A time of 0 means no reset date, so that line is hidden.
        if (time == 0) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("额度重置日期:" + DateUtil.getYMD(time));
        }
        return view;
    }

    /**
     * 充值套餐
     */
    private void getProduct() {
        Map<String, Object> mTreeMap = new TreeMap<>();
        mTreeMap.put("state", 1);
        mTreeMap.put("type", 2);
        // The sign is computed from the map after state and type are in it, then added to the same
        // map.
        mTreeMap.put("sign", SignUtil.getSignMap(mTreeMap));
        HttpRetrofit.getInstance().mApiService.getProduct(mTreeMap)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OrderProductBean>(this, true) {
                    @Override
                    public void onSuccess(OrderProductBean entry) {
                        mProductBeans = new ArrayList<>();
                        mProductBeans = entry.getList();
                        // Streams need API 24; older devices use the loop, which splits the
                        // products the same way: period "1" to oneProduct, everything else to
                        // moreProduct.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Stream<OrderProductBean.ListBean> oneStream = mProductBeans.stream().filter(f -> "1".equals(f.getPeriod()));
                            oneProduct = oneStream.collect(Collectors.toList());

                        } else {
                            oneProduct = new ArrayList<>();
                            for (int i = 0; i < mProductBeans.size(); i++) {
                                if (mProductBeans.get(i).getPeriod().equals("1")) {
                                    oneProduct.add(mProductBeans.get(i));
                                }
                            }

                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Stream<OrderProductBean.ListBean> moreStream = mProductBeans.stream().filter(f -> !"1".equals(f.getPeriod()));
                            moreProduct = moreStream.collect(Collectors.toList());
                        } else {
                            moreProduct = new ArrayList<>();
                            for (int i = 0; i < mProductBeans.size(); i++) {
                                if (!mProductBeans.get(i).getPeriod().equals("1")) {
                                    moreProduct.add(mProductBeans.get(i));
                                }
                            }
                        }
                        // Applies the split to the tab currently chosen, which also picks its
                        // first product and reprices.
                        selectProduct(isCombo);
                    }
                });
    }

    /**
     * One-off products (period "1") and combo products; both start empty so selectProduct can run
     * before getProduct returns.
     */
    List<OrderProductBean.ListBean> oneProduct = new ArrayList<>();
    List<OrderProductBean.ListBean> moreProduct = new ArrayList<>();

    /**
     * Loads one tab into the shared adapter, selects its first product by default and re-registers
     * the click handler, which selects the tapped product and reprices.
     */
    private void selectProduct(int isCombo) {
        if (isCombo == 0) {
            this.isCombo = 0;
            // Switching to the one-off tab clears any applied red packet; getMoney hides the
            // packet row there.
            redPacketId = -1;
            redMoney = "0.00";
            rvSlect.setLayoutManager(new LinearLayoutManager(mContext));
            mSelectAdapter.setNewData(oneProduct);
            mSelectAdapter.removeAllFooterView();
            // The footer is built from the first product only, and only when its limit amount is
            // not the string "0".
            if (mSelectAdapter.getData().size() > 0
                    && !(mSelectAdapter.getData().get(0).getLimitAmount().equals("0"))) {
                mSelectAdapter.addFooterView(addFootView(
                        mSelectAdapter.getData().get(0).getLimitDays(),
                        mSelectAdapter.getData().get(0).getLimitAmount(),
                        mSelectAdapter.getData().get(0).getSumAmount(),
                        mSelectAdapter.getData().get(0).getNextTime()));
            }
        } else {
            //套餐
            this.isCombo = 1;
            // Combos are laid out three per row and never get a footer.
            rvSlect.setLayoutManager(new GridLayoutManager(mContext, 3));
            mSelectAdapter.setNewData(moreProduct);
            mSelectAdapter.removeAllFooterView();

        }

        // An empty tab leaves the previous product fields and prices in place.
        if (mSelectAdapter.getData().size() > 0) {

            productPossion = 0;
            isFirstRechagre = mSelectAdapter.getData().get(0).getBuyCount();
            productId = mSelectAdapter.getData().get(0).getId();
            period = mSelectAdapter.getData().get(0).getPeriod();
            subRebate = mSelectAdapter.getData().get(0).getRebate();
            subFirstRebate = mSelectAdapter.getData().get(0).getFirstRebate();
            // Period "1" is labelled as instant recharge; any other period as that many months.
            tvRechargePlan.setText(mSelectAdapter.getData().get(0).getPeriod().equals("1") ? "即时充" :
                    mSelectAdapter.getData().get(0).getPeriod() + "个月");
            // Decides which explanation tv_tip opens.
            isCouponRecharge = mSelectAdapter.getData().get(0).getPeriod().equals("1");
            getMoney(initMoney, isSubCar);
        }


        mSelectAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The adapter's background position follows the tapped item, and the order uses the
            // same index.
            productPossion = position;
            mSelectAdapter.setBgPossion(productPossion);
            isFirstRechagre = mSelectAdapter.getData().get(0).getBuyCount();
            productId = mSelectAdapter.getData().get(position).getId();
            mSelectAdapter.notifyDataSetChanged();
            tvRechargePlan.setText(mSelectAdapter.getData().get(position).getPeriod().equals("1") ? "即时充" :
                    mSelectAdapter.getData().get(position).getPeriod() + "个月");
            period = mSelectAdapter.getData().get(position).getPeriod();
            subRebate = mSelectAdapter.getData().get(position).getRebate();
            subFirstRebate = mSelectAdapter.getData().get(position).getFirstRebate();
            isCouponRecharge = mSelectAdapter.getData().get(position).getPeriod().equals("1");
            getMoney(initMoney, isSubCar);


        });
    }

    /**
     * 选择红包
     *
     * @param listBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gerRedpacket(BonusBean.ListBean listBean) {
        redPacketId = listBean.getId();
        if (redPacketId != -1) {
            redMoney = listBean.getAmount();

            tvRechargeBound.setText("-" + NumberUtils.getMoneyType(redMoney));
            String allMoney = BigDecimalUtils.mul(initMoney, period, 2);

            discountMoney = BigDecimalUtils.mul(allMoney, BigDecimalUtils.div(
                    isFirstRechagre == 0 ? subFirstRebate : subRebate, "10", 4), 2);
            payMoney = BigDecimalUtils.sub(discountMoney, redMoney, 2);
            String discounts = BigDecimalUtils.sub(allMoney, payMoney, 2);
            tvPayMoney.setText(NumberUtils.getMoneyType(payMoney));
            tvDiscountsMoney.setText("(省" + discounts + "元)");
        } else {
            // No packet: pay equals the rebated total, so the saving is only the rebate.
            redMoney = "0.00";
            tvRechargeBound.setText("未选择红包");
            String allMoney = BigDecimalUtils.mul(initMoney, period, 2);
            discountMoney = BigDecimalUtils.mul(allMoney, BigDecimalUtils.div(
                    isFirstRechagre == 0 ? subFirstRebate : subRebate, "10", 4), 2);
            payMoney = BigDecimalUtils.sub(discountMoney, redMoney, 2);
            String discounts = BigDecimalUtils.sub(allMoney, payMoney, 2);
            tvPayMoney.setText(NumberUtils.getMoneyType(payMoney));
            tvDiscountsMoney.setText("(省" + discounts + "元)");
        }
    }

    /**
     * 可用红包
     */
    private void getBounds() {
        Map<String, Object> mTreeMap = new TreeMap<>();
        // Requests red packets with state 0 and businessType 1.
        mTreeMap.put("state", 0);
        mTreeMap.put("businessType", 1);
        mTreeMap.put("sign", SignUtil.getSignMap(mTreeMap));
        HttpRetrofit.getInstance().mApiService.getBouns(mTreeMap)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BonusBean>(mContext, true) {
                    @Override
                    public void onSuccess(BonusBean entry) {
                        if (entry.getList() != null) {
                            allBonus = new ArrayList<>();
                            allBonus.clear();
                            // The list from the response replaces any earlier one; a null list
                            // keeps the old one.
                            allBonus = entry.getList();
                            // The products may have been priced before the packets arrived.
                            if (period != null) {
                                getMoney(initMoney, isSubCar);
                            }

                        }
                    }
                });

    }

    PoiSearch.Query query;
    List<PoiItem> poiItems;

    /**
     * Searches POIs of the two given type codes near the stored location (EventConstant.Lat/Lng),
     * first page of at most 10, and fills the nearby list.
     */
    protected void doSearchQuery() {
        //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query = new PoiSearch.Query("", "010102|010101", "");
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);
        LatLonPoint latLonPoint = new LatLonPoint(EventConstant.Lat, EventConstant.Lng);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // The code treats 1000 as success; any other code is shown as a raw number in a
                // toast.
                if (rCode == 1000) {
                    if (poiResult == null || poiResult.getQuery() == null) {
                        ToastUtils.showShortToast(OilSubRechargeActivity.this, R.string.no_result);
                        return;
                    }
                    // Results whose query is not the current query object are ignored.
                    if (poiResult.getQuery().equals(query)) {
                        poiItems = new ArrayList<>();
                        poiItems = poiResult.getPois();
                        if (poiItems != null && poiItems.size() > 0) {
                            mNearAdapter.setNewData(poiItems);
                            // Tapping a station's child view opens route planning from the stored
                            // address to that POI; the callback's methods do nothing.
                            mNearAdapter.setOnItemChildClickListener((adapter, view, position) -> {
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
                                // The start point has an empty POI id; the end uses the station's
                                // snippet as name and its POI id.
                                Poi start = new Poi(EventConstant.address, new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), "");
                                Poi end = new Poi(mNearAdapter.getData().get(position).getSnippet(), new LatLng(mNearAdapter.getData().get(position).getLatLonPoint().getLatitude(),
                                        mNearAdapter.getData().get(position).getLatLonPoint().getLongitude()), mNearAdapter.getData().get(position).getPoiId());
                                // Driving route with no waypoints, white theme.
                                AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);
                                params.setTheme(AmapNaviTheme.WHITE);
                                AmapNaviPage.getInstance().showRouteActivity(mContext, params, mINaviInfoCallback);
                            });
                        } else {
                            ToastUtils.showShortToast(OilSubRechargeActivity.this, R.string.no_result);
                        }
                    }
                } else {
                    ToastUtils.showShortToast(mContext, rCode + "");
                }


            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // Limits the search to a radius of 5000 around the stored point before the asynchronous
        // search starts.
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000, true));
        poiSearch.searchPOIAsyn();


    }

    INaviInfoCallback mINaviInfoCallback;

    /**
     * 计算原价、优惠金额和实付金额，并自动选用可用红包
     *
     * @param money
     */
    private void getMoney(String money, boolean isSubCar) {
        // Nothing is priced for an empty amount, and the labels keep their previous values.
        if (TextUtils.isEmpty(money)) return;

        String allMoney = BigDecimalUtils.mul(money, period, 2);
        // A buy count of 0 uses the first-recharge rebate; the rebate ratio is kept to 4 decimals,
        // money to 2.
        discountMoney = BigDecimalUtils.mul(allMoney, BigDecimalUtils.div(isFirstRechagre == 0 ? subFirstRebate : subRebate, "10", 4), 2);
        String discounts = BigDecimalUtils.sub(allMoney, discountMoney, 2);
        payMoney = discountMoney;
        tvYjMoney.setText("原价:" + NumberUtils.getMoneyType(allMoney));
        // In combo mode a red packet found below replaces these pay labels.
        tvPayMoney.setText(NumberUtils.getMoneyType(payMoney));
        tvDiscountsMoney.setText("(省" + discounts + "元)");

        // The packet row is shown only to a logged-in user on the combo tab.
        if (!isLogin || checkOilOne.isChecked()) {
            rlRechargeBound.setVisibility(View.GONE);
        } else {
            rlRechargeBound.setVisibility(View.VISIBLE);

        }
        if (isLogin && !checkOilOne.isChecked()) {
            // The first call without a loaded list only starts the request and returns; its answer
            // reprices.
            if (allBonus == null) {
                getBounds();
                return;
            }
            if (allBonus.size() > 0) {
                List<BonusBean.ListBean> usableBonus = new ArrayList<>();
                //筛选红包
                for (BonusBean.ListBean bonus : allBonus) {
                    // A packet is usable when the rebated price reaches its pay amount; a packet
                    // needing 3000 is dropped for 2850.00.
                    if (BigDecimalUtils.compareTo(payMoney, bonus.getPayAmount()) >= 0) {
                        usableBonus.add(bonus);
                    }
                }

                // Largest amount first; equal amounts put the earlier end time first. With packets
                // of 50 (ends later), 100 and 50 (ends sooner), the 100 wins, then the sooner 50.
                Collections.sort(usableBonus, (t1, t2) -> {

                    if (BigDecimalUtils.compareTo(t2.getAmount(), t1.getAmount()) == 0) {

                        return Long.compare(t1.getEndTime(), t2.getEndTime());

                    }
                    return BigDecimalUtils.compareTo(t2.getAmount(), t1.getAmount());
                });

                if (usableBonus.size() > 0) {
                    redPacketId = usableBonus.get(0).getId();
                    redMoney = usableBonus.get(0).getAmount();
                    tvRechargeBound.setText("-" + NumberUtils.getMoneyType(redMoney));
                    // Example: 2850.00 with a 100 packet pays 2750.00, so the total saving shown
                    // is 3000.00 − 2750.00 = 250.00.
                    payMoney = BigDecimalUtils.sub(payMoney, redMoney, 2);
                    tvPayMoney.setText(NumberUtils.getMoneyType(payMoney));
                    String yhjeString = BigDecimalUtils.sub(allMoney, payMoney, 2);
                    tvDiscountsMoney.setText("(省" + yhjeString + "元)");

                } else {
                    redPacketId = -1;
                    redMoney = "0.00";
                    tvRechargeBound.setText("暂无可用红包");
                    tvPayMoney.setText(NumberUtils.getMoneyType(payMoney));
                    tvDiscountsMoney.setText("(省" + discounts + "元)");

                }

            } else {
                // An empty packet list clears the applied packet but keeps the pay labels set
                // above.
                redPacketId = -1;
                redMoney = "0.00";
                tvRechargeBound.setText("暂无可用红包");
            }

        }
    }

    private boolean isCouponRecharge;


    @OnClick({R.id.btn_add, R.id.btn_sub, R.id.rl_recharge_plan, R.id.tv_copy_exno, R.id.tv_create_order, R.id.tv_recharge_bound, R.id.tv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Adds one step with scale 0, e.g. 1000 + 500 = 1500, then reprices.
                initMoney = BigDecimalUtils.add(initMoney, limit, 0);
                buyMoney.setText(initMoney);
                getMoney(initMoney, isSubCar);
                break;
            case R.id.btn_sub:
                // Minus never goes below firstLimit. With firstLimit "500" and step 500, 1000 goes
                // to 500 and then stops.
                if (BigDecimalUtils.compareTo(BigDecimalUtils.sub(initMoney, limit, 0), firstLimit) < 0) return;
                initMoney = BigDecimalUtils.sub(initMoney, limit, 0);
                buyMoney.setText(initMoney);
                getMoney(initMoney, isSubCar);
                break;
            case R.id.rl_recharge_plan:
                // Opens the recharge plan screen for the selected product and current amount.
                RechargePlanActivity.start(mContext, productId, initMoney);
                break;
            case R.id.tv_copy_exno:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", tvExno.getText().toString()));
                ToastUtils.showShortToast(mContext, "复制成功");

                break;
            case R.id.tv_create_order:
                // Login is checked against the stored key rather than isLogin.
                if (!SPUtil.contains(mContext, "Mobile")) {
                    LoginActivity.start(mContext);
                    return;
                }
                // A tab without products has nothing to order.
                if (TextUtils.isEmpty(payMoney) || mSelectAdapter.getData().isEmpty()) {
                    return;
                }
                // Without a sub card there is no card id or number to order against.
                if (mOilBean == null) {
                    ToastUtils.showShortToast(mContext, "请先添加可用油卡");
                    return;

                }
                OilOrderBean bean = new OilOrderBean();
                bean.setCarID(mOilBean.getId());
                bean.setInitMoney(initMoney);
                bean.setBuyMoney(payMoney);
                // The product comes from productPossion in the tab shown, so it matches the
                // highlighted item.
                bean.setProductId(mSelectAdapter.getData().get(productPossion).getId());
                bean.setName(mSelectAdapter.getData().get(productPossion).getName());
                bean.setCarNum(mOilBean.getCardNo());
                // Passes the applied packet, or id -1 with "0.00", as set by the last pricing.
                bean.setBounsID(redPacketId);
                bean.setBounsMoney(redMoney);
                OilOrderActivity.start(mContext, bean);
                break;
            case R.id.tv_recharge_bound:
                if (!isLogin) {
                    LoginActivity.start(mContext);
                    break;
                }
                // Opens the packet list with the rebated amount and current packet id; a selection
                // returns through gerRedpacket.
                MineBounsActivity.start(mContext, 2, discountMoney, 1, redPacketId);
                break;
            case R.id.tv_tip:
                // Instant recharge and combos each get their own explanation.
                if (isCouponRecharge) {
                    BaseTipActivity.start(mContext, getResources().getString(R.string.tip_oil_subrecharge),
                            getResources().getString(R.string.asc_jy_first_suboil));
                } else {
                    BaseTipActivity.start(mContext, getResources().getString(R.string.tip_oil_subcombo),
                            getResources().getString(R.string.asc_jy_suboil));

                }
                break;
        }
    }

    private OilPlanAdapter mOilPlanAdapter;
    private List<OilPlanBean.ListBean> mListBeans;

    /**
     * show listview
     */
    private void showPopListView() {
        // Popup of three quarters of the screen width with a darkened background, centred on
        // llAdd; handleListView then loads its rows.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_oil_recharge, null);
        //创建并显示popWindow
        new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .size(ScreenUtil.getScreenWidth(mContext) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .create()
                .showAtLocation(llAdd, Gravity.CENTER, 20, 20);
        handleListView(view);
    }


    /**
     * Fills the popup list with the plans for the current productId and initMoney; the popup is
     * shown first and its rows arrive with the response.
     */
    private void handleListView(View view) {
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        AppCompatTextView pop_title = view.findViewById(R.id.pop_title);
        //RecyclerView根布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        mListBeans = new ArrayList<>();
        mOilPlanAdapter = new OilPlanAdapter(R.layout.item_pop_recharge, mListBeans);
        recyclerview.setAdapter(mOilPlanAdapter);
        Map<String, Object> mTreeMap = new TreeMap<>();
        mTreeMap.put("productId", productId);
        mTreeMap.put("amount", initMoney);
        mTreeMap.put("sign", SignUtil.getSignMap(mTreeMap));
        HttpRetrofit.getInstance().mApiService.getOilPlan(mTreeMap)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OilPlanBean>(mContext, false) {
                    @Override
                    public void onSuccess(OilPlanBean entry) {
                        // A maxPeriod of 1 is titled as instant recharge, otherwise as that number
                        // of months; an empty list leaves the title.
                        if (entry.getList() != null && entry.getList().size() > 0) {
                            pop_title.setText(entry.getList().get(0).getMaxPeriod() == 1 ? "充值计划-" + "即时充" : "充值计划-" + entry.getList().get(0).getMaxPeriod() + "个月");
                        }
                        // Whatever list the response holds, null included, replaces the adapter's
                        // data.
                        mListBeans = entry.getList();
                        mOilPlanAdapter.setNewData(mListBeans);
                    }
                });
    }

    /**
     * 是否可充值
     *
     * @param flag
     */
    private void setRecharge(boolean flag) {
        tvCreateOrder.setClickable(flag);
        /**
         * 按钮背景
         * */
        tvCreateOrder.setBackgroundResource(flag == true ? R.drawable.shape_bg_mine : R.color.colorGrid);
        tvCreateOrder.setText(flag == true ? "立即充值" : "中石油暂停充值");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(EventBean eventBean) {
        if (eventBean.getCode() == 1) {
            getOilCard();
            getBounds();
            getMoney(initMoney, false);
        } else if (eventBean.getCode() == 1001) {
            getBounds();
            getProduct();
            getOilCard();
        }

        // Runs after the reloads, so they are sent with the earlier login state.
        if (SPUtil.contains(mContext, "Mobile")) {
            isLogin = true;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the guard in initView, then calls
        // UnicornManager.logout.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        UnicornManager.logout();
    }
}
