/*
 * Shows one maintenance product passed in under the intent extra "mListBean", lets the user pick
 * one of two purchase options and an optional red packet, then submits a signed order request.
 * State shared by the handlers lives in four fields. The check box listeners set Paymoney and
 * keepNum, the gerRedpacket event sets redPacketId and redMoney, and getCreateOrder sends all of
 * them. initData reads mListBean, which initView sets from the intent. When the order is created,
 * control passes to WXPayEntryActivity with the order amount less the bonus, and this screen
 * finishes.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.BonusBean;
import com.selvovel.asc.mvp.model.bean.KeepProduct;
import com.selvovel.asc.mvp.model.bean.OrderCreateBean;
import com.selvovel.asc.utils.BigDecimalUtils;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.NumberUtils;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.UnicornManager;
import com.selvovel.asc.wxapi.WXPayEntryActivity;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Confirms a maintenance order, lets the user pick a red packet and starts payment.
 */
public class AffirmOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.iv_order_img)
    AppCompatImageView ivOrderImg;
    @BindView(R.id.tv_order_name)
    AppCompatTextView tvOrderName;
    @BindView(R.id.tv_order_money)
    AppCompatTextView tvOrderMoney;
    @BindView(R.id.tv_buy_num)
    AppCompatTextView tvBuyNum;
    @BindView(R.id.check_one)
    CheckBox checkOne;
    @BindView(R.id.check_two)
    CheckBox checkTwo;
    @BindView(R.id.cv_coupon)
    CardView cvCoupon;
    @BindView(R.id.tv_num2)
    AppCompatTextView tvNum2;
    @BindView(R.id.cv_buy_num)
    CardView cvBuyNum;
    @BindView(R.id.tv_red_packet)
    AppCompatTextView tvRedPacket;
    @BindView(R.id.cv_red_packet)
    CardView cvRedPacket;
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
    @BindView(R.id.tv_order_num)
    AppCompatTextView tvOrderNum;
    @BindView(R.id.tv_discounts_packet)
    AppCompatTextView tvDiscountsPacket;
    @BindView(R.id.tv_discounts_money)
    AppCompatTextView tvDiscountsMoney;
    @BindView(R.id.tv_commodity_packet)
    AppCompatTextView tvCommodityPacket;
    @BindView(R.id.tv_tip)
    AppCompatTextView tvTip;

    /**
     * Product being ordered, read from the intent; it supplies the image, name, the two prices
     * num1 and num2, and the productId sent with the order.
     */
    private KeepProduct.ListBean mListBean;
    /**
     * Decimal string with the chosen packet's amount. An empty string means no packet, and the
     * price displays test isEmpty before subtracting it.
     */
    private String redMoney = "";
    /**
     * Price of the selected option, either num1 or num2; it is also passed to MineBounsActivity
     * when a packet is picked.
     */
    private String Paymoney;
    /**
     * Either 1 or 2, following the checked box; sent as "num".
     */
    private int keepNum = 1;
    /**
     * gerRedpacket resets this to -1 when it receives an item with id -1, and getCreateOrder then
     * leaves out both bonus fields.
     */
    private int redPacketId = -1;//-1 means no red packet selected

    /**
     * The extra key must match the one initView reads back with getParcelableExtra.
     */
    public static void start(Context context, KeepProduct.ListBean listBean) {
        Intent intent = new Intent(context, AffirmOrderActivity.class);
        intent.putExtra("mListBean", listBean);
        context.startActivity(intent);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("\u786e\u8ba4\u8ba2\u5355");
    }

    /**
     * Registering here lets a packet chosen in MineBounsActivity reach gerRedpacket; onDestroy
     * undoes it.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            mListBean = new KeepProduct.ListBean();
            mListBean = getIntent().getParcelableExtra("mListBean");
        }
    }

    /**
     * Fills the views with the first option's price (num1) as the default.
     */
    @Override
    protected void initData() {
        Glide.with(mContext).load(mListBean.getImg()).into(ivOrderImg);
        tvOrderName.setText(mListBean.getName());
        tvOrderMoney.setText(NumberUtils.getMoneyType(mListBean.getNum1()));
        tvNum2.setText("\u8d2d\u4e70\u4e8c\u6b21\u4fdd\u517b\u4ec5\u9700" + mListBean.getNum2() + "\u5143");
        tvCommodityMoney.setText(NumberUtils.getMoneyType(mListBean.getNum1()));
        tvMoney.setText(NumberUtils.getMoneyType(mListBean.getNum1()));
        // Runs before any listener is attached, so no callback fires; Paymoney is set directly
        // below.
        checkOne.setChecked(true);
        tvDiscountsPacket.setVisibility(View.GONE);
        tvDiscountsMoney.setText("\u9009\u62e9\u53ef\u7528\u7ea2\u5305");
        Paymoney = mListBean.getNum1();
        // The two boxes act as a radio pair. Tapping checkTwo while checkOne is checked gives
        // checkTwo b=true, which sets checkOne false. checkOne's listener then sets checkTwo true,
        // which it already is, so no further callback fires. Finally keepNum becomes 2 and
        // Paymoney becomes num2.
        checkOne.setOnCheckedChangeListener((compoundButton, b) -> {
            checkTwo.setChecked(!b);
            if (checkOne.isChecked()) {
                keepNum = 1;
                Paymoney = mListBean.getNum1();
                tvOrderMoney.setText(NumberUtils.getMoneyType(Paymoney));
                // The total is Paymoney minus the packet amount at scale 2; for example, a price
                // of 199 with a packet of 20 shows 179.
                if (!redMoney.isEmpty()) {
                    tvMoney.setText(NumberUtils.getMoneyType(BigDecimalUtils.sub(Paymoney, redMoney, 2)));
                } else {
                    tvMoney.setText(NumberUtils.getMoneyType(Paymoney));
                }
                tvCommodityMoney.setText(NumberUtils.getMoneyType(Paymoney));
            }
        });
        checkTwo.setOnCheckedChangeListener((compoundButton, b) -> {
            checkOne.setChecked(!b);
            if (checkTwo.isChecked()) {
                keepNum = 2;
                Paymoney = mListBean.getNum2();
                tvOrderMoney.setText(NumberUtils.getMoneyType(Paymoney));
                if (!redMoney.isEmpty()) {
                    tvMoney.setText(NumberUtils.getMoneyType(BigDecimalUtils.sub(Paymoney, redMoney, 2)));
                } else {
                    tvMoney.setText(NumberUtils.getMoneyType(Paymoney));
                }
                tvCommodityMoney.setText(NumberUtils.getMoneyType(Paymoney));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_affirm_order;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * cv_red_packet passes the current price and redPacketId to the picker, so the picker receives
     * the current selection.
     */
    @OnClick({R.id.cv_red_packet, R.id.tv_keep_pay, R.id.tv_kefu, R.id.tv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_red_packet:
                MineBounsActivity.start(mContext, 2,Paymoney,2, redPacketId);
                break;
            case R.id.tv_keep_pay:
                getCreateOrder();
                break;
            case R.id.tv_kefu:
                UnicornManager.setUnicornUserInfo();
                UnicornManager.setUiCustomization();
                UnicornManager.setUnicornUserInfo();
                UnicornManager.inToUnicorn(getApplicationContext());
                break;
            case R.id.tv_tip:
                BaseTipActivity.start(mContext, getResources().getString(R.string.tip_keep), getResources().getString(R.string.content_keep));
                break;
        }
    }

    /**
     * TreeMap holds the request parameters in sorted key order for SignUtil.getSignMap.
     */
    private void getCreateOrder() {
        Map<String, Object> mapBuilder = new TreeMap<>();
        mapBuilder.put("productId", mListBean.getId());
        mapBuilder.put("num", keepNum);//number of maintenance services bought
        LogUtils.e(redPacketId + "----\u7ea2\u5305id");
        // Bonus fields are sent only while a packet is selected; otherwise the server gets just
        // productId and num.
        if (redPacketId != -1) {
            mapBuilder.put("bonusId", redPacketId);
            mapBuilder.put("bonusAmount", redMoney);
        }
        // The signature covers the map as filled so far, so this put has to stay after every other
        // parameter.
        mapBuilder.put("sign", SignUtil.getSignMap(mapBuilder));
        HttpRetrofit.getInstance().mApiService.getKeepOrderCreate(mapBuilder).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OrderCreateBean>(mContext, true) {
                    @Override
                    public void onSuccess(OrderCreateBean orderCreateBean) {
                        // Nothing happens when the response has no order. An empty bonusAmount
                        // becomes "0.00" so the subtraction gets a number; for example, amount
                        // 199.00 with no bonus passes 199.00 as the payable sum.
                        if (orderCreateBean.getOrder() != null) {
                            if (TextUtils.isEmpty(orderCreateBean.getOrder().getBonusAmount())) {
                                orderCreateBean.getOrder().setBonusAmount("0.00");
                            }
                            WXPayEntryActivity.start(AffirmOrderActivity.this.mContext, 2, orderCreateBean.getOrder().getId(), BigDecimalUtils.sub(orderCreateBean.getOrder().getAmount(), orderCreateBean.getOrder().getBonusAmount(), 2));
                            AffirmOrderActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread because it updates views. An item id of -1 clears the selection and
     * resets redMoney to "", so later option switches stop subtracting it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gerRedpacket(BonusBean.ListBean listBean) {
        redPacketId = listBean.getId();
        if (redPacketId != -1) {
            tvDiscountsPacket.setVisibility(View.VISIBLE);
            redMoney = listBean.getAmount();
            tvDiscountsMoney.setText("\u4f18\u60e0" + redMoney + "\u5143");
            tvCommodityPacket.setVisibility(View.VISIBLE);
            tvCommodityRedPacket.setVisibility(View.VISIBLE);
            tvCommodityRedPacket.setText("-" + NumberUtils.getMoneyType(redMoney));
            tvMoney.setText(NumberUtils.getMoneyType(BigDecimalUtils.sub(Paymoney, redMoney, 2)));
        } else {
            redMoney = "";
            tvDiscountsPacket.setVisibility(View.GONE);
            tvDiscountsMoney.setText("\u9009\u62e9\u53ef\u7528\u7ea2\u5305");
            tvCommodityPacket.setVisibility(View.GONE);
            tvCommodityRedPacket.setVisibility(View.GONE);
            tvCommodityRedPacket.setText("");
            tvMoney.setText(NumberUtils.getMoneyType(Paymoney));
        }
    }

    /**
     * Unregisters so that no EventBus events reach a destroyed activity, then calls
     * UnicornManager.logout.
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
