/*
 * Shows the evaluations for one store, four per request, with pull-to-refresh reloading page 1 and
 * load-more asking for the next page. The store id comes from the fragment arguments, is read in
 * initView and is signed into every request. Each row shows the user's mobile number, time, car
 * type, product, text, rating, head image and a nine-photo grid. The fragment is the delegate of
 * every row's grid: a tap stores the clicked grid in mCurrentClickNpl, and photoPreviewWrapper
 * opens a preview of that grid's photos at the tapped index.
 */
package com.selvovel.asc.ui.frgament;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseFragment;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.Evaluate;
import com.selvovel.asc.utils.CustomSVViewPager;
import com.selvovel.asc.utils.DateUtil;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopEvaluateDetailFragment extends BaseFragment implements BGANinePhotoLayout.Delegate {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private MomentAdapter mMomentAdapter;
    private int pn = 1;
    private List<Evaluate.ListBean> mList;
    /**
     * Set by onClickNinePhotoItem just before photoPreviewWrapper reads it.
     */
    private BGANinePhotoLayout mCurrentClickNpl;
    /**
     * Read from the "StoreId" argument in initView. It stays 0 when no arguments are set, and it
     * is sent with each request.
     */
    private int storeID;
    /**
     * @param storeId 店铺id
     */
    public static ShopEvaluateDetailFragment newInstance(int storeId) {
        Bundle args = new Bundle();
        // The key must match the one initView reads back.
        args.putInt("StoreId",storeId);
        ShopEvaluateDetailFragment fragment = new ShopEvaluateDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if(getArguments()!=null){
            storeID = getArguments().getInt("StoreId");
        }
        CustomSVViewPager mViewPager = getHoldingActivity().findViewById(R.id.viewpager);
        // Registers this fragment's root view under page index 1 of the shared pager.
        mViewPager.setObjectForPosition(view, 1);

        recyclerview.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        recyclerview.addItemDecoration(new LinearItemDecoration(LinearLayoutManager.VERTICAL, 16, 0, getHoldingActivity().getResources().getColor(R.color.app_line), true));
        // Starts with no data; the first getJson response fills it.
        mMomentAdapter = new MomentAdapter(R.layout.item_keep_img, null);
        recyclerview.setAdapter(mMomentAdapter);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) recyclerview.getParent(), false);
        AppCompatTextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无评价");
        mMomentAdapter.setEmptyView(emptyView);


    }

    @Override
    protected void initData() {
        initRefresh();
        // The first load replaces the list with page 1, matching pn's starting value.
        getJson(1, 1);
    }


    private void initRefresh() {
        refresh.setOnRefreshListener(refreshlayout -> {
            pn = 1;
            getJson(1, pn);
        });

        refresh.setOnLoadMoreListener(refreshlayout -> {
            // Raises the field before the request, so after two load-mores page 3 is asked for.
            pn++;
            getJson(2, pn);
        });

        mList = new ArrayList<>();
    }


    /**
     * A type of 1 replaces the list and 2 appends to it. The pn parameter shadows the field.
     */
    private void getJson(final int type, int pn) {

        Map<String, Object> map = new TreeMap<>();
        map.put("pn", pn);
        // storeId is put before the sign is computed, so the signature covers it. The TreeMap
        // keeps the keys pn, ps and storeId in sorted order.
        map.put("ps", 4);
        map.put("storeId",storeID);
        map.put("sign", SignUtil.getSignMap(map));

        HttpRetrofit.getInstance().mApiService.getEvaluate(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<Evaluate>(getHoldingActivity(), true) {
                    @Override
                    public void onSuccess(Evaluate evaluate) {
                        // A refresh result replaces whatever is shown, so an empty page leaves the
                        // empty view in place.
                        if (type == 1) {
                            mList = evaluate.getList();
                            mMomentAdapter.setNewData(mList);
                        } else {
                            // On load-more, a null or empty page marks the end and stops further
                            // load-more; otherwise it is appended. mList then holds only the
                            // latest page.
                            if (evaluate.getList() != null&&evaluate.getList().size()>0) {
                                mList = evaluate.getList();
                                mMomentAdapter.addData(mList);
                                refresh.finishLoadMore();//结束当前刷新状态
                            } else {
                                refresh.finishLoadMoreWithNoMoreData();
                                mMomentAdapter.loadMoreComplete();
                            }
                        }

                    }
                });
        // Runs as soon as the request is subscribed, outside the callbacks, so the pull-to-refresh
        // indicator ends without waiting for the response.
        refresh.finishRefresh();
    }


    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The grid keeps its own photo list and clicked index, so the position, model and models
        // arguments are not needed here.
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }


    private void photoPreviewWrapper() {
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getHoldingActivity());

        // The preview gets every photo of the clicked grid and opens at the tapped one. Tapping
        // the third of five photos starts at index 2.
        photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData()) // 当前预览的图片路径集合
                .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引
        LogUtils.e(mCurrentClickNpl.getData().get(0).toString());
        startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Binds one evaluation per row from the item_keep_img layout.
     */
    private class MomentAdapter extends BaseQuickAdapter<Evaluate.ListBean, BaseViewHolder> {


        private MomentAdapter(int layoutResId, @Nullable List<Evaluate.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Evaluate.ListBean pojo) {

            helper.setText(R.id.tv_user_name, pojo.getUserMobile())
                    .setText(R.id.tv_user_time, DateUtil.getStrTime(pojo.getTime()))
                    .setText(R.id.tv_user_carinfo, pojo.getCarType())
                    .setText(R.id.tv_keep,pojo.getProductName())
                    .setText(R.id.tv_evaluate,pojo.getDesc());
            ((RatingBar) helper.getView(R.id.ratingbar)).setRating(pojo.getScore());

            // TextUtils.isEmpty is true for both null and an empty string, so a missing head URL
            // loads the local default portrait.
            Glide.with(mContext).load(TextUtils.isEmpty(pojo.getHead())?R.mipmap.ic_head_portrait:pojo.getHead()).into((ImageView) helper.getView(R.id.iv_user_head));


            BGANinePhotoLayout ninePhotoLayout = helper.getView(R.id.npl_item_moment_photos);
            // Every row's grid reports photo taps back to this fragment's onClickNinePhotoItem.
            ninePhotoLayout.setDelegate(ShopEvaluateDetailFragment.this);
            ninePhotoLayout.setData(pojo.getImgs());
        }

    }
}
