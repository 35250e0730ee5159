/*
 * Shows the first record returned by getOilSubCard. initView sends a signed parameter map and, on
 * success, fills the order fields from the list's first entry, or shows an empty message when the
 * list is null or empty. The request is asynchronous, so the labels are filled only after the
 * response arrives. initData only wires the get button, which is made visible solely in the
 * rejected-record branch and opens OilGetActivity.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.OilSubcardBean;
import com.selvovel.asc.utils.DateUtil;
import com.selvovel.asc.utils.NumberUtils;
import com.selvovel.asc.utils.SignUtil;

import java.util.Map;
import java.util.TreeMap;

public class OilSubcardActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleBarView toolBar;

    @BindView(R.id.tv_order_no)
    AppCompatTextView tvOrderNo;

    @BindView(R.id.tv_pay_type)
    AppCompatTextView tvPayType;
    @BindView(R.id.tv_order_time)
    AppCompatTextView tvOrderTime;

    @BindView(R.id.tv_express)
    AppCompatTextView tvExpress;
    @BindView(R.id.tv_sub_status)
    AppCompatTextView tvSubStatus;
    @BindView(R.id.tv_sub_pay__money)
    AppCompatTextView tvSubPayMOney;

    @BindView(R.id.tv_empty)
    AppCompatTextView tvEmpty;
    @BindView(R.id.tv_status)
    AppCompatTextView tvStatus;
    @BindView(R.id.group)
    Group mGroup;

    @BindView(R.id.tv_sub_freight)
    AppCompatTextView tvSubFreigt;
    @BindView(R.id.tv_btn_get)
    AppCompatTextView tvBtnGet;

    /**
     * Opens the screen with no extras; everything it shows is fetched in initView.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OilSubcardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolBar;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subcar;
    }

    @Override
    protected void initToolBar() {
        toolBar.setTitleMainText("油卡领取");
    }

    @Override
    protected void initView() {
        // The map carries no request parameters, so the signature is computed over the map as it
        // stands and then added as its only entry. Any parameter must be put in before the sign
        // line to be covered by it.
        Map<String, Object> map = new TreeMap<>();
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService
                .getOilSubCard(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OilSubcardBean>(mContext, true) {
                    @Override
                    public void onSuccess(OilSubcardBean oilSubcardBean) {


                        // Only the first entry is displayed. A null or empty list goes to the else
                        // branch, which swaps the group for the empty message.
                        if (oilSubcardBean.getList() != null && oilSubcardBean.getList().size() > 0) {
                            mGroup.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                            tvOrderNo.setText(oilSubcardBean.getList().get(0).getOrderNo());
                            // The freight and pay-money labels both show the same getAmount value,
                            // formatted by NumberUtils.getMoneyType.
                            tvSubFreigt.setText(NumberUtils.getMoneyType(oilSubcardBean.getList().get(0).getAmount()));
                            tvSubPayMOney.setText(NumberUtils.getMoneyType(oilSubcardBean.getList().get(0).getAmount()));
                            // Maps pay types 0, 2 and 3 to fixed labels. Any other value, 1
                            // included, leaves tvPayType with whatever text it already had.
                            switch (oilSubcardBean.getList().get(0).getPayType()) {
                                case 0:
                                    tvPayType.setText("余额支付");
                                    break;
                                case 2:
                                    tvPayType.setText("支付宝支付");
                                    break;
                                case 3:
                                    tvPayType.setText("微信支付");
                                    break;
                            }

                            tvOrderTime.setText(DateUtil.getStrTime(oilSubcardBean.getList().get(0).getTime()));
                            // A non-empty express number fills tvExpress and sets the status to
                            // shipped.
                            if (!TextUtils.isEmpty(oilSubcardBean.getList().get(0).getExpressNo())) {
                                tvExpress.setText(oilSubcardBean.getList().get(0).getExpressNo());
                                tvSubStatus.setText("已发货");
                            }

                            // This check runs after the shipping branch, so a state of -1 wins.
                            // The status becomes rejected, the heading changes to the refusal
                            // reason, tvExpress shows the memo in place of any express number, and
                            // the get button is shown.
                            if (oilSubcardBean.getList().get(0).getState() == -1) {
                                tvSubStatus.setText("已驳回");
                                tvStatus.setText("拒绝原因(邮费退至余额)");
                                tvExpress.setText(oilSubcardBean.getList().get(0).getMemo());
                                tvBtnGet.setVisibility(View.VISIBLE);
                            }

                        } else {
                            mGroup.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    @Override
    protected void initData() {
        // The click only opens OilGetActivity; whether the button can be seen is decided in
        // initView's rejected branch.
        tvBtnGet.setOnClickListener(view -> OilGetActivity.start(mContext));

    }
}
