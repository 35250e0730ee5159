/*
 * Shows the detail of a maintenance package passed in by start, with a list of nearby shops
 * underneath. The package bean arrives as a Parcelable extra and fills an inflated header that
 * lists the supported oils, shows the current and struck-through original price, and has an
 * expand/collapse section. The same header is attached to a ShopNearAdapter on the recycler view.
 * getKeepNear fetches nearby shops for the current location and loads them into that adapter on
 * success. Tapping a shop opens its detail, and its child view dials the shop; the bottom buttons
 * open customer service or order confirmation, sending users without a stored Mobile value to
 * login first.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.EventConstant;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.BaseNearShopBean;
import com.selvovel.asc.mvp.model.bean.KeepNearBean;
import com.selvovel.asc.mvp.model.bean.KeepProduct;
import com.selvovel.asc.ui.adapter.ShopNearAdapter;
import com.selvovel.asc.utils.NumberUtils;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.ScreenUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.TextViewDrawableTarget;
import com.selvovel.asc.widget.UnicornManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopCouponDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;

    /**
     * The bean travels as the extra "mListBean", the key initView reads back with
     * getParcelableExtra.
     */
    public static void start(Context context, KeepProduct.ListBean listBean) {
        Intent intent = new Intent(context, ShopCouponDetailActivity.class);
        intent.putExtra("mListBean", listBean);
        context.startActivity(intent);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }


    @Override
    protected void initToolBar() {

    }


    /**
     * Tracks whether the header's extra section is expanded; it starts false, so the first tap on
     * tv_more expands it.
     */
    private boolean flag;
    private KeepProduct.ListBean mListBean;
    private AppCompatTextView tv_yj_money, tvNum1, tvKeepMoney, tvKeepName;
    private AppCompatImageView headImg;

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mListBean = new KeepProduct.ListBean();
            mListBean = getIntent().getParcelableExtra("mListBean");
        }
        // The request is asynchronous, and its success callback uses mAdapter, so it relies on
        // initData having created the adapter before the response is delivered.
        getKeepNear();

    }

    @Override
    protected void initData() {
        // The header is inflated with the recycler's parent for layout parameters but not
        // attached, because addHeaderView attaches it to the adapter.
        mrecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShopNearAdapter(R.layout.item_keep_order_shop, mData);
        View view = getLayoutInflater().inflate(R.layout.item_coupon_detail_head, (ViewGroup) mrecyclerview.getParent(), false);
        //头部
        headImg = view.findViewById(R.id.iv_coupon_head);
        tvKeepName = view.findViewById(R.id.tv_coupon_name);
        tvKeepMoney = view.findViewById(R.id.tv_coupon_money);
        tvNum1 = view.findViewById(R.id.tv_num1);
        tv_yj_money = view.findViewById(R.id.tv_yj_money);
        AppCompatTextView rlTitle = view.findViewById(R.id.tv_rl_title);
        LinearLayout clOil = view.findViewById(R.id.cl_oil);

        // With more than one oil the title becomes a "choose one of N" label carrying the count,
        // so three oils give a label with 3; with one or zero oils it is a plain "supported
        // brands" label.
        rlTitle.setText(mListBean.getOilList().size() > 1 ? "以下品牌机油" + (mListBean.getOilList().size()) + "选1(到店后告知店员)" : "支持以下品牌机油");
        // One text row is created per oil and appended to cl_oil, so the header grows with the
        // list size.
        for (int i = 0; i < mListBean.getOilList().size(); i++) {
            AppCompatTextView textView = new AppCompatTextView(mContext);
            // Type 1 is labelled fully synthetic and any other value semi-synthetic; the spaces
            // pad the grade inside the row text.
            String ss = mListBean.getOilList().get(i).getType() == 1 ? "  全合成  " : "  半合成  ";
            // The row reads brand, grade, model, then the unit with an "L" suffix, so a unit of 4
            // is shown as "4L".
            textView.setText(mListBean.getOilList().get(i).getBrandName() + ss + mListBean.getOilList().get(i).getModel() + "   " + mListBean.getOilList().get(i).getUnit() + "L");
            // Each oil image is resized to an 80dp square, center-cropped, and handed to
            // TextViewDrawableTarget wrapping this row rather than to an ImageView.
            Glide.with(mContext).load(mListBean.getOilList().get(i).getImg()).apply(new RequestOptions().override(ScreenUtil.dip2px(mContext, 80), ScreenUtil.dip2px(mContext, 80))
                    .centerCrop()).into(new TextViewDrawableTarget(textView));
            textView.setTextColor(getResources().getColor(R.color.tvBlack));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // A 20dp left inset is applied only on the left, so the rows line up under the title.
            textView.setPadding(ScreenUtil.dip2px(mContext, 20), 0, 0, 0);
            clOil.addView(textView);
        }

        LinearLayout tvMore = view.findViewById(R.id.tv_more);
        LinearLayout llMore = view.findViewById(R.id.ll_more);
        AppCompatTextView tvUnfold = view.findViewById(R.id.tv_unfold);
        // Each tap flips flag and switches ll_more between VISIBLE and GONE, with the tv_unfold
        // label set to "collapse" or "expand" to match.
        tvMore.setOnClickListener(v -> {
            if (!flag) {
                llMore.setVisibility(View.VISIBLE);
                tvUnfold.setText("收起");
                flag = true;
            } else {
                llMore.setVisibility(View.GONE);
                tvUnfold.setText("展开");
                flag = false;
            }

        });
        // The header is added before setAdapter, so the first layout already includes it above the
        // shop rows.
        mAdapter.addHeaderView(view);
        Glide.with(mContext).load(mListBean.getImg()).into(headImg);
        tvKeepName.setText("该套餐含:" + mListBean.getInclude());
        // num1 is shown as the current price, while num is shown as the original price and struck
        // through over its whole length.
        tvKeepMoney.setText(NumberUtils.getMoneyType(mListBean.getNum1()));
        SpannableString spannableString = new SpannableString(NumberUtils.getMoneyType(mListBean.getNum()));
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_yj_money.setText(spannableString);
        // num2 is placed unformatted into the second-maintenance price sentence, ending in yuan.
        tvNum1.setText("购买二次保养仅需" + mListBean.getNum2() + "元");
        mrecyclerview.setAdapter(mAdapter);

    }


    ShopNearAdapter mAdapter;
    List<BaseNearShopBean> mData;

    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;


    private void getKeepNear() {
        // A TreeMap keeps the parameters sorted by key, and sign is computed from the map before
        // the sign entry is added, so the signature covers page 1, page size 8 and the coordinates
        // only.
        Map<String, Object> params = new TreeMap<>();
        params.put("pn", 1);
        params.put("ps", 8);
        // The coordinates come from the shared EventConstant values, so the shop list reflects
        // whatever location was last stored there.
        params.put("lat", EventConstant.Lat);
        params.put("lng", EventConstant.Lng);
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getKeepNear(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<KeepNearBean>(mContext, false) {
                    @Override
                    public void onSuccess(KeepNearBean keepNearBean) {

                        // The list from the response replaces mData and is handed to the adapter
                        // as its new data, which keeps the header in place.
                        mData = new ArrayList<>();
                        mData = keepNearBean.getList();
                        mAdapter.setNewData(mData);
                        // The click listeners read from mAdapter.getData() at click time, so
                        // positions map to the current list; they are registered again on each
                        // successful response.
                        mAdapter.setOnItemClickListener((adapter, view, position) -> KeepIndexShopDetailActivity.start(ShopCouponDetailActivity.this.mContext, mAdapter.getData().get(position)));
                        // The child click dials the telephone of the shop at that position.
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> ShopCouponDetailActivity.this.callPhone(mAdapter.getData().get(position).getTelephone()));

                    }

                });

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_coupon_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    @OnClick({R.id.tv_keep_pay, R.id.tv_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_kefu:
                // Login is judged only by whether a "Mobile" entry exists in SPUtil storage;
                // without it, both buttons open LoginActivity instead.
                if (!SPUtil.contains(mContext, "Mobile")) {
                    LoginActivity.start(mContext);
                } else {
                    // The customer-service user info and UI options are set before inToUnicorn
                    // opens the service screen.
                    UnicornManager.setUnicornUserInfo();
                    UnicornManager.setUiCustomization();
                    UnicornManager.setUnicornUserInfo();
                    UnicornManager.inToUnicorn(getApplicationContext());
                }
                break;
            case R.id.tv_keep_pay:
                if (SPUtil.contains(mContext, "Mobile")) {
                    // The same package bean received through start is passed on to order
                    // confirmation.
                    AffirmOrderActivity.start(mContext, mListBean);
                } else {
                    LoginActivity.start(mContext);
                }

                break;
        }
    }

    @BindView(R.id.tv_money)
    AppCompatTextView tvMoney;
    @BindView(R.id.tv_kefu)
    AppCompatTextView tvKefu;
    @BindView(R.id.tv_keep_pay)
    AppCompatTextView tvKeepPay;
}
