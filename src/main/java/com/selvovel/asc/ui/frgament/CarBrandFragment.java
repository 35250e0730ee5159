/*
 * Shows car brands as a list grouped by initial letter under sticky headers, and opens the series
 * screen for a tapped brand. initView wires the RecyclerView, the header decoration and the
 * adapter while the data list is still null. initData requests the brands; its success callback
 * stores them in mData, sorts them by initial and hands them to the adapter. From then on the
 * decoration and the adapter read the same list.
 */
package com.selvovel.asc.ui.frgament;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.com.library.StickyDecoration;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseFragment;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.IndexCarBean;
import com.selvovel.asc.utils.SignUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CarBrandFragment extends BaseFragment {
    @BindView(R.id.rv_car_brand)
    RecyclerView rvCarBrand;
    CarSelectAdapter mAdapter;

    /**
     * Brand list shared by the header decoration and the adapter; null until the brand request
     * succeeds.
     */
    List<IndexCarBean.ListBean> mData;

    @Override
    protected void initToolBar() {
    }

    public static CarBrandFragment newInstance() {
        Bundle bundle = new Bundle();
        CarBrandFragment mCarBrandFragment = new CarBrandFragment();
        mCarBrandFragment.setArguments(bundle);
        return mCarBrandFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Group names are read from mData by adapter position, so headers only line up once mData
        // is the same list the adapter shows.
        StickyDecoration decoration = StickyDecoration.Builder
                .init(position -> {
                    //获取组名，用于悬停栏显示
                    return mData.get(position).getInitial();
                })
                .build();
        rvCarBrand.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvCarBrand.addItemDecoration(decoration);

        mAdapter=new CarSelectAdapter(R.layout.item_car_list,mData);
        rvCarBrand.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The sign is computed from the map before it is put, so it covers only the other
        // parameters (none here); TreeMap keeps keys in sorted order.
        Map<String, Object> map = new TreeMap<>();
        map.put("sign",SignUtil.getSignMap(map));
        HttpRetrofit
                .getInstance()
                .mApiService
                .getBrand(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<IndexCarBean>(getHoldingActivity(),false) {
                    @Override
                    public void onSuccess(IndexCarBean indexCarBean) {
                        mData=indexCarBean.getList();
                        // Sorting by initial puts each letter's brands in one run, so the
                        // decoration draws one header per letter; e.g. initials B, A, B become A,
                        // B, B with two headers.
                        Collections.sort(mData, (brand1, brand2) -> brand1.getInitial().compareTo(brand2.getInitial()));

                        mAdapter.setNewData(mData);
                        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                            addFragment(CarPPFragment.newInstance(mAdapter.getData().get(position).getId()));
                        });
                    }
                });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgamnet_car_brand;
    }


    class CarSelectAdapter extends BaseQuickAdapter<IndexCarBean.ListBean, BaseViewHolder> {

        public CarSelectAdapter(int layoutResId, @Nullable List<IndexCarBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndexCarBean.ListBean item) {

            helper.setText(R.id.itemTvTitle,item.getName());
            Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.iv_car));
        }

    }
}
