/**
 * Part of the Qiyu (七鱼) SDK stand-in: the chat page Unicorn.openServiceActivity starts. A title bar reading
 * "在线客服: <title>" (background from the UICustomization's titleBackgroundResId, if set) and, when a visitor
 * is set, a line "访客: <userId>".
 */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ServiceMessageActivity extends Activity {
    static final String EXTRA_TITLE = "unicorn_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, padding);
        String name = getIntent().getStringExtra(EXTRA_TITLE);
        title.setText("在线客服: " + (name == null ? "" : name));
        YSFOptions options = Unicorn.options();
        if (options != null && options.uiCustomization != null && options.uiCustomization.titleBackgroundResId != 0) {
            title.setBackgroundResource(options.uiCustomization.titleBackgroundResId);
        }
        root.addView(title);

        YSFUserInfo user = Unicorn.userInfo();
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            TextView visitor = new TextView(this);
            visitor.setPadding(padding, padding, padding, padding);
            visitor.setText("访客: " + user.userId);
            root.addView(visitor);
        }
        setContentView(root);
    }
}
