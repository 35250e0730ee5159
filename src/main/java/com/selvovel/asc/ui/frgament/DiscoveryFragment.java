/*
 * Builds the discovery tab: a toolbar title, an auto-playing banner, a short news list with
 * pull-to-refresh, and shortcut cards that open web pages or other screens. initView sets up the
 * list, its empty view and refresh; initData fires the banner and news requests, whose callbacks
 * fill the banner and the adapter. The maintenance and nearby-oil cards ask for fine location
 * permission through getMainfest and open their screens only when it is granted.
 */
package com.selvovel.asc.ui.frgament;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.luck.picture.lib.permissions.RxPermissions;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.R;
import com.selvovel.asc.WebActivity;
import com.selvovel.asc.base.BaseFragment;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.AcBean;
import com.selvovel.asc.mvp.model.bean.InformBean;
import com.selvovel.asc.ui.activity.GpsActivity;
import com.selvovel.asc.ui.activity.MapActivity;
import com.selvovel.asc.ui.activity.MoreInfoActivity;
import com.selvovel.asc.ui.activity.SerivceTelActivity;
import com.selvovel.asc.ui.adapter.InfoAdapter;
import com.selvovel.asc.utils.MPermissionUtils;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.CustomViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DiscoveryFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Set by getTitleBarView and dereferenced by initToolBar, so initToolBar relies on
     * getTitleBarView having run first.
     */
    private TitleBarView mTitleBarView;
    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;

    InfoAdapter mAdapter;
    List<InformBean.ListBean> mListBeans;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.cv_maintain)
    CardView cvMaintain;
    @BindView(R.id.cv_notice)
    CardView cvNotice;
    @BindView(R.id.cv_contact)
    CardView cvContact;
    @BindView(R.id.tv_more_information)
    AppCompatTextView tvMoreInformation;
    /**
     * Banner image URLs, rebuilt on every banner response in the same order as the response list,
     * so a clicked position maps back to its entry.
     */
    List<String> imgs;
    @BindView(R.id.cv_nearby_oil)
    CardView cvNearbyOil;
    @BindView(R.id.cv_help)
    CardView cvHelp;

    public static DiscoveryFragment newInstance() {
        Bundle bundle = new Bundle();
        DiscoveryFragment fragment = new DiscoveryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public TitleBarView getTitleBarView(View rootView) {
        mTitleBarView = rootView.findViewById(R.id.toolbar);
        return mTitleBarView;
    }


    @Override
    protected void initToolBar() {
        mTitleBarView.setTitleMainText("发现")
                .setLeftVisible(false);

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mrecyclerview.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        // Starts with no data; the empty view below shows the no-news text until items arrive or
        // when the response list is empty.
        mAdapter = new InfoAdapter(R.layout.item_fragment_info, null);
        mrecyclerview.setAdapter(mAdapter);
        // Inflated against the list's parent for layout params but not attached, since the adapter
        // places it itself.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) mrecyclerview.getParent(), false);
        AppCompatTextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无资讯");
        mAdapter.setEmptyView(emptyView);
        initRefresh();
    }

    private void initRefresh() {
        // Only refresh is enabled, and it reloads the news list alone; the banner is fetched once
        // in initData.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout ->  getInfo());
    }

    @OnClick({R.id.cv_maintain, R.id.cv_contact, R.id.cv_notice, R.id.tv_more_information,R.id.cv_nearby_oil,
            R.id.cv_help})
    public void onClick(View view) {

        // Each shortcut maps to one destination; the two location cards go through getMainfest, 1
        // for the map screen and 2 for the GPS screen.
        switch (view.getId()) {
            case R.id.cv_maintain:
                getMainfest(2);
                break;

            case R.id.cv_notice:
                WebActivity.start(getHoldingActivity(), "官方公告", "http://api.app.example/api/notices");
                break;
            case R.id.cv_contact:
                SerivceTelActivity.start(getHoldingActivity());
                break;
            case R.id.tv_more_information:
                MoreInfoActivity.start(getHoldingActivity());
                break;
            case R.id.cv_nearby_oil:
                getMainfest(1);
                break;
            case R.id.cv_help:
                // String.replace removes every literal api/ occurrence; the host has api followed
                // by a dot, so only the trailing path segment goes and the help page resolves
                // under the host root.
                WebActivity.start(getHoldingActivity(), "帮助中心", "http://api.app.example/api/".
                        replace("api/", "") + "help/index.html");
                break;
            default:
                break;
        }
    }

    /**
     * Requests fine location and, on grant, opens MapActivity for type 1 or GpsActivity with 2 for
     * any other type; on denial it shows a tips dialog naming the location permission. Errors from
     * the request are ignored.
     */
    private void getMainfest(int type) {
        RxPermissions rxPermission = new RxPermissions(getHoldingActivity());
        rxPermission.request(
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    if (type == 1) {
                        MapActivity.start(getHoldingActivity());
                    } else {
                        GpsActivity.start(getHoldingActivity(),2);
                    }
                } else {
                    MPermissionUtils.showTipsDialog(getHoldingActivity(), "定位权限");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests run independently, so their callbacks may arrive in either order.
        getBanner();
        getInfo();
    }

    private void getBanner() {
        Map<String, Object> map = new TreeMap<>();
        map.put("site", 2);
        // The sign is computed over site alone, before the sign key itself is put.
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit
                .getInstance()
                .mApiService
                .getAc(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AcBean>(getHoldingActivity(), false) {
                    @Override
                    public void onSuccess(AcBean acBean) {
                        imgs = new ArrayList<>();
                        for (int i = 0; i < acBean.getList().size(); i++) {
                            imgs.add(acBean.getList().get(i).getImg());
                        }
                        // The listener reads this response's list, so a click opens the name and
                        // URL of the entry whose image sits at that position.
                        banner.setOnBannerClickListener(position ->
                                WebActivity.start(getHoldingActivity(), acBean.getList().get(position).getName(),
                                        acBean.getList().get(position).getUrl()));
                        // Each successful response restarts the banner with the new pages,
                        // switching every 4000 ms.
                        banner.setAutoPlay(true)
                                .setPages(imgs, CustomViewHolder::new)
                                .setDelayTime(4000)
                                .start();
                    }
                });
    }

    private void getInfo() {
        Map<String, Object> map = new TreeMap<>();
        map.put("site", 2);
        // pn and ps are fixed at 1 and 3, so every refresh sends the same request and replaces the
        // list rather than appending.
        map.put("pn", 1);
        map.put("ps", 3);
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit
                .getInstance()
                .mApiService
                .getInfo(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<InformBean>(getHoldingActivity(), false) {
                    @Override
                    public void onSuccess(InformBean bean) {
                        // Stopping the refresh here and in onFailure ends the spinner whichever
                        // way the request finishes.
                        refresh.finishRefresh();
                        if (bean != null) {
                            mListBeans = new ArrayList<>();
                            mListBeans = bean.getList();
                            mAdapter.setNewData(mListBeans);
                            // Rows open a web page titled with the item name, whose address ends
                            // with the item's id; the data is read from the adapter at click time.
                            mAdapter.setOnItemClickListener((adapter, view, i) ->
                                    WebActivity.start(getHoldingActivity(), mAdapter.getData().get(i).getName(), "http://api.app.example/api/inform/" +
                                            mAdapter.getData().get(i).get_id()));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // super keeps whatever failure handling BaseObserver provides before the
                        // spinner is stopped.
                        super.onFailure(code, msg);
                        refresh.finishRefresh();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

}
