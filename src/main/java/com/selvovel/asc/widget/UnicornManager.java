package com.selvovel.asc.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.pop.Session;
import com.selvovel.asc.BaseApplication;
import com.selvovel.asc.R;
import com.selvovel.asc.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers around the Qiyu (七鱼) customer-service chat: who the visitor is, how the chat looks, opening it.
 */
public final class UnicornManager {
    /** Title of the service chat, the one QYServiceActivity uses. */
    private static final String SERVICE_TITLE = "爱上车客服";

    private UnicornManager() {
    }

    /**
     * The logged-in mobile number ("Mobile" in SPUtil) becomes the visitor id; without one the visitor is
     * anonymous.
     */
    public static void setUnicornUserInfo() {
        Context context = BaseApplication.getmContext();
        String mobile = context == null ? "" : SPUtil.get(context, "Mobile", "") + "";
        if (TextUtils.isEmpty(mobile)) {
            Unicorn.setUserInfo(null);
            return;
        }
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = mobile;
        Unicorn.setUserInfo(userInfo);
    }

    /** The chat's look: the app's white title bar and dark input text, as QYServiceActivity sets them. */
    public static void setUiCustomization() {
        UICustomization customization = new UICustomization();
        customization.titleBackgroundResId = R.color.colorPrimary;
        customization.titleBarStyle = 1;
        customization.hideKeyboardOnEnterConsult = true;
        Context context = BaseApplication.getmContext();
        if (context != null) {
            customization.inputTextColor = ContextCompat.getColor(context, R.color.tvBlack);
        }
        YSFOptions options = new YSFOptions();
        options.uiCustomization = customization;
        Unicorn.updateOptions(options);
    }

    /** Opens the service chat. */
    public static void inToUnicorn(Context context) {
        Unicorn.openServiceActivity(context, SERVICE_TITLE, new ConsultSource(null, null, null));
    }

    /** Forgets the visitor (callers do this when their screen goes away). */
    public static void logout() {
        Unicorn.logout();
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener) {
        Unicorn.addUnreadCountChangeListener(listener, true);
    }

    /** The chat's conversations. The stand-in chat keeps none, so the list is empty. */
    public static List<Session> getSessionList() {
        return new ArrayList<>();
    }
}
