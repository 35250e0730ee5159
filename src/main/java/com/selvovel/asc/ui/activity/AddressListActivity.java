/*
 * Lists the user's saved addresses and lets them be edited, added or picked. Each time the screen
 * resumes it asks the server for the list and replaces the adapter data. Tapping a child view of a
 * row opens AddressAddActivity in an edit mode chosen in initView. Tapping a row itself posts that
 * address on the default EventBus and closes the screen.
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
import com.selvovel.asc.mvp.model.bean.AddressBean;
import com.selvovel.asc.mvp.model.bean.AddressDefultBean;
import com.selvovel.asc.ui.adapter.AddressAdapter;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class AddressListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private AddressAdapter mAdapter;
    private List<AddressBean.ListBean> mListBeans;
    private int editMode;
    private int fromId;

    /**
     * The fromId extra decides only which edit mode rows open in.
     */
    public static void start(Context context, int fromId) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("fromId", fromId);
        context.startActivity(intent);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("地址管理")
                .setRightText("添加新地址")
                .setOnRightTextClickListener(v -> AddressAddActivity.start(mContext, 1, null));
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            fromId = getIntent().getIntExtra("fromId", 1);
            // Opened with fromId 2, rows open in mode 3, edit without delete. Any other value,
            // including the default 1, gives mode 2, which also allows deleting.
            editMode = fromId == 2 ? 3 : 2;
            LogUtils.e(editMode + "这里是多少---");
        }
        mrecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mrecyclerview.addItemDecoration(new LinearItemDecoration(20, 0, 0, getResources().getColor(R.color.app_line), true));
        // The adapter starts without data, so the empty view set below shows until the first
        // response arrives; its text also leads to the add screen.
        mAdapter = new AddressAdapter(R.layout.item_address, null);
        View view = getLayoutInflater().inflate(R.layout.item_empty_bank, (ViewGroup) mrecyclerview.getParent(), false);
        AppCompatTextView mTextView = view.findViewById(R.id.tv_empty);
        mTextView.setText("添加地址");
        mTextView.setOnClickListener(v -> AddressAddActivity.start(mContext, 1, null));
        mAdapter.setEmptyView(view);
        mrecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the sign is put in the map, computed from the map while it is still empty.
        Map<String, Object> mMap = new TreeMap<>();
        mMap.put("sign", SignUtil.getSignMap(mMap));
        // Fetching here rather than in initData means returning from the add or edit screen
        // reloads the list.
        HttpRetrofit.getInstance().mApiService.getAddress(mMap)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AddressBean>(mContext, true) {
                    @Override
                    public void onSuccess(AddressBean baseData) {
                        mListBeans = new ArrayList<>();
                        mListBeans = baseData.getList();
                        mAdapter.setNewData(mListBeans);
                    }
                });
        // The listeners are set again on each resume, each call replacing the previous one.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddressAddActivity.start(mContext, editMode, mAdapter.getData().get(position));
        });
        // The picked row's name, mobile, area and address are posted as an AddressDefultBean, and
        // the screen closes whether or not anything receives it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            EventBus.getDefault().post(new AddressDefultBean(mAdapter.getData().get(position).getName(), mAdapter.getData().get(position).getMobile(), mAdapter.getData().get(position).getArea(), mAdapter.getData().get(position).getAddress()));
            finish();
        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
    }
}
