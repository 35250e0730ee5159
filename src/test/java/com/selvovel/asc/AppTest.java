package com.selvovel.asc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

import com.selvovel.asc.http.HttpResponse;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.mvp.model.bean.LoginBean;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.SignUtil;

import java.util.Map;
import java.util.TreeMap;

/** Runs the app under Robolectric against the server stand-in, started once and emptied before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Started before HttpRetrofit is first used, so the app talks to it. */
    protected static final AppServer server = AppServer.start();

    @Before
    public void resetServer() {
        server.reset();
    }

    /** Lets the main thread run until the condition holds (answers arrive from the network threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests finish. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        return c.get();
    }

    /** Opens the activity the given one started last, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return launch(type, intent);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible TextView whose text equals the given text, or null. */
    protected static TextView text(View root, String text) {
        for (TextView t : texts(root)) {
            if (t.getText().toString().trim().equals(text)) {
                return t;
            }
        }
        return null;
    }

    protected static TextView text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    /** Clicks the visible view showing the given text. */
    protected static void click(Activity a, String text) {
        TextView t = text(a, text);
        assertNotNull("no view shows " + text, t);
        t.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<TextView> texts(View root) {
        List<TextView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Everything the screen shows as text, in order. */
    protected static String screen(Activity a) {
        StringBuilder b = new StringBuilder();
        for (TextView t : texts(a.getWindow().getDecorView())) {
            b.append(t.getText()).append('\n');
        }
        return b.toString();
    }

    /** Signs the parameters as the app does. */
    protected static Map<String, Object> signed(Object... keyValues) {
        Map<String, Object> m = new TreeMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        m.put("sign", SignUtil.getSignMap(m));
        return m;
    }

    /**
     * Registers the number (password "abc12345") through the app's own ApiService and keeps the
     * session as LoginActivity/BaseObserver do, so the test starts logged in.
     */
    protected static void loginAs(String mobile) {
        HttpRetrofit.getInstance().mApiService.getSendCode(signed("mobile", mobile, "type", 1)).blockingFirst();
        HttpResponse<LoginBean> r = HttpRetrofit.getInstance().mApiService.getRegister(signed("mobile", mobile,
                "pwd", "abc12345", "code", server.accounts.lastCode(mobile), "channel", "10000", "deviceNo", "test"))
                .blockingFirst();
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        SPUtil.put(ctx, "SeccionId", r.getSessionid());
        SPUtil.put(ctx, "Mobile", mobile);
        SPUtil.put(ctx, "PayPwd", true);
    }

    /** Sets the logged-in user's pay password through the app's ApiService, as PayPwdSetting does. */
    protected static void setPayPassword(String pwd) {
        HttpRetrofit.getInstance().mApiService.getCreatePaypwd(signed("pwd", pwd)).blockingFirst();
        SPUtil.put(RuntimeEnvironment.getApplication(), "PayPwd", false);
    }

    /** Ends a finished activity as Android does once it is gone (pause, stop, destroy). */
    protected static void destroy(Activity a) {
        android.app.Instrumentation i = new android.app.Instrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnStop(a);
        i.callActivityOnDestroy(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what a test left queued: ButterKnife takes no click until its queued re-enable has run. */
    @org.junit.After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view with the given id and lets the main looper run. */
    protected static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On a device the main thread is named "main": BaseObserver shows a refusal's message only there. */
    @Before
    public void nameMainThread() {
        Thread.currentThread().setName("main");
    }
}
