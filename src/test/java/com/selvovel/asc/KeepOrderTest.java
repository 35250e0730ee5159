/*
 * Robolectric tests for maintenance-package orders, their coupons, service records and reviews,
 * run against AppTest's server. State is mostly set up through blocking calls on HttpRetrofit's
 * API service (buy, paid, cancel, refund, review). The created order is then read back from
 * server.keep.orders, and the 我的 screens are opened to check what they show. System properties are
 * set only around the calls that need them and cleared in finally blocks. To reach edge cases,
 * some tests rewrite one endpoint's answer with answer, or make an endpoint fail through
 * server.failing.
 */
package com.selvovel.asc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import appserver.Keep;

import com.luck.picture.lib.PictureSelectorActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.mvp.model.bean.Evaluate;
import com.selvovel.asc.mvp.model.bean.TicketBean;
import com.selvovel.asc.ui.activity.KeepOrderDetailActivity;
import com.selvovel.asc.ui.activity.KeepEvaluateActivity;
import com.selvovel.asc.ui.activity.KeepIndexShopDetailActivity;
import com.selvovel.asc.ui.activity.KeepOrderRefundActivity;
import com.selvovel.asc.ui.activity.KeepRecordActivity;
import com.selvovel.asc.ui.activity.MineOrderListActivity;
import com.selvovel.asc.ui.activity.MineTicketActivity;
import com.selvovel.asc.ui.activity.MineTicketZxingActivity;
import com.selvovel.asc.ui.activity.RefundSuccessActivity;
import com.selvovel.asc.ui.activity.keepRecordDetail;
import com.selvovel.asc.ui.adapter.KeepOrderVPAdapter;
import com.selvovel.asc.ui.adapter.TicketAdapter;

import com.selvovel.asc.ui.activity.PayStatusActivity;
import com.selvovel.asc.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** 我的 › 保养订单 / 保养券 / 保养记录: orders by state, pay, cancel, refund, coupons, records and reviews. */
public class KeepOrderTest extends AppTest {

    /**
     * The default user of these tests; some tests log in as other numbers to check ownership
     * rules.
     */
    private static final String PHONE = "13800000090";

    /**
     * This is the window's whole view tree, which item and text search from.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * The failure message carries the full screen dump, so a missing label shows what was shown
     * instead.
     */
    private static void shows(Activity a, String label) {
        assertNotNull(label + " not in:\n" + screen(a), text(a, label));
    }

    /** Buys a package (v1_keep_create_order, as AffirmOrderActivity does): the new order. */
    private static Keep.Order buy(int productId, int num) {
        // This needs a logged-in user. It returns the last order in server.keep.orders, so it
        // relies on the server appending each new order at the end.
        HttpRetrofit.getInstance().mApiService.getKeepOrderCreate(signed("productId", productId, "num", num))
                .blockingFirst();
        return server.keep.orders.get(server.keep.orders.size() - 1);
    }

    /** Opens 我的 on the launcher and clicks one of its items. */
    private static MainActivity mine(int item) {
        // A new launcher is opened on each call, so each call gives a fresh 我的 screen whose lists
        // load again.
        MainActivity main = launch(MainActivity.class);
        click(main, "我的");
        tap(main, item);
        return main;
    }

    /** The page of one tab (0 全部, 1 待支付, 2 已支付, 3 退款/售后) once it shows the given number of orders. */
    private static View tab(MineOrderListActivity list, int tab, int orders) {
        // The tab is selected without smooth scrolling. Its page is taken from the adapter's
        // fragment for that position, and the method waits until the adapter's data size equals
        // `orders`, so passing 0 waits for an emptied tab.
        ViewPager pager = list.findViewById(R.id.vp_order);
        pager.setCurrentItem(tab, false);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        RecyclerView rv = page.findViewById(R.id.recyclerview);
        waitUntil("orders of tab " + tab, () -> ((KeepOrderVPAdapter) rv.getAdapter()).getData().size() == orders);
        return page;
    }

