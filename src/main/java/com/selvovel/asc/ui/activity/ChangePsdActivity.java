/*
 * Screen for changing the login password: the user enters the old password and the new one twice,
 * then submits. onClick sends the forgot-password link to ForgetPsdActivity and the commit button
 * to getUpPwd. getUpPwd validates the input locally, builds a signed parameter map and calls the
 * update endpoint. On success it finishes the tracked activities and opens the login screen.
 * initToolBar depends on getTitleBarView having run first, since that is where mTitleBarView is
 * set.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.utils.AppManager;
import com.selvovel.asc.utils.RegexUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;

import java.util.Map;
import java.util.TreeMap;

public class ChangePsdActivity extends BaseActivity {

    /**
     * Launches this screen from any context, with no intent extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChangePsdActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.et_old_pwd)
    AppCompatEditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    AppCompatEditText etNewPwd;
    @BindView(R.id.et_again_pwd)
    AppCompatEditText etAgainPwd;
    @BindView(R.id.tv_forget_psd)
    AppCompatTextView tvForgetPsd;
    @BindView(R.id.btn_commit)
    AppCompatTextView btnCommit;
    private TitleBarView mTitleBarView;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_changepsd;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public TitleBarView getTitleBarView() {
        // Looks up the toolbar directly rather than through a binding, and caches it for
        // initToolBar.
        mTitleBarView = findViewById(R.id.toolbar);
        return mTitleBarView;
    }

    @Override
    protected void initToolBar() {
        mTitleBarView.setTitleMainText("修改登录密码");
    }

    @OnClick({R.id.tv_forget_psd, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_psd:
                ForgetPsdActivity.start(mContext);
                break;
            case R.id.btn_commit:
                getUpPwd();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: the old password must be
     * non-empty, the new password must pass RegexUtil.IsPasswLength, and the confirmation must
     * equal the new password exactly.
     */
    private void getUpPwd() {
        if (TextUtils.isEmpty(etOldPwd.getText().toString())) {
            ToastUtils.showShortToast(mContext, "请输入原始密码");
            return;
        }
        if (!RegexUtil.IsPasswLength(etNewPwd.getText().toString())) {
            ToastUtils.showShortToast(mContext, "密码长度不能小于8位且字母数字混合");
            return;
        }
        if (!etAgainPwd.getText().toString().equals(etNewPwd.getText().toString())) {
            ToastUtils.showShortToast(mContext, "2次输入的密码不一致");
            return;
        }

        // A TreeMap keeps its keys in alphabetical order, so SignUtil iterates newPwd before
        // oldPwd. sign is put only after it has been computed from those two keys.
        Map<String, Object> paramMap = new TreeMap<>();
        paramMap.put("oldPwd", etOldPwd.getText().toString().replaceAll("", ""));
        // Sends the confirmation field, which equals the new-password field once the check above
        // has passed.
        paramMap.put("newPwd", etAgainPwd.getText().toString().replaceAll("", ""));
        paramMap.put("sign", SignUtil.getSignMap(paramMap));

        HttpRetrofit.getInstance().mApiService.getUpdateLoginPwd(paramMap).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(mContext, true) {

                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showShortToast(mContext, "修改成功");
                        // The earlier screens are closed before LoginActivity is started from
                        // mContext.
                        AppManager.getManager().finishAllActivity();
                        LoginActivity.start(mContext);
                    }
                });

    }
}
