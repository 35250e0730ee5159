/*
 * Fragment that inflates the order-details layout and leaves its toolbar, view and data hooks
 * empty, so it shows only what that layout itself declares.
 */
package com.selvovel.asc.ui;

import android.os.Bundle;
import android.view.View;

import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseFragment;

public class OrderStatusFragment extends BaseFragment {

    public OrderStatusFragment() {
    }

    public static OrderStatusFragment newInstance() {
        Bundle args = new Bundle();
        OrderStatusFragment fragment = new OrderStatusFragment();
        // An empty Bundle is still attached so getArguments returns a non-null value.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

}
