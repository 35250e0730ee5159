/**
 * Stand-in for the Qiyu (七鱼) customer-service SDK's Unicorn (the chat service is Qiyu's and cannot be reached
 * here). openServiceActivity starts {@link ServiceMessageActivity}, which shows "在线客服: <title>" and the
 * visitor set by setUserInfo; no agent ever answers, so no unread message ever arrives.
 */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class Unicorn {
    private static YSFUserInfo userInfo;
    private static YSFOptions options;

    private Unicorn() {
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Adds (add = true) or removes a listener. The stand-in's unread count stays 0, so it is never called. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    /** Sets the visitor (null = anonymous). */
    public static synchronized boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    /** Forgets the visitor. */
    public static synchronized void logout() {
        userInfo = null;
    }

    public static synchronized void updateOptions(YSFOptions newOptions) {
        options = newOptions;
    }

    static synchronized YSFUserInfo userInfo() {
        return userInfo;
    }

    static synchronized YSFOptions options() {
        return options;
    }
}
