/**
 * Stand-in for AMap navigation SDK's AmapNaviPage (the real one is AMap's navigation UI with native maps):
 * showRouteActivity starts {@link AmapRouteActivity}, which shows "导航: start → end" for the requested route.
 */
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Intent intent = new Intent(context, AmapRouteActivity.class);
        intent.putExtra(AmapRouteActivity.EXTRA_START_NAME, params.start == null ? null : params.start.getName());
        intent.putExtra(AmapRouteActivity.EXTRA_END_NAME, params.end == null ? null : params.end.getName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
