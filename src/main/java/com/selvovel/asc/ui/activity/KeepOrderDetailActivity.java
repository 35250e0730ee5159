/*
 * Shows one maintenance order fetched by the id passed to start, and lets the user cancel it, pay
 * it or ask for a refund. initView builds a RecyclerView with three header views (countdown,
 * product and price, order info) above the list of stores. onResume requests the order details on
 * every resume and fills those headers, the pay bar and the store list from the reply. The
 * countdown timer is kept in a field so a later reload or onDestroy can cancel it. The cancel and
 * detail requests both carry a sign computed over their sorted parameters.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.EventConstant;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.BaseNearShopBean;
import com.selvovel.asc.mvp.model.bean.KeepOrderDetailBean;
import com.selvovel.asc.ui.adapter.IndexShopAdapter;
import com.selvovel.asc.utils.BigDecimalUtils;
import com.selvovel.asc.utils.DateUtil;
import com.selvovel.asc.utils.NumberUtils;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.CountTimerView;
import com.selvovel.asc.widget.LinearItemDecoration;
import com.selvovel.asc.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 保养订单详情
 */
public class KeepOrderDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;
    @BindView(R.id.cl_pay)
    ConstraintLayout ClPay;
    @BindView(R.id.btn_pay)
    AppCompatButton btnPay;
    private long id;//订单ID
    IndexShopAdapter mAdapter;
    /**
     * Stores shown in the list, replaced on every load; the item click listener reads it to pick
     * the tapped store.
     */
    List<BaseNearShopBean> mStoreListBeans;
    //头布局
    View head1;
    //订单详情布局
    AppCompatTextView tvKeepName;
    AppCompatTextView tvKeepMoney;
    AppCompatTextView tvKeepNum;
    AppCompatTextView tvOrderId;
    AppCompatTextView tvRemadingTime;
    AppCompatTextView tvOrderStatus;
    AppCompatTextView tvOrderOil;
    AppCompatTextView tvOrderTime;
    AppCompatTextView tvRefund;
    RelativeLayout rlRed;
    RelativeLayout rlMoney;
    AppCompatTextView tvRed;
    AppCompatTextView tvMoney;
    /**
     * Held so the countdown of an earlier load, and the one still running at destroy, can be
     * cancelled.
     */
    CountTimerView mCountTimerView;

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, KeepOrderDetailActivity.class);
        intent.putExtra("Id", id);
        // With this flag an instance already in the task is brought to the front instead of a
        // second one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        if (getIntent() != null) {
            // Defaults to 0 when no id extra was passed; the same id is used by the cancel request
            // and by the detail request in onResume.
            id = getIntent().getLongExtra("Id", 0);
        }

        toolbar.setTitleMainText("订单详情").setRightText("取消订单").setOnRightTextClickListener(view -> {
            // A TreeMap keeps the keys sorted, and SignUtil.getSignMap runs on the map before
            // "sign" is put, so the signature covers orderId alone.
            Map<String, Object> map = new TreeMap<>();
            map.put("orderId", id);
            map.put("sign", SignUtil.getSignMap(map));
            HttpRetrofit.getInstance().mApiService.getKeepOrderCancel(map).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<String>(mContext, true) {
                @Override
                public void onSuccess(String stringHttpResult) {
                    ToastUtils.showShortToast(KeepOrderDetailActivity.this.mContext, "取消成功");
                    KeepOrderDetailActivity.this.finish();
                }
            });

        });
    }

    @Override
    protected void initView() {
        // 初始化RecyclerView
        mrecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mrecyclerview.addItemDecoration(new LinearItemDecoration(2, 16, 0, getResources().getColor(R.color.bg_gray), true));
        // 初始化adapter和空布局
        mAdapter = new IndexShopAdapter(R.layout.item_keep_shop_list_content, null);
        // Inflating against the RecyclerView's parent with attachToRoot false gives the view
        // layout params without adding it there; the adapter places it.
        View empty = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) mrecyclerview.getParent(), false);
        ((AppCompatTextView) empty.findViewById(R.id.tv_empty)).setText("暂无订单详情");
        mAdapter.setEmptyView(empty);
        //头布局
        head1 = getLayoutInflater().inflate(R.layout.item_keep_order_head_pay, (ViewGroup) mrecyclerview.getParent(), false);
        tvRemadingTime = head1.findViewById(R.id.tv_remaining_time);
        // Headers keep the order they are added in: countdown, then product, then order info, all
        // above the store rows.
        mAdapter.addHeaderView(head1);


        //订单详情布局
        View head2 = getLayoutInflater().inflate(R.layout.item_keep_order_combo, (ViewGroup) mrecyclerview.getParent(), false);
        tvKeepName = head2.findViewById(R.id.tv_keep_name);
        tvKeepMoney = head2.findViewById(R.id.tv_keep_money);
        tvKeepNum = head2.findViewById(R.id.tv_keep_num);
        tvOrderOil = head2.findViewById(R.id.tv_order_oil);


        rlRed = head2.findViewById(R.id.rl_red);
        rlMoney = head2.findViewById(R.id.rl_money);
        tvRed = head2.findViewById(R.id.tv_keep_red);
        tvMoney = head2.findViewById(R.id.tv_money);


        mAdapter.addHeaderView(head2);

        //订单信息布局
        View head3 = getLayoutInflater().inflate(R.layout.item_keep_order_message, (ViewGroup) mrecyclerview.getParent(), false);
        tvOrderId = head3.findViewById(R.id.tv_order_id);
        tvOrderStatus = head3.findViewById(R.id.tv_order_status);
        tvOrderTime = head3.findViewById(R.id.tv_order_time);
        tvRefund = head3.findViewById(R.id.tv_btn_refund);

        mAdapter.addHeaderView(head3);

        mrecyclerview.setAdapter(mAdapter);
    }

    /**
     * Runs on every resume, so coming back from payment or refund redraws the screen with the
     * order's current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, Object> map = new TreeMap<>();
        map.put("id", id);
        map.put("lat", EventConstant.Lat);
        map.put("lng", EventConstant.Lng);
        // The current coordinates travel with the id, and the sign is computed over id, lat and
        // lng.
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getKeepOrderDetail(map).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<KeepOrderDetailBean>(mContext, true) {
            @Override
            public void onSuccess(KeepOrderDetailBean bean) {
                //订单状态
                boolean isNoPay = bean.getOrder().getRemainingTime() == 0 | bean.getOrder().getState() != 0;
                if (isNoPay) {
                    tvRemadingTime.setText("订单超时已取消");
                    setBtnpay(false);
                    toolbar.setRightVisible(false);
                    // The countdown header leaves the adapter, so only the product and order info
                    // headers remain.
                    mAdapter.removeHeaderView(head1);
                } else {
                    //倒计时
                    // Each resume reloads the order: the countdown of the previous load stops first.
                    if (mCountTimerView != null) {
                        mCountTimerView.cancel();
                    }
                    // Remaining time is taken as seconds and turned into milliseconds; 90 gives
                    // 90000 ms ticking every 1000 ms. The 1000L makes the product a long.
                    mCountTimerView = new CountTimerView(bean.getOrder().getRemainingTime() * 1000L, 1000L, tvRemadingTime);
                    mCountTimerView.start();
                }

                tvKeepName.setText(bean.getOrder().getProduct().getName());

                StringBuilder stringBuilder = new StringBuilder();
                String Unit = "";
                // Each oil adds its brand plus "机油/", while Unit ends up holding only the last
                // oil's unit followed by "L".
                for (KeepOrderDetailBean.OrderBean.ProductBean.OilListBean bean1 : bean.getOrder().getProduct().getOilList()) {
                    stringBuilder.append(bean1.getBrandName()).append("机油").append("/");
                    Unit = bean1.getUnit() + "L";
                }
                // Drops the trailing "/" (if any oil was listed) before appending the unit.
                tvOrderOil.setText(stringBuilder.substring(0, Math.max(0, stringBuilder.length() - 1)) + "  " + Unit);
                tvKeepMoney.setText(NumberUtils.getMoneyType(bean.getOrder().getAmount()));
                tvKeepNum.setText("保养" + bean.getOrder().getNum() + "次");
                //订单信息
                tvOrderId.setText(bean.getOrder().getOrderNo() + "");
                tvOrderTime.setText(DateUtil.getStrTime(bean.getOrder().getTime()));
                // The bonus rows are shown only for a non-empty bonus other than "0"; a bonus of
                // exactly "0" leaves their visibility as it was.
                if (!TextUtils.isEmpty(bean.getOrder().getBonusAmount())) {
                    if (!bean.getOrder().getBonusAmount().equals("0")) {
                        rlRed.setVisibility(View.VISIBLE);
                        rlMoney.setVisibility(View.VISIBLE);

                        tvRed.setText("-" + NumberUtils.getMoneyType(bean.getOrder().getBonusAmount()));

                        // Passes the amount, the bonus and scale 2 to BigDecimalUtils.sub and
                        // formats the result with NumberUtils.
                        tvMoney.setText(NumberUtils.getMoneyType(BigDecimalUtils.sub(bean.getOrder().getAmount(), bean.getOrder().getBonusAmount(), 2)));
                    }
                } else {
                    rlRed.setVisibility(View.GONE);
                    rlMoney.setVisibility(View.GONE);
                }


                // States 0, -1, 1 and 3 are handled; any other value leaves the status text and
                // the pay bar as set above.
                switch (bean.getOrder().getState()) {
                    case 0:
                        tvOrderStatus.setText("待支付");
                        // An unpaid order whose time to pay is up can no longer be paid.
                        setBtnpay(!isNoPay);
                        // Pay opens WXPayEntryActivity with 2, the order id and the real amount
                        // rather than the listed amount.
                        btnPay.setOnClickListener(view1 -> WXPayEntryActivity.start(KeepOrderDetailActivity.this.mContext, 2, bean.getOrder().getId(), bean.getOrder().getRealAmount()));
                        break;
                    case -1:
                        tvOrderStatus.setText("已取消");
                        setBtnpay(false);
                        break;
                    case 1:
                        tvOrderStatus.setText("已支付");
                        // Only a paid order shows the refund link, which opens the refund screen
                        // with the order number, id and real amount.
                        tvRefund.setVisibility(View.VISIBLE);
                        //申请退款
                        tvRefund.setOnClickListener(view12 -> KeepOrderRefundActivity.start(KeepOrderDetailActivity.this.mContext, bean.getOrder().getOrderNo(), bean.getOrder().getId(), bean.getOrder().getRealAmount()));
                        setBtnpay(false);
                        break;
                    case 3:
                        tvOrderStatus.setText("已退款");
                        tvRefund.setVisibility(View.GONE);
                        setBtnpay(false);
                        break;
                }

                mStoreListBeans = new ArrayList<>();
                mStoreListBeans = bean.getStoreList();
                // setNewData replaces all store rows, while the headers stay in place.
                mAdapter.setNewData(mStoreListBeans);
                mAdapter.setOnItemClickListener((adapter, view1, position) -> KeepIndexShopDetailActivity.start(KeepOrderDetailActivity.this.mContext, mStoreListBeans.get(position)));
            }
        });
    }

    /*设置支付按钮是否可见，是否可点击*/
    final void setBtnpay(boolean cange) {
        if (cange) {
            ClPay.setVisibility(View.VISIBLE);
            btnPay.setBackgroundResource(R.color.colorMain);
            btnPay.setEnabled(true);
        } else {
            ClPay.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_order_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started in onResume so it does not keep running after the screen is
        // gone.
        if (mCountTimerView != null) {
            mCountTimerView.cancel();
        }
    }

}
