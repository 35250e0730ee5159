/*
 * Exercises oil-order payment and the order screens from end to end. Static helpers reach the
 * server directly through HttpRetrofit's ApiService, using signed() parameters and
 * blockingFirst(), while the tests drive activities with AppTest's launch, tap, next and
 * waitUntil. Orders are set up with OilTest's bind, order and pay. They are then watched on the
 * cashier (WXPayEntryActivity), in the OrderStatusActivity pager and on OrderDetailActivity; each
 * pager page is an OrderDetailVpFragment found by its State argument. After UI actions, orderState
 * and balance read the server itself, so a test can tell a refused payment from one that merely
 * left the screen unchanged.
 */
package com.selvovel.asc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.ui.activity.OilOrderActivity;
import com.selvovel.asc.ui.activity.OilRechargeActivity;
import com.selvovel.asc.ui.activity.OrderDetailActivity;
import com.selvovel.asc.ui.activity.OrderStatusActivity;
import com.selvovel.asc.ui.activity.PayPwdSetting;
import com.selvovel.asc.ui.activity.PayStatusActivity;
import com.selvovel.asc.ui.frgament.OrderDetailVpFragment;
import com.selvovel.asc.wxapi.WXPayEntryActivity;

/** Paying an oil order, and the oil orders by state, their detail, cancelling. */
public class OilOrderTest extends AppTest {

