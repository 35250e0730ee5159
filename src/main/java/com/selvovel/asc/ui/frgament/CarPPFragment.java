/*
 * Lists a brand's car series, flattened from groups into one row per car with its group name as a
 * sticky header, and reports the chosen car back. newInstance stores the brand id under ID;
 * initView reads it into id and builds the list; initData sends id to the series request and fills
 * mCarPPBeans on success. Tapping a row posts a sticky CarBean and finishes the host activity.
 */
package com.selvovel.asc.ui.frgament;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gavin.com.library.StickyDecoration;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseFragment;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.CarBean;
import com.selvovel.asc.mvp.model.bean.CarPPBean;
import com.selvovel.asc.mvp.model.bean.CarSeriesbean;
import com.selvovel.asc.ui.adapter.CarBrandAdapter;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.SignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class CarPPFragment extends BaseFragment {
    @BindView(R.id.rv_car_brand)
    RecyclerView rvCarBrand;
    List<CarPPBean> mCarPPBeans;
    CarBrandAdapter mAdapter;
    /**
     * Brand id from the arguments; stays 0 when there are no arguments or ID is absent, and
     * initData sends whatever value it holds at that point.
     */
    int id;

    @Override
    protected void initToolBar() {
    }

    public static CarPPFragment newInstance(int brandId) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID",brandId);
        CarPPFragment mCarPPFragment = new CarPPFragment();
        mCarPPFragment.setArguments(bundle);
        return mCarPPFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments()!=null) {
            id=getArguments().getInt("ID",0);
        }
        // Headers use each row's group name; the flattening in initData keeps rows of one group
        // adjacent, so each group gets one header.
        StickyDecoration decoration = StickyDecoration.Builder
                .init(position -> {
                    //获取组名，用于悬停栏显示
                    return mCarPPBeans.get(position).getName();
                })
                .build();
        rvCarBrand.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvCarBrand.addItemDecoration(decoration);

        mAdapter=new CarBrandAdapter(R.layout.item_index_car_type, mCarPPBeans);
        rvCarBrand.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new TreeMap<>();
        map.put("id",id);
        map.put("sign",SignUtil.getSignMap(map));
        HttpRetrofit
                .getInstance()
                .mApiService
                .getCarSeries(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CarSeriesbean>(getHoldingActivity(),false) {
                    @Override
                    public void onSuccess(CarSeriesbean seriesbean) {
                        // Each group i contributes one row per car j carrying the group name, the
                        // car's full name and its id; e.g. groups with 2 and 1 cars give 3 rows
                        // whose names read G1, G1, G2.
                        mCarPPBeans = new ArrayList<>();
                        for (int i = 0; i < seriesbean.getList().size(); i++) {
                            for (int j = 0; j < seriesbean.getList().get(i).getList().size(); j++) {
                                mCarPPBeans.add(new CarPPBean(seriesbean.getList().get(i).getName(),
                                        seriesbean.getList().get(i).getList().get(j).getFullname(),
                                        seriesbean.getList().get(i).getList().get(j).getId()));
                            }
                        }
                        mAdapter.replaceData(mCarPPBeans);
                        mAdapter.setOnItemClickListener((adapter, view, position) ->  {
                            // Posting sticky lets a subscriber that registers after this activity
                            // finishes still receive the brand id, car id and full name.
                            EventBus.getDefault().postSticky(new CarBean(id,mAdapter.getData().get(position).getId(),mAdapter.getData().get(position).getFullname()));
                            LogUtils.e("选择车品牌"+mAdapter.getData().get(position).getFullname());
                            getHoldingActivity().finish();
                        });

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgamnet_car_brand;
    }
}
