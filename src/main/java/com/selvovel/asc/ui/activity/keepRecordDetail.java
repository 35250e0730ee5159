/*
 * Fetches one maintenance record by the id passed in the intent, then fills the header texts and
 * the service item list. initView reads the id and sets up an empty keepRecordDetailAdapter.
 * initData then sends a signed request with that id. The success callback writes the shop,
 * package, car and formatted time, and hands the item list to the adapter.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.RecordEntity;
import com.selvovel.asc.ui.adapter.keepRecordDetailAdapter;
import com.selvovel.asc.utils.DateUtil;
import com.selvovel.asc.utils.SignUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * Detail of one finished maintenance record: the shop, package, car and time, and the service
 * items done. Opened from KeepRecordActivity.
 */
public class keepRecordDetail extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.tv_record_shop)
    AppCompatTextView tvRecordShop;
    @BindView(R.id.tv_record_product)
    AppCompatTextView tvRecordProduct;
    @BindView(R.id.tv_record_car)
    AppCompatTextView tvRecordCar;
    @BindView(R.id.tv_record_time)
    AppCompatTextView tvRecordTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Read in initView before initData uses it. It is 0 when the extra is absent, and 0 is still
     * sent.
     */
    private int id;
    keepRecordDetailAdapter mAdapter;

    /**
     * The id is the only extra the screen reads.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, keepRecordDetail.class);
        starter.putExtra("Id", id);
        context.startActivity(starter);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("保养详情");
    }

    @Override
    protected void initView() {
        id = getIntent().getIntExtra("Id", 0);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Created without data. setNewData fills it when the response arrives.
        mAdapter = new keepRecordDetailAdapter(R.layout.item_keep_record_detail, null);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", id);
        // The sign is taken over the map holding only id, before "sign" itself is added.
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getKeepDetail(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<RecordEntity>(mContext, true) {
                    @Override
                    public void onSuccess(RecordEntity record) {
                        tvRecordShop.setText(record.getStoreName());
                        tvRecordProduct.setText("保养套餐:" + record.getProductName());
                        tvRecordCar.setText("车辆:" + record.getCarInfo());
                        // The raw time from the record goes through DateUtil.getStrTime before it
                        // is shown.
                        tvRecordTime.setText("保养时间:" + DateUtil.getStrTime(record.getTime()));
                        // Replaces the adapter's data in one step with the record's service items.
                        mAdapter.setNewData(record.getList());
                    }
                });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_record_detail;
    }
}
