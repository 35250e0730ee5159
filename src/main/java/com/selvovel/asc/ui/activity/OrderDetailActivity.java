/*
 * Shows the detail of one order and lets the user cancel it or go to payment. The order id comes
 * from the launching intent, or from onNewIntent when an existing instance is brought forward.
 * Each onResume sends a signed detail request, and its success callback turns the response into a
 * flat list of typed rows for OrderDetailMutilpleAdapter. The same callback installs the
 * child-click handling for the cancel and pay buttons. Cancelling confirms through a dialog, calls
 * getOrderCancel and finishes the screen, and onDestroy always posts EventBean(100) on the default
 * EventBus.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.mvp.model.bean.OrderDetailBean;
import com.selvovel.asc.mvp.model.bean.OrderMultipleItem;
import com.selvovel.asc.ui.adapter.OrderDetailMutilpleAdapter;
import com.selvovel.asc.utils.BigDecimalUtils;
import com.selvovel.asc.utils.DateUtil;
import com.selvovel.asc.utils.NumberUtils;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.CommonDialogFragment;
import com.selvovel.asc.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity {
    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance forward instead of creating a new
     * one. In that case initView does not run again; onNewIntent takes the new orderId.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDERID", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.rv_multiple)
    RecyclerView rvMultiple;
    /**
     * Set by initView or onNewIntent, 0 when the "ORDERID" extra is absent; sent as "id" in the
     * detail request and passed on to the payment screen.
     */
    long orderId;
    /**
     * Replaced by a new list on every successful detail load.
     */
    List<OrderMultipleItem> mList;
    OrderDetailMutilpleAdapter mAdapter;

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("订单详情");
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            orderId = getIntent().getLongExtra("ORDERID", 0);
        }
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMultiple.setLayoutManager(manager);
        // The adapter is created before any data exists; rows are supplied later through
        // setNewData in onResume's callback.
        mAdapter=new OrderDetailMutilpleAdapter(mList);
        rvMultiple.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; updating orderId here lets
        // the onResume that follows fetch the newly requested order.
        setIntent(intent);
        orderId = intent.getLongExtra("ORDERID", 0);
    }

    @Override
    protected void onResume() {
        // The detail is requested again every time the screen comes back to the foreground, so a
        // state change made elsewhere, such as on the payment screen, is shown on return.
        super.onResume();
        // TreeMap keeps the keys sorted; the sign is computed from the map before the "sign" key
        // itself is inserted, so it covers only "id".
        Map<String, Object> map = new TreeMap<>();

        map.put("id", orderId);
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getOrderDetail(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OrderDetailBean>(OrderDetailActivity.this, true){
                    @Override
                    public void onSuccess(OrderDetailBean detail) {
                        // A fresh list per response keeps rows from piling up across repeated
                        // resumes.
                        mList=new ArrayList<>();
                        String stateText;
                        // stateText is used only for single-period orders and is appended to the
                        // amount, e.g. amount "100" with state 2 gives "100元即时加油已完成".
                        if (detail.getState() == 1) {
                            stateText = "元即时加油进行中";
                        } else if (detail.getState() == 2) {
                            stateText = "元即时加油已完成";
                        } else if (detail.getState() == -1) {
                            stateText = "元即时加油已取消";
                        } else {
                            stateText = "元即时加油待付款";
                        }
                        String maneyType;
                        // Multi-period orders show the period count with the state instead, e.g.
                        // period 6 with state 1 gives "6个月加油套餐进行中".
                        if (detail.getPeriod() == 1) {
                            maneyType = detail.getAmount() + stateText;
                        } else {
                            if (detail.getState() == 1) {
                                maneyType = detail.getPeriod() + "个月加油套餐进行中";
                            } else if (detail.getState() == 2) {
                                maneyType = detail.getPeriod() + "个月加油套餐已完成";
                            } else if (detail.getState() == -1) {
                                maneyType = detail.getPeriod() + "个月加油套餐已取消";
                            } else {
                                maneyType = detail.getPeriod() + "个月加油套餐待付款";
                            }

                        }
                        mList.add(new OrderMultipleItem(-1,maneyType,"",""));
                        mList.add(new OrderMultipleItem(1,"加油卡号","",detail.getCardInfo()));
                        // Counts plan entries with state 1 among indexes 0 to period-1, e.g.
                        // period 3 with entry states 1, 1, 0 shows "已充值2期/共3期".
                        if(detail.getPlanList().size()>0){
                            int payTimes=0;
                            for (int i = 0; i < detail.getPeriod(); i++) {
                                if (detail.getPlanList().get(i).getState() == 1) {
                                    payTimes++;
                                }
                            }
                            mList.add(new OrderMultipleItem(1,"充值进度","","已充值"+payTimes+"期/共"+detail.getPeriod()+"期"));
                        }
                        // Per-installment amount is the total divided by the period, e.g. amount
                        // 300 over 6 periods gives 50.
                        if(detail.getPeriod()!=1){
                            mList.add(new OrderMultipleItem(1,"单次充值","",NumberUtils.getMoneyType(BigDecimalUtils.div(detail.getAmount(), String.valueOf(detail.getPeriod()),2))));
                        }
                        // Rows of type 6 with empty text separate the groups of rows.
                        mList.add(new OrderMultipleItem(6,"","",""));
                        mList.add(new OrderMultipleItem(2,"订单号","",detail.getOrderNo()+""));
                        mList.add(new OrderMultipleItem(2,"下单时间","",DateUtil.getStrTime(detail.getTime())));
                        // The payment time row appears only when the order has a plan list.
                        if(!detail.getPlanList().isEmpty()){
                            mList.add(new OrderMultipleItem(2,"支付时间","",DateUtil.getStrTime(detail.getPayTime())));
                        }
                        mList.add(new OrderMultipleItem(6,"","",""));
                        mList.add(new OrderMultipleItem(3,"订单金额","",NumberUtils.getMoneyType(detail.getAmount())));
                        mList.add(new OrderMultipleItem(3,"折扣价","",NumberUtils.getMoneyType(detail.getRealAmount())));
                        //红包不为0，则有红包
                        if(!detail.getBonusAmount().equals("0")){
                            // With a bonus, the amount paid is realAmount minus the bonus, e.g.
                            // realAmount 95 and bonus 5 give 90; a cancelled order (state -1)
                            // shows 0 instead.
                            mList.add(new OrderMultipleItem(3,"红包","","-"+NumberUtils.getMoneyType(detail.getBonusAmount())));
                            String actualPaid;
                            if (detail.getState() == -1) {
                                actualPaid = "0";
                            } else {
                                actualPaid = BigDecimalUtils.sub(detail.getRealAmount(), detail.getBonusAmount(), 2);
                            }
                            mList.add(new OrderMultipleItem(3,"实付金额","",NumberUtils.getMoneyType(actualPaid)));
                        }else {
                            // Without a bonus the amount paid is realAmount unchanged, again
                            // forced to "0" for a cancelled order.
                            String  actualPaid=detail.getRealAmount();
                            if (detail.getState() == -1) {
                                actualPaid = "0";
                            }
                            mList.add(new OrderMultipleItem(3,"实付金额","",NumberUtils.getMoneyType(actualPaid)));
                        }
                        mList.add(new OrderMultipleItem(6,"","",""));
                        if(detail.getPlanList().size()>0){
                            // A header row of column titles, then one row per plan entry: its
                            // date, "已充值" when the entry's state is 1 and "待充值" otherwise, and its
                            // payment.
                            mList.add(new OrderMultipleItem(4,"充值日期","状态","充值金额"));
                            for (int i = 0; i <detail.getPlanList().size() ; i++) {
                                String tradeTime=DateUtil.getYMD(detail.getPlanList().get(i).getPaymentTime());
                                String tradeState = "待充值";
                                if (detail.getPlanList().get(i).getState() == 1) {
                                    tradeState = "已充值";
                                }
                                String tradeMoney = NumberUtils.getMoneyType(detail.getPlanList().get(i).getPayment());
                                mList.add(new OrderMultipleItem(4,tradeTime,tradeState,tradeMoney));
                            }
                        }
                        // The type 5 row is added only for state 0, the case the labels above call
                        // awaiting payment.
                        if (detail.getState() == 0) {
                            mList.add(new OrderMultipleItem(5,"","",""));
                        }

                        mAdapter.setNewData(mList);
                        // The listener is replaced on every successful load and captures that
                        // load's response detail.
                        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.btn_cancel://取消订单
                                        // The dialog's cancel button only dismisses it; the order
                                        // is cancelled only from the confirm button.
                                        CommonDialogFragment fragment = new CommonDialogFragment();
                                        fragment.setTitle("提示");
                                        fragment.setContent("您确定要取消订单吗");
                                        fragment.setOnCancelBtnText("取消");
                                        fragment.setOnConfirmBtnText("确定");
                                        fragment.setOnCancelClickListener(fragment::dismiss);
                                        fragment.setOnConfirmClickListener(() -> {
                                            // Cancellation uses the id from this response, while
                                            // the pay branch below uses the orderId field.
                                            getOrderCancel(detail.getId());
                                            fragment.dismiss();
                                        });
                                        fragment.show(OrderDetailActivity.this.getSupportFragmentManager(),
                                                "cancel");
                                        break;
                                    case R.id.btn_pay://去支付
                                        // The amount due: the discounted realAmount less the bonus.
                                        WXPayEntryActivity.start(OrderDetailActivity.this.mContext, 1, orderId, BigDecimalUtils.sub(detail.getRealAmount(), detail.getBonusAmount(), 2));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 订单取消
     *
     * @param id 订单id
     */
    final void getOrderCancel(long id) {
        // Signed the same way as the detail request, but with the key "orderId". On success the
        // user gets a toast and the screen finishes, which leads on to onDestroy and its event
        // post.
        Map<String, Object> map = new TreeMap<>();
        map.put("orderId", id);
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getOrderCancel(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(OrderDetailActivity.this, true) {

                    @Override
                    public void onSuccess(String value) {
                        ToastUtils.showShortToast(OrderDetailActivity.this, "取消成功");
                        OrderDetailActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destruction, whether or not the order was cancelled or paid.
        EventBus.getDefault().post(new EventBean(100));
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }
}
