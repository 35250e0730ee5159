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

/**
 * Base of the app's fragments, hosted by a BaseActivity. onCreateView inflates and binds the
 * layout, sets up the title bar and runs initToolBar, initView and initData in that order.
 */
public abstract class BaseFragment extends Fragment {

    private BaseActivity mActivity;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, view);
        // Subclasses store their title bar in getTitleBarView, so it has to run before
        // initToolBar.
        TitleBarView titleBarView = getTitleBarView(view);
        if (titleBarView != null) {
            titleBarView.setLeftTextDrawable(R.drawable.back_black)
                    .setTitleMainText("")
                    .setOnLeftTextClickListener(v -> {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    });
        }
        initToolBar();
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initToolBar();

    /**
     * The fragment's title bar inside its root view, given the back arrow by onCreateView. Null
     * when it has none.
     */
    public TitleBarView getTitleBarView(View view) {
        return null;
    }

    /** The BaseActivity this fragment is attached to (the last one, once detached). */
    public BaseActivity getHoldingActivity() {
        return mActivity;
    }

    /** Shows the fragment in the holding activity's fragment container, over this one. */
    protected void addFragment(BaseFragment fragment) {
        if (mActivity != null) {
            mActivity.addFragment(fragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
