/*
 * Covers binding, choosing and unbinding oil cards and the pricing and ordering of recharges, with
 * red packets and recharge plans, across the recharge screens. Static helpers (bind, bindSub,
 * order, pay) set up server state directly through HttpRetrofit's ApiService with signed
 * parameters; OilOrderTest reuses them along with recharge, shown and SH. The tests drive the
 * screens with AppTest's tap, type, next and waitUntil and compare the prices shown against the
 * server's. Private helpers change what the server answers: answerList and cardLimits edit an
 * endpoint's list data, packets replaces a user's red packets by reflection, and noCrash turns
 * errors passed to RxJava's global handler into test failures.
 */
package com.selvovel.asc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.selvovel.asc.http.HttpResponse;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.mvp.model.bean.OrderCreateBean;
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.ui.activity.LoginActivity;
import com.selvovel.asc.ui.activity.MineBounsActivity;
import com.selvovel.asc.ui.activity.OilBindingActivity;
import com.selvovel.asc.ui.activity.OilCardActivity;
import com.selvovel.asc.ui.activity.OilOrderActivity;
import com.selvovel.asc.ui.activity.OilRechargeActivity;
import com.selvovel.asc.ui.activity.RechargePlanActivity;
import com.selvovel.asc.wxapi.WXPayEntryActivity;

/** Oil cards and recharging them: from 首页's 立即充值 / 套餐充值 and 我的's 加油卡管理 / 红包. */
public class OilTest extends AppTest {

    /**
     * SH is bound as type 1 and SY as type 2 throughout; SH is also the card OilOrderTest binds.
     */
    static final String SH = "1000113200001234567", SY = "9000123456789012";

    /** Binds a card as OilBindingActivity does (type 1 石化, 2 石油). */
    static void bind(String cardNo, int type) {
        // Sends the fields the binding screen sends, with sub 0 for a main card where bindSub uses
        // 1; any code other than 1, such as for a card already bound, fails the test.
        assertEquals(1, HttpRetrofit.getInstance().mApiService.getSaveOilCard(signed("cardNo", cardNo, "name", "张三",
                "mobile", "13800000001", "type", type, "sub", 0)).blockingFirst().getCode());
    }

    /** Creates an order as OilOrderActivity does; answers its id. */
    static int order(int productId, String amount, int cardId) {
        // In these tests product 1 is the instant recharge and product 2 the three-month plan; for
        // a plan the amount is per month, e.g. 500 gives 1425.00 to pay.
        HttpResponse<OrderCreateBean> r = HttpRetrofit.getInstance().mApiService.getCreateOrder(signed("productId",
                productId, "amount", amount, "cardId", cardId)).blockingFirst();
        // The server's message becomes the failure text, so a refusal shows its reason.
        assertEquals(r.getMessage(), 1, r.getCode());
        // Tests pass the new order's id to pay, or to screens as an int or long extra.
        return r.getData().getOrder().getId();
    }

    static void pay(int orderId) {
        // Pays from the balance (payType 0) with password 123456, so callers must have set that
        // password and have enough balance first.
        assertEquals(1, HttpRetrofit.getInstance().mApiService.getPay(signed("orderId", orderId, "type", 1,
                "payType", 0, "payPwd", "123456")).blockingFirst().getCode());
    }

    /** Opens the recharge screen from 首页 (its 立即充值 or 套餐充值 card) and waits for its products. */
    static OilRechargeActivity recharge(int cardId) {
        MainActivity main = launch(MainActivity.class);
        // cardId is a view on 首页: R.id.cv_immediately for the instant product or R.id.cv_combo for
        // plans.
        tap(main, cardId);
        OilRechargeActivity r = next(main, OilRechargeActivity.class);
        // The instant page shows an original price of 500.00 and the three-month plan 1500.00, so
        // either one means the products have loaded.
        waitUntil("products", () -> text(r, "原价:¥500.00") != null || text(r, "原价:¥1500.00") != null);
        // settle lets any remaining posted work run before the caller reads prices.
        settle();
        return r;
    }

