/*
 * Lists the user's oil cards, reloading them from the server on every resume and filtering them by
 * the integer extra that start passes in. Each card row's child view opens a confirm dialog, and
 * confirming calls getDelCard, which deletes the card on the server and then drops the row. When
 * isSub is 0, tapping a row posts that card on EventBus and closes the screen, so it also works as
 * a picker. The toolbar's right button and the empty view both open OilBindingActivity with the
 * same isSub value.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.OilBean;
import com.selvovel.asc.ui.adapter.OilCardAdapter;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.CommonDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的==》油卡管理
 */
public class OilCardActivity extends BaseActivity {

    /**
     * Assigned only in getTitleBarView, and initToolBar dereferences it, so getTitleBarView must
     * run before initToolBar.
     */
    private TitleBarView mTitleBarView;
    OilCardAdapter mAdapter;
    /**
     * Null until the first successful load, and replaced by a new list on each later load.
     */
    List<OilBean.ListBean> mList;

    CommonDialogFragment mCommonDialogFragment;

    /**
     * The isSub value picks how loaded cards are filtered and is forwarded to OilBindingActivity
     * when adding a card.
     */
    public static void start(Context context, int isSub) {
        Intent starter = new Intent(context, OilCardActivity.class);
        starter.putExtra("isSub", isSub);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_oilcard;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public TitleBarView getTitleBarView() {
        mTitleBarView = findViewById(R.id.toolbar);
        return mTitleBarView;
    }

    /**
     * Read from the launching intent in initToolBar and defaults to 0 when the extra is absent.
     */
    int isSub;

    @Override
    protected void initToolBar() {
        if (getIntent() != null) {
            isSub = getIntent().getIntExtra("isSub", 0);
        }
        LogUtils.e("-----" + isSub + "----");
        mTitleBarView.setTitleMainText("油卡管理")
                .setRightTextDrawable(R.mipmap.ic_add).setOnRightTextClickListener(v -> OilBindingActivity.start(this, isSub));
    }

    @Override
    protected void initView() {
        RecyclerView rvOilCard = findViewById(R.id.rv_oilcard);
        rvOilCard.setLayoutManager(new LinearLayoutManager(this));
        rvOilCard.setHasFixedSize(true);
        // mList is still null here; rows arrive only later, through replaceData in onResume.
        mAdapter = new OilCardAdapter(R.layout.item_oilcard, mList);
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_bank, (ViewGroup) rvOilCard.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        rvOilCard.setAdapter(mAdapter);

        // Tapping the empty placeholder does the same as the toolbar add button.
        emptyView.setOnClickListener(v -> OilBindingActivity.start(this, isSub));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The request is built on every resume, so returning from the binding screen shows newly
        // added cards. The signature is computed before "sign" is put, so it covers only the other
        // entries, none here.
        Map<String, Object> params = new TreeMap<>();
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getOilCard(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OilBean>(this, true) {
                    @Override
                    public void onSuccess(OilBean result) {
                        // Any isSub other than 2 or 0 matches neither branch, so the adapter is
                        // given this empty list.
                        mList = new ArrayList<>();

                        // isSub为2时显示全部油卡，为0时只显示非副卡
                        if (isSub == 2) {
                            mList = result.getList();
                        } else if (isSub == 0) {
                            for (OilBean.ListBean bean : result.getList()) {
                                if (!bean.isSub()) {
                                    mList.add(bean);
                                }
                            }
                        }

                        mAdapter.replaceData(mList);

                        // The position is captured at click time and used again only after the
                        // user confirms.
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            mCommonDialogFragment = new CommonDialogFragment();
                            mCommonDialogFragment.setTitle("提示");
                            mCommonDialogFragment.setContent("确认要解绑此卡吗");
                            mCommonDialogFragment.show(getSupportFragmentManager(), "");
                            mCommonDialogFragment.setOnCancelClickListener(mCommonDialogFragment::dismiss);
                            mCommonDialogFragment.setOnConfirmClickListener(() -> {
                                // The card id is read from the adapter's data at confirm time,
                                // then passed on together with the row position.
                                getDelCard(mAdapter.getData().get(position).getId(), position);
                                mCommonDialogFragment.dismiss();
                            });
                        });

                        // Only the picker mode (isSub 0) handles row taps; the tapped card goes
                        // out on EventBus before the screen finishes.
                        if (isSub == 0) {
                            mAdapter.setOnItemClickListener((a, view, pos) -> {
                                EventBus.getDefault().post(mAdapter.getData().get(pos));
                                finish();
                            });
                        }
                    }
                });
    }


    /**
     * 删除油卡
     */
    final void getDelCard(int cardId, int possion) {
        // For cardId 12, the map is {cardId=12} when the signature is computed, and "sign" is
        // added afterwards.
        Map<String, Object> params = new TreeMap<>();
        params.put("cardId", cardId);
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService
                .getDelOilCard(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.showShortToast(OilCardActivity.this, "解绑成功");
                        // Removes the row at the position from the click, locally and without
                        // reloading the list from the server.
                        mAdapter.remove(possion);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
