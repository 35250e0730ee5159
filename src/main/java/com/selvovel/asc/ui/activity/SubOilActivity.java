/*
 * Shows the oil-card products in a three-column grid and offers actions gated on login. initView
 * reads the login state from the stored "Mobile" entry and sets up the grid adapter; initData then
 * fetches products of state 1 and type 2, which fill the adapter on success. The toolbar's right
 * text and the get-oil and commit buttons open customer service, OilGetActivity or
 * OilBindingActivity only when logged in, and otherwise open login. The activity registers with
 * EventBus in onStart so that any EventBean can update the login flag while it is open. It
 * unregisters and logs out of customer service in onDestroy.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.mvp.model.bean.OrderProductBean;
import com.selvovel.asc.ui.adapter.SuboilAdapter;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.UnicornManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubOilActivity extends BaseActivity {
    private List<OrderProductBean.ListBean> mProductBeans;
    private SuboilAdapter mAdapter;

    @BindView(R.id.toolbar)
    TitleBarView toolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, SubOilActivity.class);
        context.startActivity(intent);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("油卡订单")
                .setRightTextDrawable(R.mipmap.ic_kefu_right)
                .setOnRightTextClickListener(v -> {
                    // isLogin is read at tap time, so a login reported later through onRefresh
                    // takes effect without rebuilding the toolbar.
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
    protected void initView() {
        if (SPUtil.contains(mContext, "Mobile")) {
            isLogin = true;
        }
        // The grid places three products per row; the adapter starts with no data until getProduct
        // succeeds.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new SuboilAdapter(R.layout.item_suboil, null);
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * Only ever set to true in this class, by initView or by onRefresh when the stored "Mobile"
     * entry exists.
     */
    private boolean isLogin;

    @Override
    protected void initData() {
        getProduct();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suboil;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_get_oil)
    AppCompatTextView tvGetOil;

    @BindView(R.id.tv_commit)
    AppCompatTextView tvCommit;

    @OnClick({R.id.tv_get_oil, R.id.tv_commit, R.id.tv_sub_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_oil:
                if (isLogin) {
                    OilGetActivity.start(mContext);
                } else {
                    LoginActivity.start(mContext);
                }
                break;
            case R.id.tv_commit:
                if (isLogin) {
                    // The argument 1 is passed straight through to OilBindingActivity.start.
                    OilBindingActivity.start(mContext, 1);
                } else {
                    LoginActivity.start(mContext);
                }
                break;
            case R.id.tv_sub_tip:
                // The explanation page needs no login and is filled from the txt_sub_oil_tip
                // string resource.
                BaseTipActivity.start(mContext, "副卡说明", getResources().getString(R.string.txt_sub_oil_tip));
                break;

        }
    }


    private void getProduct() {
        Map<String, Object> params = new TreeMap<>();
        params.put("state", 1);
        params.put("type", 2);
        // Parameters sit in a sorted TreeMap, and the sign is computed before it is added, so it
        // covers only state and type.
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getProduct(params)
                .compose(SwitchSchedulers.applySchedulers())

                .subscribe(new BaseObserver<OrderProductBean>(mContext, true) {
                    @Override
                    public void onSuccess(OrderProductBean result) {

                        // The response list replaces mProductBeans and becomes the adapter's new
                        // data, so each call overwrites the previous grid contents.
                        mProductBeans = new ArrayList<>();
                        mProductBeans = result.getList();
                        mAdapter.setNewData(mProductBeans);
                    }

                });

    }

    /**
     * Any EventBean re-reads the stored "Mobile" entry on the main thread, letting a login
     * completed in another screen unlock the buttons here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(EventBean eventBean) {
        if (SPUtil.contains(mContext, "Mobile")) {
            isLogin = true;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times over the activity's life, and EventBus rejects registering
        // the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Leaving this screen also logs out of the customer-service session opened from the
        // toolbar.
        UnicornManager.logout();
    }

}
