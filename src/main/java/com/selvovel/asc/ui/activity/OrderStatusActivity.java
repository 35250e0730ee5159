/*
 * Shows the user's orders in four tabs: a ViewPager of OrderDetailVpFragment pages under a
 * ViewPagerIndicator with matching titles. All four fragments are created up front in initView and
 * kept in mTabContents, from which the pager adapter serves them. The title bar reference is
 * assigned in getTitleBarView, which initToolBar relies on.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.ui.frgament.OrderDetailVpFragment;
import com.selvovel.asc.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单状态
 */
public class OrderStatusActivity extends BaseActivity {
    /**
     * 启动方法
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OrderStatusActivity.class);
        context.startActivity(intent);
    }


    private ViewPager mPager;
    private ViewPagerIndicator mIndicator;
    private final List<String> mDatas = Arrays
            .asList("全部", "待支付", "进行中", "已完成");
    private final List<Fragment> mTabContents = new ArrayList<>();
    private TitleBarView mTitleBarView;
    @Override
    public TitleBarView getTitleBarView() {
        // initToolBar dereferences mTitleBarView, which is assigned only here, so this method must
        // run before it.
        mTitleBarView = findViewById(R.id.toolbar);
        return mTitleBarView;
    }

    @Override
    protected void initToolBar() {
        mTitleBarView.setTitleMainText("订单明细");
    }

    @Override
    protected void initView() {
        //初始化控件和view
        mPager = findViewById(R.id.vp_order);
        mIndicator = findViewById(R.id.vpi_order);

        //初始化viewpager的内容
        for (int i = -1; i < mDatas.size() - 1; i++) {
            OrderDetailVpFragment tabFragment = OrderDetailVpFragment.newInstance(i);
            mTabContents.add(tabFragment);
        }
        //initAdapter
        mIndicator.setVisibleTabCount(4);
        mIndicator.setTabItemTitles(mDatas);
        // The adapter only hands back the prebuilt fragments, so its count always matches the
        // number of titles.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }

            @Override
            public int getCount() {
                return mTabContents.size();
            }
        });
        // The indicator is attached to the pager starting at the first tab, "全部".
        mIndicator.setViewPager(mPager, 0);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_status;
    }

    @Override
    protected void initData() {

    }
}
