/*
 * Base pager fragment that inflates a subclass layout, binds ButterKnife views to it, and holds
 * back initData until the fragment is both past onActivityCreated and marked visible through
 * setUserVisibleHint. Loading runs at most once per instance. The flags isPrepared, isVisible and
 * isFirst carry that state between the two callbacks, which may arrive in either order.
 */
package com.selvovel.asc.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;

import java.util.Objects;

public abstract class BasePagerFragment extends Fragment {
    protected View mRootView;
    public Context mContext;
    private boolean isPrepared;
    /**
     * Cleared after the first initData call, so later visibility changes never load again.
     */
    private boolean isFirst = true;
    protected boolean isVisible;
    private Unbinder unbinder;
    private TitleBarView mTitleBarView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onInvisible() {

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call, so a recreated view gets the same root
        // back. Inflating with a null parent leaves the root tag's layout params unapplied.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutResID(),null);
        }
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    private void setBasetoolbar() {
        mTitleBarView = mRootView.findViewById(R.id.toolbar);
        mTitleBarView.setLeftTextDrawable(R.drawable.back_black)
                .setTitleMainText("")
                .setOnLeftTextClickListener(view -> Objects.requireNonNull(getActivity()).onBackPressed());
        initToolBar();
    }

    protected abstract void initData();

    protected abstract void initToolBar();

    protected abstract void initView();

    protected abstract int getLayoutResID();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 懒加载
     */
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        initData();
        //数据只在第一次可见时加载
        isFirst = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
