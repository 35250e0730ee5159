/*
 * Shows the user's red packets from the server and lets one be picked against an amount passed in
 * by the caller. start packs the caller's values into the intent, and initView reads them back and
 * builds the list with an empty-state view. initData then requests the packets, splits them by
 * whether the amount covers each packet's payAmount, sorts each group and fills the adapter.
 * Tapping a packet posts the choice as a sticky EventBus event and closes the screen, so the
 * opener gets the pick through EventBus.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.example.toolbarhelper.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.BonusBean;
import com.selvovel.asc.ui.adapter.BounsAdapter;
import com.selvovel.asc.utils.BigDecimalUtils;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class MineBounsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Order amount as a decimal string; each packet's payAmount is compared against it to decide
     * which group the packet joins.
     */
    String amount;
    private int fromId;
    private int redId; //已选择的红包
    private int businessType;
    BounsAdapter mAdapter;
    private List<BonusBean.ListBean> mListBeans;

    /**
     * The four extra keys must match the ones initView reads; a key missing from the intent reads
     * back as 0 for the ints and null for Amount.
     */
    public static void start(Context ctx, int fromId, String amount, int businessType, int redId) {
        Intent intent = new Intent(ctx, MineBounsActivity.class);
        intent.putExtra("FromId", fromId);
        intent.putExtra("Amount", amount);
        intent.putExtra("BusinessType", businessType);
        intent.putExtra("RedId",redId);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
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
    protected void initToolBar() {
        toolbar.setTitleMainText("我的红包");
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            fromId = getIntent().getIntExtra("FromId", 0);
            businessType = getIntent().getIntExtra("BusinessType", 0);
            amount = getIntent().getStringExtra("Amount");
            redId  = getIntent().getIntExtra("RedId", 0);
        }
        mrecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mrecyclerview.addItemDecoration(new LinearItemDecoration(1, 20, 0, getResources().getColor(R.color.app_line), true));
        // fromId, redId and amount go to the adapter as well; getTicket later reads getRedId back
        // from it.
        mAdapter = new BounsAdapter(R.layout.item_red_packet, mListBeans, fromId, redId, amount);
        View view = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) mrecyclerview.getParent(), false);
        AppCompatTextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无红包");
        mAdapter.setEmptyView(view);
        mrecyclerview.setAdapter(mAdapter);
        // The packets are loaded once in initData with no page parameters, so both pull gestures
        // are turned off.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        // state is sent as 0 only when fromId is 2, and businessType only when it is nonzero, so 0
        // means no filter. The signature is computed from the sorted entries before sign is added,
        // so sign is never part of its own input.
        Map<String, Object> params = new TreeMap<>(); //自动根据key的顺序排列
        if (fromId == 2)
            params.put("state", 0);
        if (businessType != 0)
            params.put("businessType", businessType);
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getBouns(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BonusBean>(mContext, true) {
                    @Override
                    public void onSuccess(BonusBean bonusBean) {
                        List<BonusBean.ListBean> usableList = new ArrayList<>();
                        List<BonusBean.ListBean> unusableList = new ArrayList<>();
                        // Packets whose payAmount is at most amount go to usableList, the rest to
                        // unusableList. For example, with amount "100.00", payAmount "80" goes to
                        // usableList and "120" to unusableList.
                        for (BonusBean.ListBean bean : bonusBean.getList()) {
                            if (BigDecimalUtils.compareTo(amount, bean.getPayAmount()) >= 0) {
                                usableList.add(bean);
                            } else {
                                unusableList.add(bean);
                            }
                        }

                        // Larger amount first; on equal amounts the earlier endTime comes first.
                        // For example amounts 10, 5, 10 with endTimes 300, 100, 200 sort to
                        // 10/200, 10/300, 5/100.
                        Collections.sort(usableList, (o1, o2) -> {
                            if (BigDecimalUtils.compareTo(o2.getAmount(), o1.getAmount()) == 0) {
                                return Long.compare(o1.getEndTime(), o2.getEndTime());
                            } else {
                                return BigDecimalUtils.compareTo(o2.getAmount(), o1.getAmount());
                            }
                        });


                        // Same order as usableList, applied within the unusable group only.
                        Collections.sort(unusableList, (o1, o2) -> {
                            if (BigDecimalUtils.compareTo(o2.getAmount(), o1.getAmount()) == 0) {
                                return Long.compare(o1.getEndTime(), o2.getEndTime());
                            } else {
                                return BigDecimalUtils.compareTo(o2.getAmount(), o1.getAmount());
                            }
                        });

                        // usableList is added before unusableList, so packets the amount reaches
                        // are listed above the others.
                        mAdapter.addData(usableList);
                        mAdapter.addData(unusableList);

                        // position indexes the adapter's data, which after the two addData calls
                        // holds the usable packets followed by the unusable ones.
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            switch (view.getId()) {
                                case R.id.check_ticket:
                                    getTicket(position);
                                    break;
                                case R.id.tv_use:
                                    IndeKeepShopActivity.start(mContext);
                                    break;
                            }
                        });
                    }
                });
    }

    /**
     * When the adapter's getRedId is -1, a placeholder with amount "0.00" and id -1 is posted
     * instead of the tapped item; otherwise the tapped packet's amount and id are posted.
     * postSticky keeps the event for subscribers that register after this screen has finished.
     */
    final void getTicket(int position) {
        if (mAdapter.getRedId()==-1)
            EventBus.getDefault().postSticky(new BonusBean.ListBean("0.00", -1));
        else
            EventBus.getDefault().postSticky(new BonusBean.ListBean(mAdapter.getData().get(position).getAmount(), mAdapter.getData().get(position).getId()));
        finish();
    }

}
