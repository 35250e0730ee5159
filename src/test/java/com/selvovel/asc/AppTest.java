package com.selvovel.asc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
        // BaseObserver shows the server's refusals only on the thread named "main", as Android's main thread is.
        Thread.currentThread().setName("main");
        // ButterKnife ignores clicks until its posted re-enable runs; a test that ended right after a click must not
        // leave the next test's clicks ignored.
        // Screens of earlier tests stay registered on the default EventBus: each test starts with a new one.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main thread run until the condition holds (answers arrive from the network threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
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

    /** Lets pending requests finish (and the main thread handle their answers and what those start). */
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
        quiet();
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

    /** The item view at the given adapter position of a list (scrolled into view first). */
    protected static View item(View root, int listId, int position) {
        android.support.v7.widget.RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    /** Pulls the view down with a finger, as a user does to refresh a list. */
    protected static void pull(View view) {
        drag(view, 10, 60, 400);
    }

    /** Pulls the view up with a finger, as a user does at the end of a list to load more. */
    protected static void pullUp(View view) {
        drag(view, 400, 350, 10);
    }

    private static void drag(View view, int... path) {
        long t = android.os.SystemClock.uptimeMillis();
        int[] ys = {path[0], path[1], path[2], path[2]};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 50, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end, as a user does to load more. */
    protected static void scrollToEnd(View root, int listId) {
        root.findViewById(listId).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page at the given position of a banner (com.ms.banner.Banner: a ViewPager of pages). */
    protected static View bannerPage(View banner, int position) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) ((ViewGroup) banner).getChildAt(0);
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                return page;
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    /**
     * Clicks the view and lets the main thread run, so ButterKnife's click debouncing (which
     * ignores clicks until its posted re-enable has run) lets the next click through.
     */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the activity's view with that id and lets the main thread run. */
    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Ends a finished activity as Android does once it is gone (pause, stop, destroy). */
    protected static void destroy(Activity a) {
        android.app.Instrumentation i = new android.app.Instrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnStop(a);
        i.callActivityOnDestroy(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Requests handed to RxJava's io scheduler (every request of the app: see SwitchSchedulers) and not yet answered. */
    private static final java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();

    static {
        io.reactivex.Scheduler plain = io.reactivex.schedulers.Schedulers.io();
        io.reactivex.Scheduler counting = new io.reactivex.Scheduler() {
            @Override
            public Worker createWorker() {
                return new CountingWorker(plain.createWorker());
            }
        };
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> counting);
    }

    /** An io worker whose tasks count as requests from being scheduled until they ran or were dropped. */
    private static final class CountingWorker extends io.reactivex.Scheduler.Worker {
        private final io.reactivex.Scheduler.Worker worker;
        private final java.util.Set<Task> pending = java.util.concurrent.ConcurrentHashMap.newKeySet();

        CountingWorker(io.reactivex.Scheduler.Worker worker) {
            this.worker = worker;
        }

        private final class Task extends java.util.concurrent.atomic.AtomicBoolean implements Runnable {
            private final Runnable run;

            Task(Runnable run) {
                this.run = run;
                requests.incrementAndGet();
                pending.add(this);
            }

            @Override
            public void run() {
                try {
                    run.run();
                } finally {
                    finish();
                }
            }

            void finish() {
                pending.remove(this);
                if (compareAndSet(false, true)) {
                    requests.decrementAndGet();
                }
            }
        }

        @Override
        public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, java.util.concurrent.TimeUnit unit) {
            Task task = new Task(run);
            io.reactivex.disposables.Disposable d = worker.schedule(task, delay, unit);
            return io.reactivex.disposables.Disposables.fromAction(() -> {
                d.dispose();
                task.finish();
            });
        }

        @Override
        public void dispose() {
            worker.dispose();
            for (Task task : pending) {
                task.finish();
            }
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }
    }

    /**
     * Runs the main thread until no request is in flight and the answers have been handled (at most 30 s: a test
     * waiting for more fails on its own assertion).
     */
    protected static void quiet() {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (requests.get() == 0) {
                // The answers handled just now may have started further requests.
                shadowOf(Looper.getMainLooper()).idle();
                if (requests.get() == 0) {
                    return;
                }
            }
            if (System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A test's last requests are answered before the next test starts, not into it. */
    @org.junit.After
    public void answerPendingRequests() {
        quiet();
    }

    /** Types the pay password into the PayPassDialog that is showing. */
    protected static void payPassword(String pwd) {
        settle();
        android.widget.EditText field = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            field = d.isShowing() && edit(d.getWindow().getDecorView()) != null ? edit(d.getWindow().getDecorView()) : field;
        }
        field.setText(pwd);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.widget.EditText edit(View v) {
        if (v instanceof android.widget.EditText) {
            return (android.widget.EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    /** Focuses the field (or the field of a TextInputLayout) with that id, types the text into it and lets the main thread run. */
    protected static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        android.widget.EditText e = v instanceof android.support.design.widget.TextInputLayout
                ? ((android.support.design.widget.TextInputLayout) v).getEditText() : (android.widget.EditText) v;
        e.requestFocus();
        e.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes the server stand-in answer the endpoint with what edit makes of its own answer (its data), as a server
     * sending such data would; the next test's server answers as before.
     */
    @SuppressWarnings("unchecked")
    protected static void answer(String endpoint, java.util.function.UnaryOperator<Map<String, Object>> edit) {
        try {
            java.lang.reflect.Field f = appserver.AppServer.class.getDeclaredField("routes");
            f.setAccessible(true);
            Map<String, appserver.AppServer.Handler> routes = (Map<String, appserver.AppServer.Handler>) f.get(server);
            appserver.AppServer.Handler own = routes.get(endpoint);
            routes.put(endpoint, r -> edit.apply((Map<String, Object>) own.handle(r)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the refresh layout stand-in still shows its refresh indicator (it has no getter). */
    private static boolean refreshing(View refresh) {
        try {
            java.lang.reflect.Field f = com.scwang.smartrefresh.layout.SmartRefreshLayout.class.getDeclaredField("mRefreshing");
            f.setAccessible(true);
            return f.getBoolean(refresh);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Pulls to refresh while the server holds its answer: the indicator stays until the answer is in. */
    protected static void refreshWaitsForTheAnswer(View refresh) {
        synchronized (server) { // the server answers nothing until the test lets go of it
            pull(refresh);
            assertTrue("refresh indicator closed before the answer", refreshing(refresh));
        }
        waitUntil("refreshed", () -> !refreshing(refresh));
    }
}
