package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;

/**
 * 七鱼客服页面
 */
public class QYServiceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qy;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initData() {

    }
    public static void start(Context activity){
        Intent intent =new Intent(activity,QYServiceActivity.class);
        activity.startActivity(intent);
    }
    /**
     * The service screen opens during view setup. ConsultSource is built with all three arguments
     * null. The service screen starts after this method returns, so the look set below applies to it.
     */
    @Override
    protected void initView() {

        ConsultSource source =new ConsultSource(null,null,null);
        // "爱上车客服" is the title passed for the service screen; this activity's own layout does not
        // show the chat.
        Unicorn.openServiceActivity(mContext, "爱上车客服", source);
        UICustomization customization = new UICustomization();
        customization.titleBackgroundResId = R.color.colorPrimary;
        customization.titleBarStyle=1;
        customization.hideKeyboardOnEnterConsult=true;
        customization.inputTextColor=getResources().getColor(R.color.tvBlack);
        customization.rightAvatar="";
        YSFOptions options = new YSFOptions();
        options.uiCustomization = customization;
        Unicorn.updateOptions(options);


    }
}
