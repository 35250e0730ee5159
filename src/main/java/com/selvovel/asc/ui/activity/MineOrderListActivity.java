/*
 * Shows the user's orders as four swipeable tabs, each a KeepOrderVpFragment built for one status
 * code, with a ViewPagerIndicator over the pager. initView builds one fragment per entry of
 * mStatus, gives the indicator the titles in mDatas and links it to the pager. initData has
 * nothing to load.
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
import com.selvovel.asc.ui.frgament.KeepOrderVpFragment;
import com.selvovel.asc.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineOrderListActivity extends BaseActivity {
    private TitleBarView mTitleBarView; //TitleBarView 控件
    private ViewPagerIndicator mIndicator;
    private ViewPager mPager;
    /**
     * Tab titles, matched by index to mStatus; both lists must keep the same length and order,
     * since title i labels the fragment built from status i.
     */
    private final List<String> mDatas = Arrays.asList("全部", "待支付", "已支付", "退款/售后");
    private List<Integer> mStatus = Arrays.asList(5, 0, 1, 3);
    private final List<Fragment> mTabContents = new ArrayList<Fragment>();

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, MineOrderListActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * mTitleBarView is only assigned here, so this must run before initToolBar, which dereferences
     * it.
     */
    @Override
    public TitleBarView getTitleBarView() {
        mTitleBarView = findViewById(R.id.toolbar);
        return mTitleBarView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_status;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initToolBar() {
        mTitleBarView.setTitleMainText("我的订单");
    }

    @Override
    protected void initView() {
        mPager = findViewById(R.id.vp_order);
        mIndicator = findViewById(R.id.vpi_order);
        for (Integer status : mStatus) {
            KeepOrderVpFragment fragment = KeepOrderVpFragment.newInstance(status);
            mTabContents.add(fragment);
        }
        // Four visible tabs, matching the four titles and the four fragments.
        mIndicator.setVisibleTabCount(4);
        mIndicator.setTabItemTitles(mDatas);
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
        // Links the indicator to the pager starting on tab 0, the "全部" tab built from status 5.
        mIndicator.setViewPager(mPager, 0);
    }

    @Override
    protected void initData() {
    }
}
