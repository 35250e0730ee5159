/**
 * Part of the AMap navigation SDK stand-in: the route page AmapNaviPage starts. Its single TextView reads
 * "导航: <start name> → <end name>" (an unnamed start is "我的位置", as AMap shows it).
 */
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class AmapRouteActivity extends Activity {
    static final String EXTRA_START_NAME = "amap_navi_start_name";
    static final String EXTRA_END_NAME = "amap_navi_end_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String start = getIntent().getStringExtra(EXTRA_START_NAME);
        String end = getIntent().getStringExtra(EXTRA_END_NAME);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("导航: " + (TextUtils.isEmpty(start) ? "我的位置" : start) + " → " + (end == null ? "" : end));
        setContentView(text);
    }
}
