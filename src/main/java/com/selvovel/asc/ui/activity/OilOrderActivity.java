/*
 * Confirms a fuel-card top-up order and sends it on to payment. start() packs an OilOrderBean
 * under the "Create" extra, initView reads it into mOrderBean, and initData fills the name, card
 * number and price labels and shows or hides the red-packet rows. Tapping the pay button runs
 * getCreateOrder, which posts signed order parameters to the server. On success it opens
 * WXPayEntryActivity with the amount still due and closes this screen. A red-packet ID of -1 means
 * no red packet is applied, and both the display and order creation test for it.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.WebActivity;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.OilBean;
import com.selvovel.asc.mvp.model.bean.OilOrderBean;
import com.selvovel.asc.mvp.model.bean.OrderCreateBean;
import com.selvovel.asc.mvp.model.bean.OrderProductBean;
import com.selvovel.asc.utils.BigDecimalUtils;
import com.selvovel.asc.utils.NumberUtils;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.UnicornManager;
import com.selvovel.asc.wxapi.WXPayEntryActivity;

import java.util.Map;
import java.util.TreeMap;

public class OilOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.tv_agreement)
    AppCompatTextView tvAgreement;
    @BindView(R.id.iv_order_img)
    AppCompatImageView ivOrderImg;
    @BindView(R.id.tv_order_name)
    AppCompatTextView tvOrderName;
    @BindView(R.id.tv_order_num)
    AppCompatTextView tvOrderNum;
    @BindView(R.id.tv_order_money)
    AppCompatTextView tvOrderMoney;
    @BindView(R.id.tv_red_packet)
    AppCompatTextView tvRedPacket;
    @BindView(R.id.tv_discounts_packet)
    AppCompatTextView tvDiscountsPacket;
    @BindView(R.id.tv_discounts_money)
    AppCompatTextView tvDiscountsMoney;
    @BindView(R.id.cv_red_packet)
    CardView cvRedPacket;
    @BindView(R.id.tv_commodity)
    AppCompatTextView tvCommodity;
    @BindView(R.id.tv_commodity_packet)
    AppCompatTextView tvCommodityPacket;
    @BindView(R.id.tv_commodity_money)
    AppCompatTextView tvCommodityMoney;
    @BindView(R.id.tv_commodity_red_packet)
    AppCompatTextView tvCommodityRedPacket;
    @BindView(R.id.tv_money)
    AppCompatTextView tvMoney;
    @BindView(R.id.tv_kefu)
    AppCompatTextView tvKefu;
    @BindView(R.id.tv_keep_pay)
    AppCompatTextView tvKeepPay;
    @BindView(R.id.cv_coupon)
    CardView cvCoupon;
    private OilBean.ListBean oilBean;
    private String initMoney;
    private OrderProductBean.ListBean productBean;
    private String redMoney;
    private String discountMoney;
    private int redPacketId = -1;
    /**
     * Set in initView from the "Create" extra; initData and the click handler use it without a
     * null check, so the activity needs that extra to be present.
     */
    private OilOrderBean mOrderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_order;
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    /**
     * The bean travels as a Parcelable extra keyed "Create", the same key initView reads back.
     */
    public static void start(Context context,OilOrderBean oilOrderBean) {
        Intent intent = new Intent(context, OilOrderActivity.class);
        intent.putExtra("Create",oilOrderBean);
        context.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("确认订单");
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            oilBean = getIntent().getParcelableExtra("OilBean");
            productBean = getIntent().getParcelableExtra("ProductBean");
            initMoney = getIntent().getStringExtra("initMoney");
            // initData and the pay button both depend on this field being filled here first.
            mOrderBean = getIntent().getParcelableExtra("Create");
        }
    }

    @Override
    protected void initData() {

        tvOrderName.setText(mOrderBean.getName());
        tvOrderNum.setText(mOrderBean.getCarNum());
        tvOrderMoney.setText(NumberUtils.getMoneyType(mOrderBean.getBuyMoney()));
        // Shown as the pre-discount price: the red-packet amount is added back onto the buy
        // amount, kept to two decimals. For example, a buy of 95.00 with a 5.00 red packet gives
        // 100.00 here, while tvMoney below shows the 95.00 actually due.
        String totalMoney;
        if (!TextUtils.isEmpty(mOrderBean.getBounsMoney()) && mOrderBean.getBounsID() != -1) {
            totalMoney = BigDecimalUtils.add(mOrderBean.getBounsMoney(), mOrderBean.getBuyMoney(),2);
        } else {
            // Without a usable red packet, adding "0.00" still runs the buy amount through the
            // same two-decimal arithmetic, so both branches yield a total in the same format.
            totalMoney = BigDecimalUtils.add("0.00", mOrderBean.getBuyMoney(),2);
        }
        tvCommodityMoney.setText(NumberUtils.getMoneyType(totalMoney));
        tvMoney.setText(NumberUtils.getMoneyType(mOrderBean.getBuyMoney()));
        // The red-packet rows appear only when an ID other than -1 was chosen, and the discount
        // line then shows the red-packet amount; otherwise the card is hidden and the line says no
        // red packet was used.
        if (mOrderBean.getBounsID() != -1) {
            tvCommodityPacket.setVisibility(View.VISIBLE);
            tvDiscountsPacket.setVisibility(View.VISIBLE);
            cvRedPacket.setVisibility(View.VISIBLE);
            tvDiscountsMoney.setText("优惠" + mOrderBean.getBounsMoney() + "元");
            tvCommodityRedPacket.setText("-" + NumberUtils.getMoneyType(mOrderBean.getBounsMoney()));
        } else {
            cvRedPacket.setVisibility(View.GONE);
            tvDiscountsPacket.setVisibility(View.GONE);
            tvDiscountsMoney.setText("未使用红包");
        }
    }


    /**
     * Builds the create-order request from product ID, top-up amount and card ID, signs it and
     * posts it; the reply drives the payment screen rather than this one.
     */
    private void getCreateOrder(int productId, String amount,int cardId) {
        // A TreeMap keeps keys sorted, so SignUtil sees the parameters in key order no matter what
        // order they were put in.
        Map<String, Object> map = new TreeMap<>();
        map.put("productId", productId);
        map.put("amount", amount);
        map.put("cardId", cardId);
        // The red-packet ID and amount are sent only when one was chosen, matching the -1 test in
        // initData.
        if (mOrderBean.getBounsID() != -1) {
            map.put("bonusId", mOrderBean.getBounsID());
            map.put("bonusAmount", mOrderBean.getBounsMoney());
        }
        // The signature is computed before its own key is added, so it covers only the other
        // parameters.
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getCreateOrder(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OrderCreateBean>(this, true) {
                    @Override
                    public void onSuccess(final OrderCreateBean bean) {
                        // An empty bonus amount is replaced with "0.00" so the subtraction below
                        // always has a number to work with.
                        if(TextUtils.isEmpty(bean.getOrder().getBonusAmount())){
                            bean.getOrder().setBonusAmount("0.00");
                        }
                        // The amount passed to payment is the server's real amount minus the bonus
                        // amount, to two decimals. For example, 100.00 - 5.00 = 95.00, or 100.00 -
                        // 0.00 when no bonus came back.
                        WXPayEntryActivity.start(OilOrderActivity.this.mContext, 1, bean.getOrder().getId(), BigDecimalUtils.sub(bean.getOrder().getRealAmount(), bean.getOrder().getBonusAmount(),2));
                        // Finishing here means that going back from payment does not return to
                        // this confirmation screen, where another tap would post a new order.
                        OilOrderActivity.this.finish();
                    }

                });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * One handler serves the three clickable views wired by the generated binding, and it picks
     * the action by view ID.
     */
    @OnClick({R.id.tv_agreement, R.id.tv_kefu, R.id.tv_keep_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                WebActivity.start(mContext,"加油卡充值服务协议","http://api.oilcard.example/api/recharge_rule");
                break;
            case R.id.tv_kefu:
                // The customer-service screen gets its user info and UI customization before it is
                // opened with the application context.
                UnicornManager.setUnicornUserInfo();
                UnicornManager.setUiCustomization();
                UnicornManager.setUnicornUserInfo();
                UnicornManager.inToUnicorn(getApplicationContext());
                break;
            case R.id.tv_keep_pay:
                // All order values come from mOrderBean: its product ID, its initial money as the
                // amount, and its card ID.
                getCreateOrder(mOrderBean.getProductId(), mOrderBean.getInitMoney(),mOrderBean.getCarID());
                break;
        }
    }
}
