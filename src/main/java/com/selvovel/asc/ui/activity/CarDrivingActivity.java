/*
 * Screen where the user enters a driving licence number and an archive number. Tapping the button
 * checks both, and only if both pass does it open CarDrivingNumActivity with the two strings.
 * ButterKnife fills the view fields before the click handler can run.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.utils.RegexUtil;
import com.selvovel.asc.utils.ToastUtils;

public class CarDrivingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.et_licence)
    AppCompatEditText etLicence;
    @BindView(R.id.et_archives)
    AppCompatEditText etArchives;
    @BindView(R.id.btn_about)
    AppCompatTextView btnAbout;

    public static void start(Context context) {
        Intent starter = new Intent(context, CarDrivingActivity.class);
        context.startActivity(starter);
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
    protected int getLayoutId() {
        return R.layout.activity_car_driving;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("驾照查分");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_about)
    public void onClick() {
        // The licence number is checked with the ID-card rule; a failing value shows a short toast
        // and stops here.
        if (!RegexUtil.checkIdCard(etLicence.getText().toString())) {
            ToastUtils.showShortToast(mContext, "请输入正确驾驶证号");
            return;
        }
        // Counts the characters now in the field, so exactly 12 passes, and spaces count toward
        // the length.
        if (etArchives.length() != 12) {
            ToastUtils.showShortToast(mContext, "请输入12位档案编号");
            return;
        }
        // Text is read again from the fields rather than cached, so the values passed on are the
        // ones just checked.
        CarDrivingNumActivity.start(mContext, etLicence.getText().toString(), etArchives.getText().toString());
    }
}
