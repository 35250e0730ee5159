/*
 * Shows an order's number and amount taken from the starting intent and, after the user confirms
 * in a dialog, sends a refund request for the order id. start packs the three extras that initView
 * reads back. A tap on the refund text reaches onClick, which opens the dialog, and its confirm
 * button calls getRefund. On success the refund success screen opens and this one closes.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.CommonDialogFragment;

import java.util.Map;
import java.util.TreeMap;

public class KeepOrderRefundActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_momey)
    AppCompatTextView tvOrderMomey;
    @BindView(R.id.tv_order_status)
    AppCompatTextView tvOrderStatus;
    @BindView(R.id.tv_refund)
    AppCompatTextView tvRefund;
    /**
     * Read from the intent in initView and sent as orderId in the refund request.
     */
    private int orderId;


    public static void start(Context context, String orderNo, int orderId, String money) {
        Intent intent = new Intent(context, KeepOrderRefundActivity.class);
        intent.putExtra("OrderNo", orderNo);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("Money", money);
        context.startActivity(intent);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("申请退款");
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // A missing extra gives 0.
            orderId = getIntent().getIntExtra("OrderId", 0);
            String orderNo = getIntent().getStringExtra("OrderNo");
            String money = getIntent().getStringExtra("Money");
            tvOrderId.setText(orderNo);
            // The amount string goes through Double.parseDouble, so "12.50" shows as "12.5"; a
            // null or non-numeric extra throws here.
            tvOrderMomey.setText("" + Double.parseDouble(money));
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_refund;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_refund)
    public void onClick() {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setTitle("提示");
        fragment.setContent("您确定要申请退款吗");
        fragment.setOnCancelBtnText("取消");
        fragment.setOnConfirmBtnText("确定");
        fragment.setOnCancelClickListener(fragment::dismiss);
        // The dialog closes right after the request starts; the result arrives later in
        // getRefund's observer.
        fragment.setOnConfirmClickListener(() -> {
            getRefund(orderId);
            fragment.dismiss();
        });
        fragment.show(getSupportFragmentManager(), "refund");
    }

    //申请退款
    private void getRefund(int orderId) {
        Map<String, Object> map = new TreeMap<>();
        map.put("orderId", orderId);
        // The sign is computed before "sign" is added, so it covers orderId alone, with keys in
        // TreeMap order.
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getRefundOrder(map).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<String>(mContext, true) {
            @Override
            public void onSuccess(String stringHttpResult) {
                RefundSuccessActivity.start(KeepOrderRefundActivity.this.mContext);
                // This screen is closed so going back from the success screen skips it.
                KeepOrderRefundActivity.this.finish();
            }
        });
    }
}
