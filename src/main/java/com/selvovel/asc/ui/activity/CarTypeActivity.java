/*
 * Lists the car types under the carId passed in the "CarId" extra and lets the user pick one.
 * initView reads carId and creates an adapter with no data yet. initData requests the types for
 * that id, replaces the adapter's data and only then installs the click listener. A tap posts a
 * sticky CartypeEventBean carrying the chosen type's id and name, then closes this screen.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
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
import com.selvovel.asc.mvp.model.bean.CartypeEventBean;
import com.selvovel.asc.mvp.model.bean.IndexCarTypeBean;
import com.selvovel.asc.ui.adapter.CarTypeAdapter;
import com.selvovel.asc.utils.SignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class CarTypeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private final List<Fragment> mTabContents = new ArrayList<>();
    /**
     * Null when the adapter is built. It is filled from the nested list in the response.
     */
    private List<IndexCarTypeBean.ListBeanX.ListBean> mDatas;
    private CarTypeAdapter mAdapter;
    private int carId;

    /**
     * carId travels as the "CarId" extra; initView reads it back.
     */
    public static void start(Context context, int carId) {
        Intent starter = new Intent(context, CarTypeActivity.class);
        starter.putExtra("CarId", carId);
        context.startActivity(starter);

    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_type;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("选择车型");
    }

    @Override
    protected void initView() {

        if (getIntent() != null) {
            // A missing extra leaves carId at 0, and that 0 is what initData then sends as id.
            carId = getIntent().getIntExtra("CarId",0);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CarTypeAdapter(R.layout.item_index_car_type, mDatas);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new TreeMap<>();
        // carId is whatever initView stored. If initData ran before initView, it would still be 0.
        map.put("id", carId);
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getCarType(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<IndexCarTypeBean>(CarTypeActivity.this, true) {
                    @Override
                    public void onSuccess(IndexCarTypeBean bean) {
                        // The response wraps the rows one level deep, so the inner getList() holds
                        // the items shown.
                        mDatas = bean.getList().getList();
                        mAdapter.replaceData(mDatas);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // postSticky makes EventBus keep this event as the latest of its
                                // type, so a subscriber that registers after this screen finishes
                                // still receives the chosen id and name.
                                EventBus.getDefault().postSticky(new CartypeEventBean(mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getName()));
                                finish();
                            }
                        });
                    }
                });

    }
}
