/*
 * Shows a payment-result screen whose only wired action opens the paid item's detail page and then
 * closes. start puts FromId and OrderId into the intent, initView reads them back, and onClick
 * uses fromId to pick the destination: OrderDetailActivity for 1, KeepOrderDetailActivity for 2,
 * OilSubcardActivity for 3.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;

/**
 * 支付结果页: 1.订单  2.保养订单 3.油卡
 */
public class PayStatusActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.iv_pay_status)
    AppCompatImageView ivPayStatus;
    @BindView(R.id.tv_tip)
    AppCompatTextView tvTip;
    @BindView(R.id.btn_again_pay)
    AppCompatButton btnAgainPay;
    @BindView(R.id.btn_check_order)
    AppCompatButton btnCheckOrder;
    @BindView(R.id.btn_detail)
    AppCompatButton btnDetail;
    @BindView(R.id.group)
    Group group;
    /**
     * Defaults to 1 when the extra is missing, so onClick then opens OrderDetailActivity.
     */
    private int fromId;
    /**
     * Defaults to 0 when absent. Case 3 in onClick does not use it.
     */
    private long orderId;

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    public static void start(Context activity, int fromId, long orderId) {
        Intent intent = new Intent(activity, PayStatusActivity.class);
        intent.putExtra("FromId", fromId);
        intent.putExtra("OrderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        // The title is fixed text. Nothing here varies it by fromId.
        toolbar.setTitleMainText("支付成功");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            fromId = getIntent().getIntExtra("FromId", 1);
            orderId = getIntent().getLongExtra("OrderId", 0);
        }
    }


    @OnClick(R.id.btn_detail)
    public void onClick() {
        // A fromId other than 1, 2 or 3 matches no case, so the tap only closes the screen.
        switch (fromId) {
            case 1:
                OrderDetailActivity.start(mContext, orderId);
                break;
            case 2:
                KeepOrderDetailActivity.start(mContext, orderId);
                break;
            case 3:
                OilSubcardActivity.start(mContext);
                break;
        }
        // finish runs after every branch, so backing out of the detail page does not return to
        // this result screen.
        finish();
    }

}