    static String shown(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // screen has no such view.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View dialog() {
        // Gives the newest dialog's view tree, so its buttons can be found by their text.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void bindsCardFromTheRechargeScreen() {
        loginAs("13800000001");
        OilRechargeActivity r = recharge(R.id.cv_immediately);
        // The add-card link shows while the user has no card.
        tap(r, R.id.tv_add_oil);
        OilBindingActivity b = next(r, OilBindingActivity.class);
        type(b, R.id.et_card, SH);
        type(b, R.id.et_name, "张三");
        type(b, R.id.et_mobile, "13800000001");
        tap(b, R.id.btn_commit);
        // Binding finishes the binding screen; once it is destroyed, the recharge screen shows the
        // new card in place of the add link.
        waitUntil("card bound", b::isFinishing);
        destroy(b);
        waitUntil("card shown", () -> text(r, SH) != null);
        assertNotNull(text(r, "中国石化"));
        assertNull(text(r, "+ 添加油卡"));
    }

    @Test
    public void bindingChecksTheCard() {
        loginAs("13800000001");
        OilBindingActivity b = launch(OilBindingActivity.class);
        type(b, R.id.et_name, "张三");
        type(b, R.id.et_mobile, "13800000001");
        // SH without its last digit is refused for the default card type.
        type(b, R.id.et_card, "100011320000123456");
        tap(b, R.id.btn_commit);
        assertEquals("油卡输入有误", toast());
        // After rl_petroleum changes the card type, the first sixteen digits of SH are still
        // refused, while SY, also sixteen digits long, is accepted below.
        tap(b, R.id.rl_petroleum);
        type(b, R.id.et_card, "1000113200001234");
        tap(b, R.id.btn_commit);
        assertEquals("油卡输入有误", toast());
        type(b, R.id.et_card, SY);
        // Card, name and mobile are checked in that order, so with a valid card the empty name is
        // the fault reported.
        type(b, R.id.et_name, "");
        tap(b, R.id.btn_commit);
        assertEquals("请输入持卡人姓名", toast());
        type(b, R.id.et_name, "张三");
        // Ten digits are refused as a mobile number.
        type(b, R.id.et_mobile, "1380000000");
        tap(b, R.id.btn_commit);
        assertEquals("手机号输入不正确", toast());
        type(b, R.id.et_mobile, "13800000001");
        tap(b, R.id.btn_commit);
        waitUntil("bound", b::isFinishing);

        // Binding SY again, even with another holder and mobile, is refused by the server and the
        // screen stays open.
        OilBindingActivity again = launch(OilBindingActivity.class);
        tap(again, R.id.rl_petroleum);
        type(again, R.id.et_card, SY);
        type(again, R.id.et_name, "李四");
        type(again, R.id.et_mobile, "13800000002");
        tap(again, R.id.btn_commit);
        waitUntil("refused", () -> "该油卡已绑定,-1".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void managesCardsFromMine() {
        loginAs("13800000001");
        setPayPassword("123456");
        bind(SH, 1);
        bind(SY, 2);
        // A paid plan on card 1 leaves an unfinished order on it, so that card cannot be unbound.
        pay(order(2, "100", 1));
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.tv_tab_personal);
        tap(main, R.id.tv_oil_management);
        OilCardActivity cards = next(main, OilCardActivity.class);
        waitUntil("cards", () -> text(cards, SY) != null);
        assertNotNull(text(cards, SH));

        RecyclerView list = cards.findViewById(R.id.rv_oilcard);
        // Row 0 holds SH, the card with the plan; its unbind is confirmed and then refused by the
        // server.
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        settle();
        text(dialog(), "确定").performClick();
        waitUntil("refused", () -> "该油卡有未完成的订单，不能解绑,-1".equals(toast()));
        // Row 1 holds SY, which has no order, so it is unbound and the list drops it.
        list.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        settle();
        text(dialog(), "确定").performClick();
        waitUntil("unbound", () -> "解绑成功".equals(toast()));
        settle();
        assertNull(text(cards, SY));
        assertNotNull(text(cards, SH));
    }

    @Test
    public void picksTheCardToRecharge() {
        loginAs("13800000001");
        bind(SH, 1);
        bind(SY, 2);
        OilRechargeActivity r = recharge(R.id.cv_immediately);
        // The recharge screen starts on SY; picking row 0 of the card list closes the list and
        // switches the screen to SH.
        assertNotNull(text(r, SY));
        tap(r, R.id.iv_select_oil);
        OilCardActivity cards = next(r, OilCardActivity.class);
        waitUntil("cards", () -> text(cards, SH) != null);
        ((RecyclerView) cards.findViewById(R.id.rv_oilcard)).getChildAt(0).performClick();
        assertTrue(cards.isFinishing());
        assertNotNull(text(r, SH));
        assertNotNull(text(r, "中国石化"));
        tap(r, R.id.tv_create_order);
        OilOrderActivity o = next(r, OilOrderActivity.class);
        // The chosen card is carried through to the order screen.
        assertEquals(SH, shown(o, R.id.tv_order_num));
    }

    @Test
    public void rechargesInstantlyAndCreatesTheOrder() {
        loginAs("13800000001");
        bind(SH, 1);
        OilRechargeActivity r = recharge(R.id.cv_immediately);
        assertTrue(((android.widget.RadioButton) r.findViewById(R.id.check_oil_one)).isChecked());
        // The first product is checked at rate 9.5, so 500 costs 475.00 and saves 25.00.
        assertEquals("9.5", shown(r, R.id.tv_recharge_num));
        assertEquals("¥475.00", shown(r, R.id.tv_pay_money));
        assertEquals("(省25.00元)", shown(r, R.id.tv_discounts_money));
        assertNotNull(text(r, "1000"));
        // The red-packet row is hidden for instant recharges.
        assertEquals(View.GONE, r.findViewById(R.id.rl_recharge_bound).getVisibility());
        // Each + or − tap moves the amount by 100, so 600 costs 570.00.
        tap(r, R.id.btn_add);
        assertEquals("600", shown(r, R.id.tv_buy_sub_add_number));
        assertEquals("¥570.00", shown(r, R.id.tv_pay_money));
        // Six steps down from 600 would reach 0, but the amount stops at 100; one step up then
        // gives 200 at 190.00.
        for (int i = 0; i < 6; i++) {
            tap(r, R.id.btn_sub);
        }
        assertEquals("100", shown(r, R.id.tv_buy_sub_add_number));
        tap(r, R.id.btn_add);
        assertEquals("¥190.00", shown(r, R.id.tv_pay_money));

        tap(r, R.id.tv_create_order);
        OilOrderActivity o = next(r, OilOrderActivity.class);
        // The order screen repeats the amount and shows no red packet; confirming it creates the
        // order and opens the cashier for 190.00 as a card recharge order.
        assertEquals("即时充值", shown(o, R.id.tv_order_name));
        assertEquals("¥190.00", shown(o, R.id.tv_money));
        assertEquals("未使用红包", shown(o, R.id.tv_discounts_money));
        tap(o, R.id.tv_keep_pay);
        waitUntil("order created", o::isFinishing);
        WXPayEntryActivity p = next(o, WXPayEntryActivity.class);
        assertEquals("¥190.00", shown(p, R.id.tv_pay_money));
        assertEquals("加油卡充值订单", shown(p, R.id.tv_type));
    }

    @Test
    public void instantRechargeKeepsToItsQuota() {
        loginAs("13800000001");
        setPayPassword("123456");
        bind(SH, 1);
        // After a paid 500 instant order the first-purchase rate no longer applies, and 500 costs
        // 490.00.
        pay(order(1, "500", 1));
        OilRechargeActivity r = recharge(R.id.cv_immediately);
        assertNotNull(text(r, "475"));
        assertEquals("¥490.00", shown(r, R.id.tv_pay_money));
        tap(r, R.id.tv_create_order);
        // 500 is within the quota, so the order screen opens.
        next(r, OilOrderActivity.class);
        // 600 costs 588.00 but is over the quota; the screen refuses before creating an order, and
        // the server refuses the same amount with the same message.
        tap(r, R.id.btn_add);
        assertEquals("¥588.00", shown(r, R.id.tv_pay_money));
        tap(r, R.id.tv_create_order);
        assertEquals("额度不足", toast());
        assertEquals("额度不足", HttpRetrofit.getInstance().mApiService.getCreateOrder(signed(
                "productId", 1, "amount", "600", "cardId", 1)).blockingFirst().getMessage());
    }

    @Test
    public void comboRechargeTakesTheBestRedPacket() {
        loginAs("13800000001");
        bind(SH, 1);
        OilRechargeActivity r = recharge(R.id.cv_combo);
        assertEquals("3个月", shown(r, R.id.tv_recharge_plan));
        // The three-month plan of 1500 costs 1425.00, and the best red packet takes off 10.00,
        // giving 1415.00 and a saving of 85.00 in all.
        assertEquals("-¥10.00", shown(r, R.id.tv_recharge_bound));
        assertEquals("¥1415.00", shown(r, R.id.tv_pay_money));
        assertEquals("(省85.00元)", shown(r, R.id.tv_discounts_money));
        tap(r, R.id.tv_create_order);
        OilOrderActivity o = next(r, OilOrderActivity.class);
        // The order screen shows the discount and the price before it.
        assertEquals("优惠10.00元", shown(o, R.id.tv_discounts_money));
        assertEquals("¥1425.00", shown(o, R.id.tv_commodity_money));
        tap(o, R.id.tv_keep_pay);
        waitUntil("order created", o::isFinishing);
        assertEquals("¥1415.00", shown(next(o, WXPayEntryActivity.class), R.id.tv_pay_money));
        // Creating the order used up the only unused oil red packet.
        assertTrue(HttpRetrofit.getInstance().mApiService.getBouns(signed("state", 0, "businessType", 1))
                .blockingFirst().getData().getList().isEmpty());
        // With no red packet left the price is the discounted one.
        assertEquals("¥1425.00", shown(recharge(R.id.cv_combo), R.id.tv_pay_money));
    }

    @Test
    public void comboRechargeAfterLoggingIn() {
        OilRechargeActivity r = recharge(R.id.cv_combo);
        // While logged out, the plan shows its price with the red-packet row hidden.
        assertEquals("¥1425.00", shown(r, R.id.tv_pay_money));
        assertEquals(View.GONE, r.findViewById(R.id.rl_recharge_bound).getVisibility());
        tap(r, R.id.tv_create_order);
        // Ordering while logged out opens login instead of the order screen.
        next(r, LoginActivity.class);
        // What LoginActivity does on success: the session is kept and EventBean 1 posted.
        loginAs("13800000001");
        bind(SH, 1);
        // EventBean 1 makes the recharge screen reload the card and red packet, which brings the
        // price to 1415.00.
        EventBus.getDefault().post(new EventBean(1));
        waitUntil("card and red packet", () -> text(r, SH) != null && "-¥10.00".equals(shown(r, R.id.tv_recharge_bound)));
        assertEquals("¥1415.00", shown(r, R.id.tv_pay_money));
    }

    @Test
    public void picksOrDropsTheRedPacket() {
        loginAs("13800000001");
        bind(SH, 1);
        OilRechargeActivity r = recharge(R.id.cv_combo);
        RecyclerView products = r.findViewById(R.id.rv_select);
        // The third product is the twelve-month plan: 5280.00, or 5270.00 with the 10.00 packet.
        products.getChildAt(2).performClick();
        assertEquals("12个月", shown(r, R.id.tv_recharge_plan));
        assertEquals("¥5270.00", shown(r, R.id.tv_pay_money));

        tap(r, R.id.tv_recharge_bound);
        MineBounsActivity bonus = next(r, MineBounsActivity.class);
        // Only oil red packets are offered for an oil recharge, so the maintenance packet is left
        // out.
        waitUntil("red packets", () -> text(bonus, "新人加油红包") != null);
        assertNull(text(bonus, "新人保养红包"));
        // Tapping the chosen packet unchecks it and closes the list, leaving no packet at the full
        // 5280.00, and the order screen shows none used.
        tap(bonus, R.id.check_ticket);
        assertTrue(bonus.isFinishing());
        assertEquals("未选择红包", shown(r, R.id.tv_recharge_bound));
        assertEquals("¥5280.00", shown(r, R.id.tv_pay_money));
        tap(r, R.id.tv_create_order);
        assertEquals("未使用红包", shown(next(r, OilOrderActivity.class), R.id.tv_discounts_money));

        tap(r, R.id.tv_recharge_bound);
        MineBounsActivity again = next(r, MineBounsActivity.class);
        waitUntil("red packets", () -> text(again, "新人加油红包") != null);
        // Tapping it again chooses it once more: 10.00 off, 5270.00.
        tap(again, R.id.check_ticket);
        assertEquals("-¥10.00", shown(r, R.id.tv_recharge_bound));
        assertEquals("¥5270.00", shown(r, R.id.tv_pay_money));
    }

    @Test
    public void showsAllRedPacketsFromMine() {
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.tv_tab_personal);
        tap(main, R.id.tv_mine_item_redpacket);
        MineBounsActivity bonus = next(main, MineBounsActivity.class);
        // Opened from 我的, the list shows every packet, maintenance and oil, with its rule and
        // minimum but no use button.
        waitUntil("red packets", () -> text(bonus, "新人保养红包") != null);
        assertNotNull(text(bonus, "新人加油红包"));
        assertNotNull(text(bonus, "此红包仅可使用在油卡订单中"));
        assertNotNull(text(bonus, "满100.00可用"));
        assertNull(text(bonus, "去使用"));
    }