    /** The cashier for an oil order, as OilOrderActivity / OrderDetailActivity start it. */
    static WXPayEntryActivity cashier(int orderId, String amount) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        // OrderId has to be a long extra, because getLongExtra does not return an int stored under
        // the same key; Amount is the display text, such as "1425.00".
        i.putExtra("Type", 1).putExtra("OrderId", (long) orderId).putExtra("Amount", amount);
        WXPayEntryActivity p = launch(WXPayEntryActivity.class, i);
        // The cashier is ready once the wallet line shows the balance from the account request;
        // callers tap pay only after this returns.
        waitUntil("balance", () -> OilTest.shown(p, R.id.tv_wallet_title).startsWith("余额(可用"));
        return p;
    }

    static int orderState(int id) {
        // Reads the state from the server, not from the screen; 0 is the unpaid state the tests
        // expect after a refused payment.
        return HttpRetrofit.getInstance().mApiService.getOrderDetail(signed("id", id)).blockingFirst().getData().getState();
    }

    static String balance() {
        // Returns the balance as the server formats it, e.g. "500.00" for a new user or "25.00"
        // after paying 475.00 from that.
        return HttpRetrofit.getInstance().mApiService.getAccount(signed()).blockingFirst().getData().getAccount().getBalance();
    }

    /** Logs in a user with 5000.00, the pay password 123456 and the 中国石化 card bound. */
    static void payingUser() {
        // The balance property is set only around this login and cleared in finally, so the 5000
        // start applies to this user and not to users logged in later.
        System.setProperty("appserver.balance", "5000");
        try {
            loginAs("13800000001");
        } finally {
            System.clearProperty("appserver.balance");
        }
        // 123456 is the password OilTest.pay sends, so orders paid afterwards go through.
        setPayPassword("123456");
        OilTest.bind(OilTest.SH, 1);
    }

    /** 我的 › 加油订单. */
    static OrderStatusActivity orders() {
        MainActivity main = launch(MainActivity.class);
        // The oil-order entry is on the 我的 page, so that tab is opened first.
        tap(main, R.id.tv_tab_personal);
        tap(main, R.id.tv_oil_order);
        // The list screen started by the tap is returned at once, and callers still wait for its
        // rows.
        return next(main, OrderStatusActivity.class);
    }

    /** The list of one tab (state -1 全部, 0 待支付, 1 进行中, 2 已完成). */
    static RecyclerView tab(OrderStatusActivity a, int state) {
        // Pages are found by their State argument rather than by position, because the pager keeps
        // only some pages alive and rebuilds others. A dropped page is not among the fragments and
        // ends in the AssertionError below, so callers look a tab up again after moving the pager.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderDetailVpFragment && f.getArguments().getInt("State") == state) {
                // The fragment must already have its view, or this throws NullPointerException.
                return f.getView().findViewById(R.id.rv_order_detail);
            }
        }
        throw new AssertionError("no tab " + state);
    }

    /** Taps a tab and lets the pager's scroll to it end, as the screen's frames would. */
    static void open(OrderStatusActivity a, String tab) {
        click(a, tab);
        // Runs the click's smooth scroll and any posted work for a second before the scroll is
        // finished by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.vp_order).computeScroll(); // the scroll's last frame
        a.findViewById(R.id.vp_order).computeScroll(); // its end, which lets the pager drop far pages
        // A second idle lets pages added or dropped at the end of the scroll build their views and
        // start loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The orders a tab lists (its empty view is no order). */
    static int rows(RecyclerView list) {
        // Counts the adapter's data rather than child views, so an empty-view row counts as 0 and
        // rows scrolled out of sight still count.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void paysByBalanceFromTheRechargeScreen() {
        loginAs("13800000001");
        setPayPassword("123456");
        OilTest.bind(OilTest.SH, 1);
        // The 立即充值 card opens the instant product, where the first purchase of 500 costs ¥475.00.
        OilRechargeActivity r = OilTest.recharge(R.id.cv_immediately);
        tap(r, R.id.tv_create_order);
        OilOrderActivity o = next(r, OilOrderActivity.class);
        tap(o, R.id.tv_keep_pay);
        // OilOrderActivity finishes once the server has created the order and the cashier has been
        // started.
        waitUntil("order created", o::isFinishing);
        WXPayEntryActivity p = next(o, WXPayEntryActivity.class);
        // A new user starts with 500.00, which covers the 475.00 order.
        waitUntil("balance", () -> text(p, "余额(可用¥500.00)") != null);
        assertEquals("¥475.00", OilTest.shown(p, R.id.tv_pay_money));
        tap(p, R.id.tv_pay);
        payPassword("123456");
        waitUntil("paid", p::isFinishing);
        // 500.00 − 475.00 leaves 25.00 on the server.
        assertEquals("25.00", balance());
        PayStatusActivity status = next(p, PayStatusActivity.class);
        assertNotNull(text(status, "支付成功"));
        // The recharge screen reloads its products: the first-purchase rate is gone.
        waitUntil("repriced", () -> "¥490.00".equals(OilTest.shown(r, R.id.tv_pay_money)));

        // The status screen's detail button opens the order just paid, which shows as completed
        // with its only period recharged.
        tap(status, R.id.btn_detail);
        OrderDetailActivity d = next(status, OrderDetailActivity.class);
        waitUntil("detail", () -> text(d, "500元即时加油已完成") != null);
        assertNotNull(text(d, "已充值1期/共1期"));
        assertNotNull(text(d, "中国石化 " + OilTest.SH));
    }

    @Test
    public void balancePaymentNeedsPasswordAndMoney() {
        loginAs("13800000001");
        OilTest.bind(OilTest.SH, 1);
        // Product 2 at 500 is the three-month plan at 1425.00, which the 500.00 balance cannot
        // cover.
        int id = OilTest.order(2, "500", 1);
        WXPayEntryActivity p = cashier(id, "1425.00");
        tap(p, R.id.tv_pay);
        settle();
        // Without a pay password, tapping pay shows this dialog instead of the password entry, and
        // its 确定 opens PayPwdSetting.
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(text(ask, "您还未设置支付密码，是否前往设置?"));
        text(ask, "确定").performClick();
        next(p, PayPwdSetting.class);

        // The password now exists on the server; the same cashier instance is used, so the retry
        // runs its checks again.
        setPayPassword("123456");
        tap(p, R.id.tv_pay);
        payPassword("654321");
        // A wrong password is refused before the balance is considered, and the right one then
        // fails only for lack of money.
        waitUntil("refused", () -> "支付密码错误,-1".equals(toast()));
        payPassword("123456");
        waitUntil("refused", () -> "余额不足,-1".equals(toast()));
        // Neither refusal closes the cashier, moves the order out of unpaid (0) or takes any
        // money.
        assertFalse(p.isFinishing());
        assertEquals(0, orderState(id));
        assertEquals("500.00", balance());
        // Several password dialogs may have been shown, so only those still showing are searched
        // for the 忘记密码? link.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            View forget = d.isShowing() ? text(d.getWindow().getDecorView(), "忘记密码?") : null;
            if (forget != null) {
                forget.performClick();
            }
        }
        // The link opens PayPwdSetting with FromId 3.
        assertEquals(3, next(p, PayPwdSetting.class).getIntent().getIntExtra("FromId", 0));
    }

    @Test
    public void alipayAndWechatAnswerUnpaid() {
        loginAs("13800000001");
        OilTest.bind(OilTest.SH, 1);
        // Product 1 at 500 is the instant recharge, with 475.00 to pay.
        int id = OilTest.order(1, "500", 1);
        WXPayEntryActivity p = cashier(id, "475.00");
        // Checking Alipay unchecks the balance box, so the next pay goes to Alipay.
        tap(p, R.id.check_zfb);
        assertFalse(((android.widget.CheckBox) p.findViewById(R.id.check_ye)).isChecked());
        tap(p, R.id.tv_pay);
        // Neither Alipay nor WeChat Pay is available here; each is reported as unfinished and the
        // order stays unpaid.
        waitUntil("alipay", () -> "支付未完成: 支付宝不可用".equals(toast()));
        tap(p, R.id.check_wechat);
        tap(p, R.id.tv_pay);
        waitUntil("wechat", () -> "支付未完成: 微信不可用".equals(toast()));
        assertFalse(p.isFinishing());
        assertEquals(0, orderState(id));
    }

    @Test
    public void listsOrdersByState() {
        payingUser();
        // Two paid orders, one plan and one instant, then nine unpaid ones: eleven orders in all.
        OilTest.pay(OilTest.order(2, "100", 1));
        OilTest.pay(OilTest.order(1, "100", 1));
        for (int i = 0; i < 9; i++) {
            OilTest.order(1, "100", 1);
        }
        OrderStatusActivity a = orders();
        RecyclerView all = tab(a, -1);
        // The first page holds eight of the eleven, and scrolling to the end loads the other
        // three.
        waitUntil("all", () -> rows(all) == 8 && text(all, "等待付款") != null);
        all.scrollBy(0, 100000);
        waitUntil("more", () -> rows(all) == 11);

        open(a, "进行中");
        RecyclerView running = tab(a, 1);
        // Only the paid plan is in progress, with the first of its three periods recharged.
        waitUntil("running", () -> text(running, "待充油1/3") != null);
        assertEquals(1, rows(running));
        assertNotNull(text(running, "每月充值100元"));
        // An order paid after the list loaded shows up only when the list is pulled to refresh,
        // which takes the tab to two rows.
        OilTest.pay(OilTest.order(3, "100", 1));
        // pull acts on the refresh layout that wraps the list, hence the parent.
        pull((View) running.getParent());
        waitUntil("refreshed", () -> rows(running) == 2);

        open(a, "已完成");
        RecyclerView done = tab(a, 2);
        // Only the paid instant order is complete.
        waitUntil("done", () -> text(done, "即时充100元") != null);
        assertEquals(1, rows(done));
        open(a, "待支付");
        // tab(a, 0) is looked up inside the condition because the pager may build that page after
        // the tap; the nine unpaid orders again fill a first page of eight.
        waitUntil("unpaid", () -> rows(tab(a, 0)) == 8 && text(tab(a, 0), "等待付款") != null);
        tab(a, 0).getChildAt(0).performClick();
        // Tapping an unpaid row starts the detail with the order id as a long ORDERID extra; the
        // top row here is order 11.
        assertEquals(11L, shadowOf(a).getNextStartedActivity().getLongExtra("ORDERID", 0));
        // Back on 全部, whose page the pager made anew: its rows still open.
        open(a, "全部");
        // The 全部 page was rebuilt, so its list is fetched again and must have child rows before
        // one is tapped.
        waitUntil("all again", () -> tab(a, -1).getChildCount() > 0);
        tab(a, -1).getChildAt(0).performClick();
        next(a, OrderDetailActivity.class);
    }

    @Test
    public void detailPaysOrCancelsAnUnpaidOrder() {
        loginAs("13800000001");
        OilTest.bind(OilTest.SH, 1);
        // The order is created on the server with red packet 1 worth 10.00, so it costs 1425.00 −
        // 10.00 = 1415.00 and uses up the packet.
        assertEquals(1, HttpRetrofit.getInstance().mApiService.getCreateOrder(signed("productId", 2, "amount", "500",
                "cardId", 1, "bonusId", 1, "bonusAmount", "10.00")).blockingFirst().getCode());
        OrderStatusActivity a = orders();
        RecyclerView all = tab(a, -1);
        // Opening 待支付 too makes that page exist and load before the cancel, so its refresh can be
        // checked afterwards.
        click(a, "待支付");
        waitUntil("orders", () -> text(all, "等待付款") != null && text(tab(a, 0), "等待付款") != null);
        all.getChildAt(0).performClick();
        OrderDetailActivity d = next(a, OrderDetailActivity.class);
        waitUntil("detail", () -> text(d, "3个月加油套餐待付款") != null);
        RecyclerView rows = d.findViewById(R.id.rv_multiple);
        // The discount and total are in the last detail rows, so the list is scrolled there to lay
        // them out.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        assertNotNull(text(d, "-¥10.00"));
        assertNotNull(text(d, "¥1415.00"));

        click(d, "立即支付");
        // The cashier started from the detail charges the discounted 1415.00.
        assertEquals("¥1415.00", OilTest.shown(next(d, WXPayEntryActivity.class), R.id.tv_pay_money));
        click(d, "取消订单");
        settle();
        // Cancelling first asks for confirmation in a dialog.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil("cancelled", d::isFinishing);
        assertEquals("取消成功", toast());
        // After the cancel, the oil red packet is unused again: one packet for business type 1.
        assertEquals(1, HttpRetrofit.getInstance().mApiService.getBouns(signed("state", 0, "businessType", 1))
                .blockingFirst().getData().getList().size());
        // The list is checked only after the detail is destroyed; it then shows the order as 已取消.
        destroy(d);
        waitUntil("list refreshed", () -> text(all, "已取消") != null);
        assertNull(text(all, "等待付款"));
        settle();
        // The 待支付 page has been refreshed as well; it now has no data and shows its empty text.
        assertEquals(0, rows(tab(a, 0)));
        assertNotNull(text(tab(a, 0), "暂无明细"));
    }

    @Test
    public void planRechargesMonthByMonth() {
        loginAs("13800000001");
        setPayPassword("123456");
        OilTest.bind(OilTest.SH, 1);
        // Product 2 at 100 a month is a three-period plan whose first period is recharged on
        // payment.
        OilTest.pay(OilTest.order(2, "100", 1));
        OrderStatusActivity a = orders();
        waitUntil("orders", () -> text(tab(a, -1), "进行中") != null);
        tab(a, -1).getChildAt(0).performClick();
        OrderDetailActivity d = next(a, OrderDetailActivity.class);
        waitUntil("detail", () -> text(d, "3个月加油套餐进行中") != null);
        assertNotNull(text(d, "已充值1期/共3期"));
        // Two months on, the later periods are recharged and the order is done.
        System.setProperty("appserver.oilAheadDays", "62");
        // Each tap opens a new detail that reads the order again; the property holds only for that
        // reopening and is cleared in finally.
        try {
            tab(a, -1).getChildAt(0).performClick();
            OrderDetailActivity later = next(a, OrderDetailActivity.class);
            // The other two periods now count as recharged, and the plan is complete.
            waitUntil("done", () -> text(later, "3个月加油套餐已完成") != null);
            assertNotNull(text(later, "已充值3期/共3期"));
        } finally {
            System.clearProperty("appserver.oilAheadDays");
        }
    }

    @Test
    public void loadsMoreAfterAFailureIntoRowsOfTheirOwn() {
        payingUser();
        // One paid instant order, nine unpaid ones and three paid plans make thirteen orders,
        // eight of them on the first page.
        OilTest.pay(OilTest.order(1, "100", 1));
        for (int i = 0; i < 9; i++) {
            OilTest.order(1, "100", 1);
        }
        for (int i = 0; i < 3; i++) {
            OilTest.pay(OilTest.order(2, "100", 1));
        }
        OrderStatusActivity a = orders();
        RecyclerView all = tab(a, -1);
        waitUntil("all", () -> rows(all) == 8 && text(all, "待充油1/3") != null);
        // Only the load-more request fails, and the failing set is cleared straight after, so the
        // pull-up retry below succeeds.
        server.failing.add("v1_oil_get_order");
        all.scrollBy(0, 100000);
        settle();
        server.failing.clear();
        // The failed page adds no rows.
        assertEquals(8, rows(all));
        // Pulling up after the failure loads the other five, for thirteen in all.
        pullUp((View) all.getParent());
        waitUntil("more", () -> rows(all) == 13);
        // Scrolling to the bottom binds recycled row views to the orders just loaded.
        all.scrollBy(0, 100000);
        settle();
        // The rows scrolled to reuse those of the orders in progress above them.
        assertNotNull(text(all, "已完成"));
        // Each row that is not in progress must have an empty title, so a title left over from an
        // in-progress order that used the same view fails here; the failure message is the row's
        // status.
        for (int i = 0; i < all.getChildCount(); i++) {
            View row = all.getChildAt(i);
            String status = ((android.widget.TextView) row.findViewById(R.id.tv_order_status)).getText().toString();
            if (!"进行中".equals(status)) {
                assertEquals(status, "",
                        ((android.widget.TextView) row.findViewById(R.id.tv_order_title)).getText().toString());
            }
        }
    }

    @Test
    public void detailStartedAgainShowsAndPaysTheNewOrder() {
        loginAs("13800000001");
        OilTest.bind(OilTest.SH, 1);
        int plan = OilTest.order(2, "100", 1);
        int instant = OilTest.order(1, "100", 1);
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The detail opens on the plan and is then handed the instant order's id.
        OrderDetailActivity d = launch(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("ORDERID", (long) plan));
        waitUntil("plan", () -> text(d, "3个月加油套餐待付款") != null);
        // Instrumentation makes the pause, new-intent and resume calls that a reorder-to-front
        // start makes on an activity that already exists.
        android.app.Instrumentation i = new android.app.Instrumentation();
        i.callActivityOnPause(d);
        i.callActivityOnNewIntent(d, new Intent(app, OrderDetailActivity.class).putExtra("ORDERID", (long) instant)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        i.callActivityOnResume(d);
        // The detail has to drop the plan and load the order named by the new intent.
        waitUntil("instant", () -> text(d, "100元即时加油待付款") != null);
        RecyclerView rows = d.findViewById(R.id.rv_multiple);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        click(d, "立即支付");
        // Paying must go to the new order, not to the order the activity was first started with.
        assertEquals(instant, next(d, WXPayEntryActivity.class).getIntent().getLongExtra("OrderId", 0));
    }
}
