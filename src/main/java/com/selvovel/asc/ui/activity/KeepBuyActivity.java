/*
 * Shows maintenance packages from the server in an expandable list, lets the user pick a package
 * with a one-use or two-use option, then creates an order and opens the WeChat pay screen. start
 * passes the car id, initView builds the header and the adapter, and initData loads the first page
 * of products and builds one group row per product. The child-click handler writes orderId, money
 * and keepNum, and getCreateOrder later reads orderId and keepNum. If pay is tapped before any
 * option is picked, those fields still hold their initial 0.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.KeepProduct;
import com.selvovel.asc.mvp.model.bean.Level0Item;
import com.selvovel.asc.mvp.model.bean.Level1Item;
import com.selvovel.asc.mvp.model.bean.OrderCreateBean;
import com.selvovel.asc.ui.adapter.ExpandableItemAdapter;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Description:保养购买
 */
public class KeepBuyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;
    @BindView(R.id.tv_kefu)
    AppCompatTextView tvKefu;
    @BindView(R.id.tv_keep_pay)
    AppCompatTextView tvKeepPay;
    @BindView(R.id.tv_money)
    AppCompatTextView tvMoney;
    /**
     * Header views come from the inflated item_keep_head layout in initView, not from the
     * ButterKnife bindings above.
     */
    private AppCompatTextView tvCarName;
    private AppCompatImageView ivAdd;
    private AppCompatImageView ivSelect;

    /**
     * Given to the adapter at construction, then replaced by the response list in onSuccess.
     */
    ArrayList<MultiItemEntity> mList = new ArrayList<>();
    ExpandableItemAdapter mAdapter;
    /**
     * Read from the "carId" extra and sent unchanged with the order request.
     */
    private int carId;
    /**
     * Holds the chosen product's id, which getCreateOrder sends as "productId".
     */
    int orderId;
    String money;
    /**
     * 1 or 2, set by whichever option button was tapped last, and sent as "num".
     */
    int keepNum;

    /**
     * Callers must use this entry point, because initView reads the car id only from the "carId"
     * extra.
     */
    public static void start(Context context, int carId) {
        Intent intent = new Intent(context, KeepBuyActivity.class);
        intent.putExtra("carId", carId);
        context.startActivity(intent);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_coupon;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("保养套餐");
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // A missing extra leaves carId at 0.
            carId = getIntent().getIntExtra("carId", 0);
        }

        // The RecyclerView's parent is passed only so the header gets proper layout params;
        // attachToRoot is false because the adapter adds the header itself.
        View header_view = getLayoutInflater().inflate(R.layout.item_keep_head, (ViewGroup)
                mrecyclerview.getParent(), false);
        tvCarName = header_view.findViewById(R.id.tv_add);
        ivAdd = header_view.findViewById(R.id.av_add);
        ivSelect = header_view.findViewById(R.id.iv_select);
        mAdapter = new ExpandableItemAdapter(mList);

        mAdapter.addHeaderView(header_view);
        mrecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mrecyclerview.setAdapter(mAdapter);
        mAdapter.expand(1, false);
    }

    @Override
    protected void initData() {
        final List<MultiItemEntity> res = new ArrayList<>();

        // A TreeMap keeps the keys sorted, so SignUtil sees them in a fixed order. The signature
        // is computed before "sign" is put, so it covers only pn and ps.
        Map<String, Object> params = new TreeMap<>();
        params.put("pn", 1);
        // Requests page 1 with 8 products per page; products beyond the first 8 are never loaded.
        params.put("ps", 8);
        String sign = SignUtil.getSignMap(params);
        params.put("sign", sign);
        HttpRetrofit.getInstance().mApiService.getKeepProduct(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<KeepProduct>(mContext, true) {
                    @Override
                    public void onSuccess(KeepProduct keepProduct) {

                        // Each product becomes one Level0Item group with exactly one Level1Item
                        // child.
                        for (int i = 0; i < keepProduct.getList().size(); i++) {
                            Level0Item level0Item = new Level0Item(keepProduct.getList().get(i).getName(),
                                    "" + keepProduct.getList().get(i).getApply());
                            // Brand names are joined with no separator: brands "A" and "B" give
                            // "AB", and an empty oil list gives "".
                            String oil = "";
                            for (int j = 0; j < keepProduct.getList().get(i).getOilList().size(); j++) {
                                oil += keepProduct.getList().get(i).getOilList().get(j).getBrandName();
                            }
                            level0Item.addSubItem(new Level1Item(oil,
                                    "aa"));
                            res.add(level0Item);

                        }
                        // The cast succeeds because res was created as an ArrayList.
                        mList = (ArrayList<MultiItemEntity>) res;
                        mAdapter.setNewData(res);

                        // The listener is registered only after a successful load, and it captures
                        // this response's keepProduct, so the index computed below points into
                        // that same product list.
                        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // -1 means no package is checked, so the tap is ignored.
                                if (mAdapter.getCheckedPosition() == -1) {
                                    return;
                                }
                                // The row's package: each group above the row counts once (an open group
                                // adds its option row too).
                                int index = -1;
                                // Example: data [G0, G1, child of G1, G2] with position 3 counts
                                // three groups, so index = -1 + 3 = 2; position 2 counts G0 and
                                // G1, giving 1.
                                for (int k = 0; k <= position; k++) {
                                    index += adapter.getData().get(k) instanceof Level0Item ? 1 : 0;
                                }
                                switch (view.getId()) {
                                    case R.id.rb_one:
                                        if (mAdapter.getCheckedPosition() == -1) {
                                            tvMoney.setText("请至少选择一个套餐哦～");
                                        } else {
                                            // The one-use option prices with getNum1 and shows it
                                            // per use.
                                            keepNum = 1;
                                            orderId = keepProduct.getList().get(index).getId();
                                            money = keepProduct.getList().get(index).getNum1();
                                            tvMoney.setText("¥" + money +
                                                    "/次");

                                        }
                                        break;
                                    case R.id.rb_two:
                                        if (mAdapter.getCheckedPosition() == -1) {
                                            tvMoney.setText("请至少选择一个套餐哦～");
                                        } else {
                                            keepNum = 2;
                                            orderId = keepProduct.getList().get(index).getId();
                                            // Appending "" turns getNum2's value into the String
                                            // stored in money.
                                            money = keepProduct.getList().get(index).getNum2() + "";
                                            tvMoney.setText("¥" + money +
                                                    "/2次");

                                        }
                                        break;
                                }
                            }
                        });


                    }
                });
    }

    /**
     * The bindings class wires both ids to this method through debounced listeners.
     */
    @OnClick({R.id.tv_kefu, R.id.tv_keep_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_kefu:
                SerivceTelActivity.start(mContext);
                break;
            case R.id.tv_keep_pay:
                getCreateOrder();
                break;
        }
    }

    private void getCreateOrder() {
        Map<String, Object> params = new TreeMap<>();
        // These values come from the last option tap; the "money" shown on screen is not sent.
        params.put("productId", orderId);
        params.put("num", keepNum);
        params.put("carId", carId);
        // As in initData, the signature covers the sorted productId, num and carId entries and
        // excludes itself.
        String sign = SignUtil.getSignMap(params);
        params.put("sign", sign);

        HttpRetrofit.getInstance().mApiService.getKeepOrderCreate(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OrderCreateBean>(mContext, true) {
                    @Override
                    public void onSuccess(OrderCreateBean orderCreateBean) {
                        // The pay screen gets the order id and amount from the server response,
                        // not the locally shown price.
                        WXPayEntryActivity.start(KeepBuyActivity.this.mContext, 2, orderCreateBean.getOrder().getId(), orderCreateBean.getOrder().getAmount());
                    }
                });
    }

}