    @Test
    public void showsTheRechargePlan() {
        loginAs("13800000001");
        bind(SH, 1);
        OilRechargeActivity r = recharge(R.id.cv_combo);
        ((RecyclerView) r.findViewById(R.id.rv_select)).getChildAt(1).performClick();
        // The second product is the six-month plan, whose plan screen has one row per month at
        // 500.00 each.
        tap(r, R.id.rl_recharge_plan);
        RechargePlanActivity plan = next(r, RechargePlanActivity.class);
        waitUntil("plan", () -> text(plan, "6个月充值计划明细") != null);
        assertNotNull(text(plan, "第1个月"));
        assertNotNull(text(plan, "500.00"));
        assertEquals(6, ((RecyclerView) plan.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void navigatesToANearbyStation() {
        // No login is needed, since the nearby stations load with the products.
        OilRechargeActivity r = recharge(R.id.cv_immediately);
        TextView first = text(r, "中国石化加油站(前门东大街站)");
        assertNotNull(first);
        assertNotNull(text(r, "1.2km"));
        // Tapping the distance starts AMap's route screen from the current place to the station's
        // address.
        text(r, "1.2km").performClick();
        Activity route = next(r, com.amap.api.navi.AmapRouteActivity.class);
        assertNotNull(text(route, "导航: 天安门 → 前门东大街18号"));
    }

    /**
     * A third card number, bound only as a sub-card.
     */
    static final String SUB = "1000113200007654321";

    /** Binds a sub-card as OilBindingActivity does for 副卡充值. */
    static void bindSub() {
        // Same request as bind, with type 1 and sub 1.
        assertEquals(1, HttpRetrofit.getInstance().mApiService.getSaveOilCard(signed("cardNo", SUB, "name", "张三",
                "mobile", "13800000001", "type", 1, "sub", 1)).blockingFirst().getCode());
    }

    /** Has the server stand-in answer the list endpoint with its own list changed, until the next test resets it. */
    @SuppressWarnings("unchecked")
    private static void answerList(String endpoint, java.util.function.Consumer<java.util.List<java.util.Map<String, Object>>> change) {
        // The function receives the answer's data map; the list under "list" is changed in place
        // and the same map is returned, so other fields keep the server's values. The cast fails
        // if "list" is not a list of maps.
        answer(endpoint, data -> {
            change.accept((java.util.List<java.util.Map<String, Object>>) data.get("list"));
            return data;
        });
    }

    /** Has the server stand-in answer every card with these values (key, value, ...) in its limit. */
    @SuppressWarnings("unchecked")
    private static void cardLimits(String... keyValues) {
        // Arguments come in key and value pairs, written into each card's "limit" map; an odd
        // count reads past the end and throws, and a card without a "limit" map throws
        // NullPointerException.
        answerList("v1_oil_get_card", list -> list.forEach(c -> {
            for (int i = 0; i < keyValues.length; i += 2) {
                ((java.util.Map<String, Object>) c.get("limit")).put(keyValues[i], keyValues[i + 1]);
            }
        }));
    }

    /** Runs the steps and fails on an error RxJava hands on as uncaught (an answer's handler threw: on a device the app crashes). */
    private static void noCrash(Runnable steps) {
        // A copy-on-write list, because the handler may be called off the test thread.
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        // RxJava's global error handler is replaced only while the steps run; the finally resets
        // it to null so later tests get RxJava's default handling.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            steps.run();
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
        // A failure raised by the steps themselves comes first; otherwise the first captured error
        // becomes the cause of the failure.
        if (!crashes.isEmpty()) {
            throw new AssertionError("crashed", crashes.get(0));
        }
    }

    @Test
    public void instantRechargeWithoutInstantProducts() {
        // Removes the period-1 products, leaving only plans.
        answerList("v1_oil_get_product", list -> list.removeIf(p -> "1".equals(p.get("period"))));
        loginAs("13800000001");
        bind(SH, 1);
        OilRechargeActivity r = recharge(R.id.cv_combo);
        // The instant option can still be checked, but with no product behind it, creating an
        // order starts no screen.
        tap(r, R.id.check_oil_one);
        assertTrue(((android.widget.RadioButton) r.findViewById(R.id.check_oil_one)).isChecked());
        tap(r, R.id.tv_create_order);
        assertNull(org.robolectric.Shadows.shadowOf(r).getNextStartedActivity());
    }

    @Test
    public void comboWithoutRedPacketsSaysSo() {
        loginAs("13800000001");
        bind(SH, 1);
        bindSub();
        // The only oil red packet went to an earlier order.
        assertEquals(1, HttpRetrofit.getInstance().mApiService.getCreateOrder(signed("productId", 2, "amount", "100",
                "cardId", 1, "bonusId", 1, "bonusAmount", "10.00")).blockingFirst().getCode());
        // With the packet spent, the plan shows 暂无可用红包 and the undiscounted 1425.00; after a + tap
        // it costs 1710.00 and still has no packet.
        OilRechargeActivity r = recharge(R.id.cv_combo);
        waitUntil("no red packet", () -> "暂无可用红包".equals(shown(r, R.id.tv_recharge_bound)));
        assertEquals("¥1425.00", shown(r, R.id.tv_pay_money));
        tap(r, R.id.btn_add);
        assertEquals("暂无可用红包", shown(r, R.id.tv_recharge_bound));
        assertEquals("¥1710.00", shown(r, R.id.tv_pay_money));

        // The sub-card screen shows the same message for its plan: 460.00 for its default instant
        // recharge and 1350.00 once the plan is checked.
        com.selvovel.asc.ui.activity.OilSubRechargeActivity s = launch(com.selvovel.asc.ui.activity.OilSubRechargeActivity.class);
        waitUntil("priced", () -> text(s, SUB) != null && "¥460.00".equals(shown(s, R.id.tv_pay_money)));
        tap(s, R.id.check_oil_more);
        waitUntil("no red packet", () -> "暂无可用红包".equals(shown(s, R.id.tv_recharge_bound)));
        assertEquals("¥1350.00", shown(s, R.id.tv_pay_money));
    }

    @Test
    public void minusStopsAtTheCardsFloor() {
        // A floor of 200 that the default 500 never meets in steps of 200.
        cardLimits("limit", "200", "firstLimit", "200");
        // Each screen gets three minus taps: 500 goes to 300, and the next step would fall below
        // the floor of 200, so the amount stays at 300.
        loginAs("13800000001");
        bind(SH, 1);
        bindSub();
        com.selvovel.asc.ui.activity.OilSubRechargeActivity s = launch(com.selvovel.asc.ui.activity.OilSubRechargeActivity.class);
        // Each screen is loaded and settled in turn so that its card and limits are in place
        // before its buttons are tapped.
        waitUntil("card", () -> text(s, SUB) != null);
        settle();
        OilRechargeActivity r = recharge(R.id.cv_immediately);
        waitUntil("card", () -> text(r, SH) != null);
        com.selvovel.asc.ui.activity.RechargeActivity a = launch(com.selvovel.asc.ui.activity.RechargeActivity.class);
        waitUntil("card", () -> text(a, SH) != null);
        settle();
        for (Activity screen : new Activity[] {s, r, a}) {
            for (int i = 0; i < 3; i++) {
                tap(screen, R.id.btn_sub);
            }
            // The class name in the message names the screen that went too low.
            assertEquals(screen.getClass().getSimpleName(), "300", shown(screen, R.id.tv_buy_sub_add_number));
        }
    }

    @Test
    public void subRechargeWithoutComboProducts() {
        // Keeps only period-1 products, so checking the plan option and ordering starts no screen.
        answerList("v1_oil_get_product", list -> list.removeIf(p -> !"1".equals(p.get("period"))));
        loginAs("13800000001");
        bindSub();
        com.selvovel.asc.ui.activity.OilSubRechargeActivity s = launch(com.selvovel.asc.ui.activity.OilSubRechargeActivity.class);
        waitUntil("priced", () -> text(s, SUB) != null && "¥460.00".equals(shown(s, R.id.tv_pay_money)));
        tap(s, R.id.check_oil_more);
        tap(s, R.id.tv_create_order);
        assertNull(org.robolectric.Shadows.shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void emptyRechargePlan() {
        // Every plan list comes back empty.
        answerList("v1_oil_get_product_plans", java.util.List::clear);
        loginAs("13800000001");
        bind(SH, 1);
        noCrash(() -> {
            OilRechargeActivity r = recharge(R.id.cv_combo);
            tap(r, R.id.rl_recharge_plan);
            RechargePlanActivity plan = next(r, RechargePlanActivity.class);
            settle();
            // The plan screen shows no rows; the recharge screen's plan row is tapped as well, and
            // neither may pass an error to RxJava's handler.
            assertEquals(0, ((RecyclerView) plan.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
            com.selvovel.asc.ui.activity.RechargeActivity a = launch(com.selvovel.asc.ui.activity.RechargeActivity.class);
            waitUntil("priced", () -> "¥490.00".equals(shown(a, R.id.tv_pay_money)));
            tap(a, R.id.rl_recharge_plan);
            settle();
        });
    }

    @Test
    public void rechargeAfterLoggingInWithASubCard() {
        // Opened before login, the screen prices its default amount at 490.00.
        com.selvovel.asc.ui.activity.RechargeActivity a = launch(com.selvovel.asc.ui.activity.RechargeActivity.class);
        waitUntil("priced", () -> "¥490.00".equals(shown(a, R.id.tv_pay_money)));
        loginAs("13800000001");
        tap(a, R.id.tv_create_order);
        // Logged in but without a card, ordering is refused.
        assertEquals("请先添加可用油卡", toast());
        bindSub();
        // What LoginActivity does on success.
        EventBus.getDefault().post(new EventBean(1));
        waitUntil("card", () -> text(a, SUB) != null);
        settle();
        // Once the sub-card arrives through the login event, the price becomes the sub-card's
        // 460.00.
        assertEquals("¥460.00", shown(a, R.id.tv_pay_money));
    }

    @Test
    public void instantRechargePricesTheCardsAmountAfterLoggingIn() {
        // Each card's defaultDisplay becomes 1000, and after login the screen takes it as its
        // amount: 1000 × 0.95 = 950.00, carried to the order screen.
        cardLimits("defaultDisplay", "1000");
        OilRechargeActivity r = recharge(R.id.cv_immediately);
        loginAs("13800000001");
        bind(SH, 1);
        // What LoginActivity does on success.
        EventBus.getDefault().post(new EventBean(1));
        waitUntil("card", () -> text(r, SH) != null);
        settle();
        assertEquals("1000", shown(r, R.id.tv_buy_sub_add_number));
        assertEquals("¥950.00", shown(r, R.id.tv_pay_money));
        tap(r, R.id.tv_create_order);
        assertEquals("¥950.00", shown(next(r, OilOrderActivity.class), R.id.tv_money));
    }

    /** Days (from now) on which the red packets of equal amount end, in the order the server lists them. */
    private static final String ENDS = "011001121212111201101211111202111";

    /** Gives the user red packets of 10.00 (usable from 100.00) on oil orders, ending on the days of ENDS. */
    private static void packets(String mobile) throws ReflectiveOperationException {
        // Changes the server's bonus list for the user directly, reaching the constructor by
        // reflection because it is not accessible from here.
        java.util.List<appserver.Wallet.Bonus> bonuses = server.accounts.user(mobile).bonuses;
        java.lang.reflect.Constructor<appserver.Wallet.Bonus> make = appserver.Wallet.Bonus.class
                .getDeclaredConstructor(int.class, String.class, String.class, String.class, int.class, long.class);
        make.setAccessible(true);
        // The user's other packets are removed, so both lists hold exactly these.
        bonuses.clear();
        long now = System.currentTimeMillis();
        // Each digit of ENDS sets one packet's end at now plus (digit + 1) days, so '0' ends in
        // one day and '2' in three; ids run from 100 in ENDS order, with the same amount and
        // minimum for all.
        for (int i = 0; i < ENDS.length(); i++) {
            bonuses.add(make.newInstance(100 + i, "加油红包" + i, "10.00", "100.00", 1,
                    now + (ENDS.charAt(i) - '0' + 1) * 86400000L));
        }
    }

    @Test
    public void sortsRedPacketsOfEqualAmountAndEnd() throws ReflectiveOperationException {
        loginAs("13800000001");
        packets("13800000001");
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.tv_tab_personal);
        tap(main, R.id.tv_mine_item_redpacket);
        // Out of reach of the amount 0.00: the second group.
        MineBounsActivity mine = next(main, MineBounsActivity.class);
        waitUntil("red packets", () -> text(mine, "加油红包0") != null);
        // Within reach of a recharge of 1000.00: the first group.
        android.content.Intent i = new android.content.Intent(mine, MineBounsActivity.class).putExtra("FromId", 2)
                .putExtra("Amount", "1000.00").putExtra("BusinessType", 1).putExtra("RedId", 0);
        // FromId 2 opens the list to pick a packet for an order of 1000.00 of business type 1,
        // with none chosen yet (RedId 0).
        MineBounsActivity pick = launch(MineBounsActivity.class, i);
        waitUntil("red packets", () -> text(pick, "加油红包0") != null);
        for (MineBounsActivity a : new MineBounsActivity[] {mine, pick}) {
            java.util.List<com.selvovel.asc.mvp.model.bean.BonusBean.ListBean> shown =
                    ((com.chad.library.adapter.base.BaseQuickAdapter<com.selvovel.asc.mvp.model.bean.BonusBean.ListBean, ?>)
                            ((RecyclerView) a.findViewById(R.id.mrecyclerview)).getAdapter()).getData();
            // Both lists must hold every packet, and their end times must never decrease from one
            // row to the next.
            assertEquals(ENDS.length(), shown.size());
            for (int k = 1; k < shown.size(); k++) {
                assertTrue(shown.get(k - 1).getEndTime() <= shown.get(k).getEndTime());
            }
        }
    }
}