    @Test
    public void unpaidOrderIsPaidFromItsDetail() {
        loginAs(PHONE);
        // The pay password must be set before paying, because the pay request sends it.
        setPayPassword("123456");
        Keep.Order order = buy(1, 1);
        MineOrderListActivity list = next(mine(R.id.tv_maintain_ticket), MineOrderListActivity.class);
        // A single new order must appear in the 待支付 tab before its row is tapped.
        View unpaid = tab(list, 1, 1);
        shows(list, "订单号：" + order.orderNo);
        shows(list, "待付款");
        tap(item(unpaid, R.id.recyclerview, 0));
        KeepOrderDetailActivity detail = next(list, KeepOrderDetailActivity.class);
        waitUntil("detail", () -> text(detail, order.orderNo) != null);
        assertTrue(screen(detail), screen(detail).contains("剩余支付时间 2"));
        shows(detail, "嘉实多机油/美孚机油  4L");
        // Row 1 of the detail's list leads to the shop's detail screen.
        tap(item(root(detail), R.id.mrecyclerview, 1));
        shows(next(detail, KeepIndexShopDetailActivity.class), "途虎养车工场店(前门店)");

        tap(detail, R.id.btn_pay);
        WXPayEntryActivity pay = next(detail, WXPayEntryActivity.class);
        shows(pay, "保养套餐订单");
        tap(pay, R.id.tv_pay);
        payPassword("123456");
        // Payment completes asynchronously; the next started activity is only peeked here, so that
        // next can still take it below.
        waitUntil("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        PayStatusActivity done = next(pay, PayStatusActivity.class);
        tap(done, R.id.btn_detail);
        // The result screen's detail button must reopen this same order, passed as the long extra
        // "Id".
        assertEquals(order.id, next(done, KeepOrderDetailActivity.class).getIntent().getLongExtra("Id", 0));
        // The refund test shows a starting balance of 500.00, since 192.00 plus the 308.00
        // refunded gives 500.00. So this order of product 1 took 268.00.
        assertEquals("232.00", order.user.balance.toPlainString());

        // resume makes the detail reload after payment, so its buttons must switch to those of a
        // paid order.
        AccountTest.resume(detail);
        waitUntil("paid detail", () -> text(detail, "已支付") != null);
        assertNull(text(detail, "去支付"));
        assertNull(text(detail, "取消订单"));
        shows(detail, "申请退款");
        detail.finish();
        AccountTest.resume(list);
        // The order must leave 待支付 (now 0) and appear under 已支付 (now 1).
        tab(list, 1, 0);
        View paid = tab(list, 2, 1);
        assertNotNull(text(paid, "已支付"));
    }

    /** Pays an order from the balance (v1_pay, as WXPayEntryActivity does). */
    private static Keep.Order paid(int productId, int num) {
        // setPayPassword("123456") must have been called first, because that password is sent with
        // the payment.
        Keep.Order order = buy(productId, num);
        HttpRetrofit.getInstance().mApiService.getPay(signed("orderId", order.id, "type", 2, "payType", 0,
                "payPwd", "123456")).blockingFirst();
        return order;
    }

    @Test
    public void paidOrderIsRefundedToTheBalance() {
        loginAs(PHONE);
        setPayPassword("123456");
        // This creates the order with a red packet (bonusId 2, 20.00 off). The created order is
        // the only one in the server, hence get(0).
        HttpRetrofit.getInstance().mApiService.getKeepOrderCreate(signed("productId", 2, "num", 2, "bonusId", 2,
                "bonusAmount", "20.00")).blockingFirst();
        Keep.Order order = server.keep.orders.get(0);
        HttpRetrofit.getInstance().mApiService.getPay(signed("orderId", order.id, "type", 2, "payType", 0,
                "payPwd", "123456")).blockingFirst();
        // The order took 308.00 from the balance: 500.00 − 308.00 = 192.00.
        assertEquals("192.00", order.user.balance.toPlainString());
        MineOrderListActivity list = next(mine(R.id.tv_maintain_ticket), MineOrderListActivity.class);
        tap(item(tab(list, 2, 1), R.id.recyclerview, 0));
        KeepOrderDetailActivity detail = next(list, KeepOrderDetailActivity.class);
        waitUntil("detail", () -> text(detail, "申请退款") != null);
        shows(detail, "保养2次");
        tap(detail, R.id.tv_btn_refund);
        KeepOrderRefundActivity refund = next(detail, KeepOrderRefundActivity.class);
        shows(refund, order.orderNo);
        // The refund screen offers the full 308.00 paid.
        shows(refund, "308.0");
        tap(refund, R.id.tv_refund);
        // The refund only goes ahead after the confirmation dialog's 确定 is tapped.
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitUntil("refunded", refund::isFinishing);
        RefundSuccessActivity done = next(refund, RefundSuccessActivity.class);
        shows(done, "退款申请已提交");
        tap(done, R.id.tv_commit);
        assertTrue(done.isFinishing());
        // The refund returns the 308.00 to the balance, so it goes back to 500.00.
        assertEquals("500.00", order.user.balance.toPlainString());

        AccountTest.resume(detail);
        waitUntil("refunded detail", () -> text(detail, "已退款") != null);
        assertNull(text(detail, "申请退款"));
        detail.finish();
        AccountTest.resume(list);
        tab(list, 2, 0);
        assertNotNull(text(tab(list, 3, 1), "已退款"));

        // A refunded order leaves no coupons behind.
        MineTicketActivity tickets = next(mine(R.id.tv_maintain_order), MineTicketActivity.class);
        waitUntil("no coupons", () -> text(tickets, "暂无保养券") != null);
    }

    @Test
    public void unpaidOrderIsCancelledAndGivesItsRedPacketBack() {
        loginAs(PHONE);
        HttpRetrofit.getInstance().mApiService.getKeepOrderCreate(signed("productId", 3, "num", 1, "bonusId", 2,
                "bonusAmount", "20.00")).blockingFirst();
        Keep.Order order = server.keep.orders.get(0);
        MineOrderListActivity list = next(mine(R.id.tv_maintain_ticket), MineOrderListActivity.class);
        tap(item(tab(list, 0, 1), R.id.recyclerview, 0));
        KeepOrderDetailActivity detail = next(list, KeepOrderDetailActivity.class);
        // The detail shows the 20.00 red packet deducted and a total of ¥418.00. The pay screen
        // opened below must ask for the same amount.
        waitUntil("detail", () -> text(detail, "-¥20.00") != null);
        shows(detail, "¥418.00");
        tap(detail, R.id.btn_pay);
        assertTrue(((TextView) next(detail, WXPayEntryActivity.class).findViewById(R.id.tv_pay_money)).getText()
                .toString().endsWith("¥418.00"));
        // The cancel is clicked on the detail screen, not on the pay screen just opened.
        click(detail, "取消订单");
        waitUntil("cancelled", detail::isFinishing);
        assertEquals("取消成功", toast());
        assertEquals(Keep.CANCELLED, order.state());

        AccountTest.resume(list);
        assertNotNull(text(tab(list, 0, 1), "已取消"));
        assertEquals(0, ((KeepOrderVPAdapter) ((RecyclerView) tab(list, 1, 0).findViewById(R.id.recyclerview))
                .getAdapter()).getData().size());
        // The red packet can be used again.
        assertEquals("成功", HttpRetrofit.getInstance().mApiService.getKeepOrderCreate(signed("productId", 3, "num", 1,
                "bonusId", 2, "bonusAmount", "20.00")).blockingFirst().getMessage());
    }

    @Test
    public void couponsOfAPaidOrderShowTheirQrCode() throws Exception {
        loginAs(PHONE);
        setPayPassword("123456");
        Keep.Order order = paid(1, 2);
        MineTicketActivity tickets = next(mine(R.id.tv_maintain_order), MineTicketActivity.class);
        RecyclerView rv = tickets.findViewById(R.id.mrecyclerview);
        waitUntil("coupons", () -> ((TicketAdapter) rv.getAdapter()).getData().size() == 2);
        // The code is shown split after 4 and after 8 characters, so a 12-character code
        // ABCDEFGHIJKL would read "ABCD EFGH IJKL". The QR image must still encode the code
        // without spaces.
        String code = order.coupons.get(1).code;
        View second = item(root(tickets), R.id.mrecyclerview, 1);
        assertNotNull(text(second, "全合成小保养"));
        assertNotNull(text(second, "嘉实多机油"));
        assertNotNull(text(second, "美孚机油"));
        assertNotNull(text(second, "券码: " + code.substring(0, 4) + " " + code.substring(4, 8) + " " + code.substring(8)));
        tap(second.findViewById(R.id.tv_ticket_use));
        MineTicketZxingActivity qr = next(tickets, MineTicketZxingActivity.class);
        shows(qr, "券码:" + code.substring(0, 4) + " " + code.substring(4, 8) + " " + code.substring(8));
        // The QR bitmap's pixels are copied out and decoded with ZXing's QRCodeReader, so the
        // check tests the image itself, not only the text beside it.
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        BinaryBitmap scan = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        assertEquals(code, new QRCodeReader().decode(scan).getText());
    }

    @Test
    public void servedOrderGivesARecordThatIsReviewedOnceWithAPhoto() throws Exception {
        // These are the bytes the gallery pick is expected to upload; they are compared with the
        // stored image at the end.
        byte[] png = SettingTest.picture();
        loginAs(PHONE);
        setPayPassword("123456");
        // A saved car is needed so that the record and the review carry a car type.
        HttpRetrofit.getInstance().mApiService.getSaveCar(signed("carNo", "京A12345", "carInfoIds", "4,402,40201"))
                .blockingFirst();
        // The property affects only the paid call it surrounds, because finally clears it before
        // any screen loads.
        System.setProperty("appserver.keep.serve", "1");
        try {
            paid(1, 1);
        } finally {
            System.clearProperty("appserver.keep.serve");
        }
        KeepRecordActivity records = next(mine(R.id.tv_maintain_hy), KeepRecordActivity.class);
        waitUntil("record", () -> text(records, "待评价") != null);
        shows(records, "途虎养车工场店(前门店)");
        shows(records, "速腾 2019款 280TSI DSG 舒适型");
        View row = item(root(records), R.id.mrecyclerview, 0);
        tap(row);
        keepRecordDetail detail = next(records, keepRecordDetail.class);
        waitUntil("record detail", () -> text(detail, "保养套餐:全合成小保养") != null);
        shows(detail, "车辆:速腾 2019款 280TSI DSG 舒适型");
        shows(detail, "机油滤芯");

        // The status label on the row opens the review screen, which is separate from tapping the
        // row itself.
        tap(row.findViewById(R.id.tv_status));
        KeepEvaluateActivity evaluate = next(records, KeepEvaluateActivity.class);
        // The review form checks the content before the rating. An empty form reports the content,
        // and text with rating 0 then reports the rating.
        tap(evaluate, R.id.btn_commit);
        assertEquals("评价内容不能为空", toast());
        ((RatingBar) evaluate.findViewById(R.id.rb_num)).setRating(0);
        ((EditText) evaluate.findViewById(R.id.et_message)).setText("换油很快，师傅细心");
        tap(evaluate, R.id.btn_commit);
        assertEquals("请先评分", toast());
        ((RatingBar) evaluate.findViewById(R.id.rb_num)).setRating(4);

        // Tile 0 of the photo grid starts the picture selector for a result. That result is fed
        // back by hand, and the grid then holds 2 items.
        tap(item(root(evaluate), R.id.recyclerview, 0));
        Intent request = shadowOf(evaluate).peekNextStartedActivityForResult().intent;
        PictureSelectorActivity gallery = next(evaluate, PictureSelectorActivity.class);
        shadowOf(evaluate).receiveResult(request, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals(2, ((RecyclerView) evaluate.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        tap(evaluate, R.id.btn_commit);
        waitUntil("reviewed", evaluate::isFinishing);
        assertEquals("评价成功", toast());
        // The review is read back through the store's review list (store 1, first page of 4) to
        // check what the server saved.
        Evaluate.ListBean review = HttpRetrofit.getInstance().mApiService.getEvaluate(signed("pn", 1, "ps", 4,
                "storeId", 1)).blockingFirst().getData().getList().get(0);
        assertEquals("换油很快，师傅细心", review.getDesc());
        assertEquals(4f, review.getScore(), 0);
        assertEquals("速腾 2019款 280TSI DSG 舒适型", review.getCarType());
        // The first stored image must hold exactly the picked picture's bytes.
        assertArrayEquals(png, server.storage.object(review.getImgs().get(0)));

        AccountTest.resume(records);
        waitUntil("reviewed record", () -> text(records, "已评价") != null);
        assertNull(text(records, "去评价"));
        // A second review of the same record is refused by the server, not only hidden by the
        // screen.
        assertEquals("该记录已评价", HttpRetrofit.getInstance().mApiService.getKeepSaveEvalute(signed("recordId", 1,
                "desc", "再评一次", "score", 5)).blockingFirst().getMessage());
    }

    /**
     * This returns the server's message rather than throwing, so tests can assert on rule
     * refusals.
     */
    private static String cancel(Keep.Order order) {
        return HttpRetrofit.getInstance().mApiService.getKeepOrderCancel(signed("orderId", order.id)).blockingFirst()
                .getMessage();
    }

    private static String refund(Keep.Order order) {
        return HttpRetrofit.getInstance().mApiService.getRefundOrder(signed("orderId", order.id)).blockingFirst()
                .getMessage();
    }

    /**
     * The key/value pairs are passed straight to signed, so callers choose which fields to send or
     * leave out.
     */
    private static String review(Object... keyValues) {
        return HttpRetrofit.getInstance().mApiService.getKeepSaveEvalute(signed(keyValues)).blockingFirst().getMessage();
    }

    @Test
    public void orderRulesRefuseWrongRequests() {
        // An order owned by another user, used to check that this user can neither cancel nor view
        // it.
        loginAs("13800000091");
        Keep.Order others = buy(1, 1);
        loginAs(PHONE);
        setPayPassword("123456");
        assertEquals("订单不存在", cancel(others));
        assertEquals("订单不存在", HttpRetrofit.getInstance().mApiService.getKeepOrderDetail(signed("id", others.id,
                "lat", 39.9, "lng", 116.4)).blockingFirst().getMessage());
        Keep.Order unpaid = buy(2, 1);
        // The sequence checks each order state in turn: unpaid cannot be refunded, cancelling
        // works once, a second cancel is refused, and a paid order cannot be cancelled.
        assertEquals("只有已支付的订单可以退款", refund(unpaid));
        assertEquals("成功", cancel(unpaid));
        assertEquals("订单已取消", cancel(unpaid));
        assertEquals("订单已支付，不能取消", cancel(paid(2, 1)));

        // The property affects only this purchase of two coupons; it is cleared in finally before
        // the refund is tried.
        System.setProperty("appserver.keep.serve", "2");
        Keep.Order served;
        try {
            served = paid(10, 2);
        } finally {
            System.clearProperty("appserver.keep.serve");
        }
        assertEquals("保养券已使用，不能退款", refund(served));
        // State 0 lists the unused coupons. This user has two, and the first listed is the served
        // order's second coupon.
        List<TicketBean.ListBean> unused = HttpRetrofit.getInstance().mApiService.getTicket(signed("pn", 1, "ps", 10,
                "state", 0)).blockingFirst().getData().getList();
        assertEquals(2, unused.size());
        assertEquals(served.coupons.get(1).code, unused.get(0).getCode());

        // Review checks: empty content, a score of 6 (above the range), and four image names when
        // at most three are allowed. Another user is then told the record does not exist.
        assertEquals("评价内容不能为空", review("recordId", 1, "desc", "", "score", 5));
        assertEquals("请先评分", review("recordId", 1, "desc", "好", "score", 6));
        assertEquals("最多上传3张图片", review("recordId", 1, "desc", "好", "score", 5, "imgs", "a,b,c,d"));
        loginAs("13800000092");
        assertEquals("记录不存在", review("recordId", 1, "desc", "好", "score", 5));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    /** Opens the detail of the user's only order from the 全部 tab. */
    private static KeepOrderDetailActivity detailOf(Keep.Order order) {
        MineOrderListActivity list = next(mine(R.id.tv_maintain_ticket), MineOrderListActivity.class);
        tap(item(tab(list, 0, 1), R.id.recyclerview, 0));
        KeepOrderDetailActivity detail = next(list, KeepOrderDetailActivity.class);
        waitUntil("detail", () -> text(detail, order.orderNo) != null);
        return detail;
    }

    @Test
    public void unpaidOrderWithNoTimeLeftCannotBePaid() {
        loginAs(PHONE);
        Keep.Order order = buy(1, 1);
        // The order detail answer is rewritten to report no time left, so the screen must hide its
        // whole pay bar.
        answer("v1_keep_get_order_detail", data -> {
            map(data.get("order")).put("remainingTime", 0);
            return data;
        });
        KeepOrderDetailActivity detail = detailOf(order);
        assertNull(text(detail, "去支付"));
        assertNull(text(detail, "取消订单"));
        assertEquals(View.GONE, detail.findViewById(R.id.cl_pay).getVisibility());
    }

    @Test
    public void orderOfAPackageWithoutOilsShowsItsDetail() {
        loginAs(PHONE);
        Keep.Order order = buy(1, 1);
        answer("v1_keep_get_order_detail", data -> {
            // The product's oil list is emptied in the answer, and the detail must still render
            // its package name and count.
            map(map(data.get("order")).get("product")).put("oilList", new java.util.ArrayList<>());
            return data;
        });
        KeepOrderDetailActivity detail = detailOf(order);
        shows(detail, "全合成小保养");
        shows(detail, "保养1次");
        assertTrue(screen(detail), screen(detail).contains("剩余支付时间 2"));
    }

    /** Pays num orders of one service of the package, from a balance large enough for them. */
    private static void paidOrders(String phone, int productId, int num) {
        // The large balance is only needed when the account is created at login, so the property
        // is cleared right after loginAs.
        System.setProperty("appserver.balance", "5000.00");
        try {
            loginAs(phone);
        } finally {
            System.clearProperty("appserver.balance");
        }
        setPayPassword("123456");
        for (int i = 0; i < num; i++) {
            paid(productId, 1);
        }
    }

    /** The oil brands a row shows ("…机油"). */
    static List<String> brands(View row) {
        List<String> out = new java.util.ArrayList<>();
        for (TextView t : texts(row)) {
            if (t.getText().toString().endsWith("机油")) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void couponRowsShowTheBrandsOfTheirOwnPackage() {
        paidOrders(PHONE, 10, 2);
        MineTicketActivity tickets = next(mine(R.id.tv_maintain_order), MineTicketActivity.class);
        RecyclerView rv = tickets.findViewById(R.id.mrecyclerview);
        waitUntil("coupons", () -> ((TicketAdapter) rv.getAdapter()).getData().size() == 2);
        // Product 10's coupons list a single oil brand.
        assertEquals(java.util.Arrays.asList("长城机油"), brands(item(root(tickets), R.id.mrecyclerview, 0)));

        // Two later purchases of product 1 appear first after the refresh, as rows 0 and 1, above
        // the older product 10 rows.
        paid(1, 1);
        paid(1, 1);
        pull(tickets.findViewById(R.id.refresh));
        waitUntil("new coupons", () -> ((TicketAdapter) rv.getAdapter()).getData().size() == 4);
        for (int i = 0; i < 4; i++) {
            assertEquals("row " + i, i < 2 ? java.util.Arrays.asList("嘉实多机油", "美孚机油")
                    : java.util.Arrays.asList("长城机油"), brands(item(root(tickets), R.id.mrecyclerview, i)));
        }

        // Every coupon's brand list is emptied in the answer. The reused rows must then drop the
        // brands they showed before rather than keep them.
        answer("v1_keep_get_coupon", data -> {
            for (Object coupon : (List<?>) data.get("list")) {
                map(coupon).put("brandNames", new java.util.ArrayList<>());
            }
            return data;
        });
        item(root(tickets), R.id.mrecyclerview, 0); // back at the top, where a pull refreshes
        pull(tickets.findViewById(R.id.refresh));
        settle();
        for (int i = 0; i < 4; i++) {
            assertEquals("row " + i, java.util.Collections.emptyList(), brands(item(root(tickets), R.id.mrecyclerview, i)));
        }
    }

    @Test
    public void couponsLoadTheNextPageAgainAfterAFailedLoad() {
        // Twelve coupons fill one page of 10 and a second page of 2.
        paidOrders(PHONE, 10, 12);
        MineTicketActivity tickets = next(mine(R.id.tv_maintain_order), MineTicketActivity.class);
        RecyclerView rv = tickets.findViewById(R.id.mrecyclerview);
        waitUntil("first page", () -> ((TicketAdapter) rv.getAdapter()).getData().size() == 10);
        // The next-page load fails, so the list must stay at 10. Once failures stop, pullUp must
        // still load the remaining 2.
        server.failing.add("v1_keep_get_coupon");
        scrollToEnd(root(tickets), R.id.mrecyclerview);
        settle();
        assertEquals(10, rv.getAdapter().getItemCount());
        server.failing.clear();
        pullUp(tickets.findViewById(R.id.refresh));
        waitUntil("second page", () -> ((TicketAdapter) rv.getAdapter()).getData().size() == 12);
        // The last row is the first coupon of the oldest order.
        assertEquals(server.keep.orders.get(0).coupons.get(0).code,
                ((TicketAdapter) rv.getAdapter()).getData().get(11).getCode());
    }

    @Test
    public void recordsLoadTheNextPageAgainAfterAFailedLoad() {
        System.setProperty("appserver.keep.serve", "1");
        try {
            // Nine served orders give one record each, so there is a page of 8 and a page of 1.
            paidOrders(PHONE, 10, 9);
        } finally {
            System.clearProperty("appserver.keep.serve");
        }
        KeepRecordActivity records = next(mine(R.id.tv_maintain_hy), KeepRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.mrecyclerview);
        waitUntil("first page", () -> rv.getAdapter().getItemCount() == 8);
        server.failing.add("v1_keep_get_record");
        scrollToEnd(root(records), R.id.mrecyclerview);
        settle();
        assertEquals(8, rv.getAdapter().getItemCount());
        server.failing.clear();
        pullUp(records.findViewById(R.id.refresh));
        waitUntil("second page", () -> rv.getAdapter().getItemCount() == 9);
    }

    @Test
    public void ordersLoadTheNextPageAgainAfterAFailedLoad() {
        loginAs(PHONE);
        // Nine unpaid orders fill a page of 8 in 全部, with one order left for the next page.
        for (int i = 0; i < 9; i++) {
            buy(10, 1);
        }
        MineOrderListActivity list = next(mine(R.id.tv_maintain_ticket), MineOrderListActivity.class);
        View all = tab(list, 0, 8);
        server.failing.add("v1_keep_get_order");
        scrollToEnd(all, R.id.recyclerview);
        settle();
        RecyclerView rv = all.findViewById(R.id.recyclerview);
        assertEquals(8, rv.getAdapter().getItemCount());
        server.failing.clear();
        pullUp(all.findViewById(R.id.refresh));
        tab(list, 0, 9);
    }
}
