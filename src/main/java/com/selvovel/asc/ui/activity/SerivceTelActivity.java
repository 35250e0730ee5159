/*
 * Service-contact screen: shows contact details, and its toolbar's right-hand text opens the
 * in-app customer-service chat. Tapping the phone row opens the dialer with a fixed number filled
 * in. The two copy rows put a fixed string on the clipboard and show a toast. initToolBar
 * dereferences mTitleBarView, which only getTitleBarView assigns, so it depends on that method
 * having run first. onDestroy logs out of the customer-service session.
 */
package com.selvovel.asc.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.pop.Session;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.UnicornManager;

import java.util.List;

public class SerivceTelActivity extends BaseActivity {

    /**
     * These are assigned by SerivceTelActivity_ViewBinding, so they are null before binding and
     * again after unbind.
     */
    @BindView(R.id.tv_service_tel)
    AppCompatTextView tvServiceTel;
    @BindView(R.id.tv_eml)
    AppCompatTextView tvEml;
    @BindView(R.id.tv_copy_wechat)
    AppCompatTextView tvCopyWechat;
    /**
     * Assigned only in getTitleBarView; initToolBar reads it without a null check.
     */
    private TitleBarView mTitleBarView;

    /**
     * Launch helper that passes no extras, so the screen needs no input from its caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SerivceTelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_servicetel;
    }

    @Override
    protected void initView() {

    }

    @Override
    public TitleBarView getTitleBarView() {
        // Looks the toolbar up again on every call and caches it. findViewById returns null if the
        // layout has no view with this id.
        mTitleBarView = findViewById(R.id.toolbar);
        return mTitleBarView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initToolBar() {
        // Chained title-bar setup. The right-text click sets the user info and the UI
        // customization before entering the chat, and passes the application context rather than
        // the activity.
        mTitleBarView.setTitleMainText("客服中心")
                .setRightText("在线客服")
                .setRightTextColor(getResources().getColor(R.color.colorBlue))
                .setOnRightTextClickListener(view -> {
                    UnicornManager.setUnicornUserInfo();
                    UnicornManager.setUiCustomization();
                    UnicornManager.setUnicornUserInfo();
                    UnicornManager.inToUnicorn(getApplicationContext());
                });
    }

    private void setCountChangeListener() {
        UnicornManager.addUnreadCountChangeListener(count -> {
            List<Session> session = UnicornManager
                .getSessionList();
            if (session != null && session.size() > 0) {
                Session mSession = session.get(0);
                if (mSession != null
                    && TextUtils
                    .isEmpty(mSession.getContent())) {

                }
            }
        });

        Unicorn.addUnreadCountChangeListener(new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                List<Session> session = UnicornManager
                    .getSessionList();
                if (session != null && session.size() > 0) {
                    Session mSession = session.get(0);
                    if (mSession != null
                        && TextUtils
                        .isEmpty(mSession.getContent())) {

                    }
                }
            }

        }, true);


    }

    /**
     * tv_tel takes part only as a click source; no field is bound for it.
     */
    @OnClick({R.id.tv_eml, R.id.tv_copy_wechat,R.id.tv_tel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tel:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "400-0000-000");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.tv_eml:
                // setPrimaryClip replaces whatever the clipboard held before, and the toast
                // confirms the copy.
                ClipboardManager cm2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData2 = ClipData.newPlainText("Label", "service@company.example");
                cm2.setPrimaryClip(mClipData2);
                ToastUtils.showShortToast(mContext, "复制成功");
                break;
            case R.id.tv_copy_wechat:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", "example_wechat");
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShortToast(mContext, "复制成功");

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, so the customer-service session ends every time this
        // screen is destroyed.
        UnicornManager.logout();
    }
}
