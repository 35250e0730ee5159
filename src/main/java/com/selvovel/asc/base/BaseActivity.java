package com.selvovel.asc.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.utils.AppManager;

/**
 * Base of every screen. onCreate sets the layout, binds the views, registers the activity with
 * AppManager, sets up the title bar and then runs initToolBar, initView and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** This activity as a Context. Public because helper classes outside the subclasses read it. */
    public Context mContext;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        AppManager.getManager().addActivity(this);
        // Subclasses store their title bar in getTitleBarView, so it has to run before
        // initToolBar.
        TitleBarView titleBarView = getTitleBarView();
        if (titleBarView != null) {
            titleBarView.setLeftTextDrawable(R.drawable.back_black)
                    .setTitleMainText("")
                    .setOnLeftTextClickListener(v -> onBackPressed());
        }
        initToolBar();
        initView();
        initData();
    }

    /** The content layout. */
    protected abstract int getLayoutId();

    /** The container id addFragment puts fragments into; 0 when the screen hosts none. */
    protected abstract int getFragmentContentId();

    protected abstract void initToolBar();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The screen's title bar, given the back arrow by onCreate. Screens without one keep null.
     */
    public TitleBarView getTitleBarView() {
        return null;
    }

    /**
     * Shows the fragment in getFragmentContentId(). The first one just fills the container; a
     * later one goes over the current one on the back stack, so Back returns to it.
     */
    protected void addFragment(BaseFragment fragment) {
        int containerId = getFragmentContentId();
        if (fragment == null || containerId == 0) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        Fragment current = manager.findFragmentById(containerId);
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = manager.beginTransaction();
        if (current != null) {
            transaction.hide(current);
            transaction.add(containerId, fragment, tag);
            transaction.addToBackStack(tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getManager().removeActivity(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
