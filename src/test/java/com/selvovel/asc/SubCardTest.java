/*
 * Drives the sub-card and address screens end to end under Robolectric. Each test logs in, seeds
 * server state through the app's own ApiService with signed parameters (addresses, applications,
 * balance-paid fees), then reaches screens by tapping from MainActivity and asserts on their
 * texts, toasts and started activities. The helpers build on one another: claim() pays the fee
 * order that apply(1) creates, and discounts() or claimPage() then open screens whose content
 * depends on that state. Tests set the system property "appserver.subcard.ship" before a screen
 * loads, so the claim shows as shipped with that number or, with a "reject:" prefix, as refused
 * with the reason after it. They clear it in finally so later tests see no shipping.
 */
package com.selvovel.asc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.selvovel.asc.http.ApiService;
import com.selvovel.asc.http.HttpResponse;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.mvp.model.bean.OilGetOrderBean;
import com.selvovel.asc.ui.activity.AddressAddActivity;
import com.selvovel.asc.ui.activity.AddressListActivity;
import com.selvovel.asc.ui.activity.OilBindingActivity;
import com.selvovel.asc.ui.activity.OilGetActivity;
import com.selvovel.asc.ui.activity.OilOrderActivity;
import com.selvovel.asc.ui.activity.OilSubRechargeActivity;
import com.selvovel.asc.ui.activity.OilSubcardActivity;
import com.selvovel.asc.ui.activity.PayStatusActivity;
import com.selvovel.asc.ui.activity.SettingActivity;
import com.selvovel.asc.ui.activity.SubOilActivity;
import com.selvovel.asc.wxapi.WXPayEntryActivity;

/** Sub-cards: learning about them, claiming one to a delivery address, the claim, recharging it; addresses. */
public class SubCardTest extends AppTest {

    /**
     * The number typed when binding the sub-card in the recharge test; that test then expects it
     * verbatim on the bound recharge screen and on the order screen.
     */
    static final String SUB = "1000113200007654321";

    /**
     * The same Retrofit service the screens use, so seeding goes through the app's client and
     * login; every helper below ends in blockingFirst, which makes each seed step finish before
     * the next line runs.
     */
    static ApiService api() {
        return HttpRetrofit.getInstance().mApiService;
    }

    /** Saves an address as AddressAddActivity does. */
    static void address(String name, String mobile, String area, String detail) {
        // Expects code 1. Area and detail go as separate fields; the screens later show them
        // joined, e.g. "北京市 朝阳区 建国路1号" on OilGetActivity but "北京市 朝阳区建国路1号" in the address list.
        assertEquals(1, api().getSaveAddress(signed("name", name, "mobile", mobile, "area", area, "address", detail,
                "isDefault", 0)).blockingFirst().getCode());
    }

    /** Applies for a card of the type as OilGetActivity does; answers the fee order's id. */
    static int apply(int type) {
        // Name, mobile and address are fixed, so every application made here is in 张三's name
        // whoever is logged in.
        HttpResponse<OilGetOrderBean> r = api().getApplySubcard(signed("type", type, "name", "张三",
                "mobile", "13800000001", "address", "北京市 朝阳区 建国路1号")).blockingFirst();
        // The server's message is the assertion's label, so a refused application fails with the
        // server's reason.
        assertEquals(r.getMessage(), 1, r.getCode());
        return r.getData().getOrder().getId();
    }

    /** A claim of a Sinopec card, its fee paid by balance as the cashier does. */
    static void claim() {
        // Pays the new order with type 3 and payType 0, i.e. by balance with the pay password, so
        // callers must have set "123456" first, as each one does; the claim test shows the 10-yuan
        // fee taking the balance from 500.00 to 490.00.
        assertEquals(1, api().getPay(signed("orderId", apply(1), "type", 3, "payType", 0, "payPwd", "123456"))
                .blockingFirst().getCode());
    }

    /** 首页 › 优惠卡, once the home tab knows whether the user has a sub-card. */
    static <T extends android.app.Activity> T discounts(Class<T> type) {
        MainActivity main = launch(MainActivity.class);
        // Settling before the tap matters: with no claim the card opens SubOilActivity, after a
        // claim it opens OilSubRechargeActivity, and the tap must not happen before the home tab
        // has that answer.
        settle();
        tap(main, R.id.cv_discounts);
        return next(main, type);
    }

    /** 我的 › 油卡领取. */
    static OilSubcardActivity claimPage() {
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.tv_tab_personal);
        tap(main, R.id.tv_oil_sub);
        return next(main, OilSubcardActivity.class);
    }

    /** Picks the areas by name in the picker the add screen popped up, and confirms. */
    static void pickArea(String... names) {
        // The picker is the latest popup the app showed, found through Robolectric's shadow of the
        // application; one ListView inside it is reused for each level.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = list(picker);
        // Names go in order, as province, city, district ("北京市", "北京市", "朝阳区"); the adapter is
        // read again for each name, so rows that change after a pick are found.
        for (String name : names) {
            int i = 0;
            // Scans rows from 0 by building each row view and comparing its text; i has no bound,
            // so the name must be in the list.
            while (!name.equals(((TextView) list.getAdapter().getView(i, null, list)).getText().toString())) {
                i++;
            }
            // Clicks by position with no row view; the id passed is the position as well.
            list.performItemClick(null, i, i);
        }
        text(picker, "确定").performClick();
    }

    /**
     * Depth-first search answering the first ListView found; the loop stops descending once v
     * itself is a ListView, and a leaf that is not one answers null.
     */
    static ListView list(View v) {
        for (int i = 0; !(v instanceof ListView) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof ListView ? (ListView) v : null;
    }

    /** Fills the add/edit screen and saves; answers once it closed. */
    static void save(AddressAddActivity a, String name, String mobile, String detail, String... area) {
        type(a, R.id.et_address_name, name);
        type(a, R.id.et_address_phone, mobile);
        // With no area given the area is left as it was; the edit step relies on this and still
        // sees "上海市 浦东新区".
        if (area.length > 0) {
            tap(a, R.id.tv_select_address);
            pickArea(area);
        }
        type(a, R.id.et_address_detail, detail);
        click(a, "保存");
        // Saving is asynchronous: the screen finishes only once the server answered, and the toast
        // is read after that.
        waitUntil("saved", a::isFinishing);
        assertEquals("保存成功", toast());
        // The finished screen is destroyed here; callers then resume the list so it reads the
        // addresses again before they wait for the new row.
        destroy(a);
    }

    @Test
    public void managesAddressesFromSettings() {
        loginAs("13800000001");
        SettingActivity setting = AccountTest.openSettings(launch(MainActivity.class));
        tap(setting, R.id.rl_address);
        AddressListActivity list = next(setting, AddressListActivity.class);
        // "添加地址" appears only while the list is empty, so this waits for the first, empty load.
        waitUntil("empty list", () -> text(list, "添加地址") != null);
        click(list, "添加新地址");
        AddressAddActivity add = next(list, AddressAddActivity.class);
        assertNotNull(text(add, "添加收货地址"));
        // Saving the blank form is refused locally with a toast and the screen stays open, so
        // save() can reuse it.
        click(add, "保存");
        assertEquals("收件人姓名不能为空", toast());
        save(add, "张三", "13800000001", "建国路1号", "北京市", "北京市", "朝阳区");
        AccountTest.resume(list);
        waitUntil("first", () -> text(list, "张三 13800000001") != null);
        assertNotNull(text(list, "北京市 朝阳区建国路1号"));
        // The first address becomes the default although nothing was ticked.
        assertNotNull(text(list, "默认"));

        click(list, "添加新地址");
        save(next(list, AddressAddActivity.class), "李四", "13900000002", "世纪大道2号", "上海市", "上海市", "浦东新区");
        AccountTest.resume(list);
        waitUntil("second", () -> text(list, "李四 13900000002") != null);

        // Row 1 is 李四, the second address; its tv_address_replace opens the edit screen filled
        // with the saved values.
        tap(item(list.getWindow().getDecorView(), R.id.mrecyclerview, 1).findViewById(R.id.tv_address_replace));
        AddressAddActivity edit = next(list, AddressAddActivity.class);
        assertEquals("世纪大道2号", OilTest.shown(edit, R.id.et_address_detail));
        assertEquals("上海市 浦东新区", OilTest.shown(edit, R.id.tv_select_address));
        ((android.widget.CompoundButton) edit.findViewById(R.id.sc_address)).setChecked(true);
        save(edit, "李四", "13900000002", "世纪大道100号");
        AccountTest.resume(list);
        waitUntil("edited", () -> text(list, "上海市 浦东新区世纪大道100号") != null);
        View root = list.getWindow().getDecorView();
        // After 李四 is made default the rows keep their order: the 默认 badge moves to row 1 and
        // leaves row 0.
        assertEquals(View.VISIBLE, item(root, R.id.mrecyclerview, 1).findViewById(R.id.tv_default).getVisibility());
        assertNotEquals(View.VISIBLE, item(root, R.id.mrecyclerview, 0).findViewById(R.id.tv_default).getVisibility());

        tap(item(root, R.id.mrecyclerview, 1).findViewById(R.id.tv_address_replace));
        AddressAddActivity del = next(list, AddressAddActivity.class);
        // Deleting also finishes the edit screen, and the toast is read once it did.
        tap(del, R.id.tv_delete_address);
        waitUntil("deleted", del::isFinishing);
        assertEquals("删除成功", toast());
        destroy(del);
        AccountTest.resume(list);
        waitUntil("one left", () -> text(list, "李四 13900000002") == null);
        assertNotNull(text(list, "张三 13800000001"));
        // The default went to the one left.
        assertNotNull(text(list, "默认"));
    }

    @Test
    public void claimsASubCardToAPickedAddress() {
        loginAs("13800000001");
        setPayPassword("123456");
        address("张三", "13800000001", "北京市 朝阳区", "建国路1号");
        address("李四", "13900000002", "上海市 浦东新区", "世纪大道2号");
        // With no claim yet, the discounts card leads to SubOilActivity, which lists the products.
        SubOilActivity sub = discounts(SubOilActivity.class);
        waitUntil("products", () -> text(sub, "12个月") != null);
        assertNotNull(text(sub, "即时充"));
        assertNotNull(text(sub, "原价9.8折"));
        tap(sub, R.id.tv_commit);
        // tv_commit opens the card binding screen with the extra "Sub" set to 1.
        assertEquals(1, next(sub, OilBindingActivity.class).getIntent().getIntExtra("Sub", 0));

        tap(sub, R.id.tv_get_oil);
        OilGetActivity get = next(sub, OilGetActivity.class);
        // The default address and the stock come from separate requests, so both are awaited
        // together.
        waitUntil("default address and stock", () -> text(get, "张三 13800000001") != null
                && "剩余数量：20".equals(OilTest.shown(get, R.id.tv_sh_num)));
        assertNotNull(text(get, "北京市 朝阳区 建国路1号"));
        // tv_sy_num starts at 2, tv_sh_num at 20; the price is the card's 0 plus 10 freight, and
        // check_sh is ticked at first.
        assertEquals("剩余数量：2", OilTest.shown(get, R.id.tv_sy_num));
        assertEquals("(油卡0元+运费10元)", OilTest.shown(get, R.id.tv_money));
        assertTrue(((android.widget.CheckBox) get.findViewById(R.id.check_sh)).isChecked());

        tap(get, R.id.cv_address);
        AddressListActivity pick = next(get, AddressListActivity.class);
        waitUntil("addresses", () -> text(pick, "李四 13900000002") != null);
        // In pick mode, tapping an address row finishes the list and hands that address back to
        // OilGetActivity.
        tap(item(pick.getWindow().getDecorView(), R.id.mrecyclerview, 1));
        assertTrue(pick.isFinishing());
        assertNotNull(text(get, "李四 13900000002"));
        assertNotNull(text(get, "上海市 浦东新区 世纪大道2号"));
        tap(get, R.id.check_sy);
        // The two card-type boxes exclude each other: ticking check_sy clears check_sh.
        assertFalse(((android.widget.CheckBox) get.findViewById(R.id.check_sh)).isChecked());

        tap(get, R.id.tv_get_oilcard);
        // Applying is asynchronous, so the test waits for the pay screen to be started before
        // taking it.
        waitUntil("applied", () -> shadowOf(get).peekNextStartedActivity() != null);
        WXPayEntryActivity pay = next(get, WXPayEntryActivity.class);
        assertEquals("副卡领取邮费", OilTest.shown(pay, R.id.tv_type));
        assertEquals("¥10.00", OilTest.shown(pay, R.id.tv_pay_money));
        waitUntil("balance", () -> text(pay, "余额(可用¥500.00)") != null);
        tap(pay, R.id.tv_pay);
        payPassword("123456");
        waitUntil("paid", pay::isFinishing);
        // 500.00 minus the 10.00 freight.
        assertEquals("490.00", OilOrderTest.balance());
        PayStatusActivity status = next(pay, PayStatusActivity.class);
        tap(status, R.id.btn_detail);
        OilSubcardActivity claim = next(status, OilSubcardActivity.class);
        waitUntil("claim", () -> text(claim, "余额支付") != null);
        assertNotNull(text(claim, "待发货"));
        assertNotNull(text(claim, "暂无物流信息"));
        assertEquals("¥10.00", OilTest.shown(claim, R.id.tv_sub_pay__money));
        // Only the prefix of the claim's order number is fixed.
        assertTrue(OilTest.shown(claim, R.id.tv_order_no).startsWith("FK"));
        // The tv_sy_num stock dropped from 2 to 1 because check_sy was ticked for this claim.
        assertEquals(2 - 1, api().getOilCount(signed()).blockingFirst().getData().getSy());
    }

    @Test
    public void claimNeedsAnAddressStockAndNoOpenClaim() {
        loginAs("13900000001");
        // Three type-2 applications by two other users, each asserted successful, leave tv_sy_num
        // at 0 for this user, and check_sy is then disabled.
        apply(2);
        apply(2);
        loginAs("13900000002");
        apply(2);
        loginAs("13800000001");
        setPayPassword("123456");
        SubOilActivity sub = discounts(SubOilActivity.class);
        tap(sub, R.id.tv_get_oil);
        OilGetActivity get = next(sub, OilGetActivity.class);
        waitUntil("stock and no address", () -> "剩余数量：0".equals(OilTest.shown(get, R.id.tv_sy_num))
                && text(get, "还未添加收件人") != null);
        assertFalse(get.findViewById(R.id.check_sy).isEnabled());
        tap(get, R.id.tv_get_oilcard);
        // With no address, the claim is refused on the phone and no request is made.
        assertEquals("请先填写完整收件人信息", toast());

        address("张三", "13800000001", "北京市 朝阳区", "建国路1号");
        claim();
        // The same SubOilActivity is tapped again after claim() went through the api; the new
        // OilGetActivity sees tv_sh_num at 19, one less than 20.
        tap(sub, R.id.tv_get_oil);
        OilGetActivity again = next(sub, OilGetActivity.class);
        waitUntil("address and stock", () -> text(again, "张三 13800000001") != null
                && "剩余数量：19".equals(OilTest.shown(again, R.id.tv_sh_num)));
        tap(again, R.id.tv_get_oilcard);
        // The server refuses a second open claim; the toast shows its message with ",-1" after it.
        waitUntil("refused", () -> "您已领取过副卡，请勿重复领取,-1".equals(toast()));
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void tracksTheClaimUntilShippedOrRefused() {
        loginAs("13800000001");
        setPayPassword("123456");
        OilSubcardActivity none = claimPage();
        // Before any claim the record screen shows an empty state.
        waitUntil("no claim", () -> text(none, "暂无油卡领取记录") != null);
        claim();
        try {
            // Set before the screen loads, so its request already gets the claim as shipped with
            // this number.
            System.setProperty("appserver.subcard.ship", "SF1234567890");
            OilSubcardActivity shipped = claimPage();
            waitUntil("shipped", () -> text(shipped, "已发货") != null);
            assertNotNull(text(shipped, "SF1234567890"));
            // A shipped claim hides the button for claiming again.
            assertEquals(View.GONE, shipped.findViewById(R.id.tv_btn_get).getVisibility());

            loginAs("13800000002");
            setPayPassword("123456");
            // A second user whose claim is refused with the reason after "reject:".
            System.setProperty("appserver.subcard.ship", "reject:收件地址无法送达");
            claim();
            // Once a claim exists the discounts card leads to OilSubRechargeActivity, which shows
            // the refusal.
            OilSubRechargeActivity r = discounts(OilSubRechargeActivity.class);
            waitUntil("refused", () -> text(r, "您的副卡申领已被拒绝") != null);
            tap(r, R.id.tv_ex_status);
            OilSubcardActivity refused = next(r, OilSubcardActivity.class);
            waitUntil("refused", () -> text(refused, "已驳回") != null);
            assertNotNull(text(refused, "拒绝原因(邮费退至余额)"));
            assertNotNull(text(refused, "收件地址无法送达"));
            // The 10.00 fee went back, so the balance is again 500.00.
            assertEquals("500.00", OilOrderTest.balance());
            tap(refused, R.id.tv_btn_get);
            // A refused claim offers tv_btn_get, which opens OilGetActivity.
            next(refused, OilGetActivity.class);
            // A refused claim is closed: a new one may be made.
            claim();
        } finally {
            // Cleared in every case so later tests see unshipped claims.
            System.clearProperty("appserver.subcard.ship");
        }
    }

    @Test
    public void subRechargeShowsTheClaimThenRechargesTheBoundCard() {
        loginAs("13800000001");
        setPayPassword("123456");
        // The oil red packet goes to a main-card order.
        OilTest.bind(OilTest.SH, 1);
        // An order for the main card using red packet 1 worth 10.00; it is created but not paid,
        // so the balance stays at 490.00 after the claim.
        assertEquals(1, api().getCreateOrder(signed("productId", 2, "amount", "100", "cardId", 1, "bonusId", 1,
                "bonusAmount", "10.00")).blockingFirst().getCode());
        claim();
        OilSubRechargeActivity waiting = discounts(OilSubRechargeActivity.class);
        waitUntil("claim", () -> text(waiting, "待发货") != null);
        assertNotNull(text(waiting, "暂无物流信息,请耐心等待"));
        System.setProperty("appserver.subcard.ship", "SF1234567890");
        OilSubRechargeActivity r;
        try {
            // r is assigned inside try so the property is cleared right after the shipped screen
            // loaded, before the rest of the test runs.
            r = discounts(OilSubRechargeActivity.class);
            waitUntil("shipped", () -> text(r, "已发货") != null);
        } finally {
            System.clearProperty("appserver.subcard.ship");
        }
        tap(r, R.id.tv_copy_exno);
        assertEquals("复制成功", toast());
        android.content.ClipboardManager cm = (android.content.ClipboardManager) r.getSystemService(
                android.content.Context.CLIPBOARD_SERVICE);
        // The copy button puts "物流单号:" followed by the number on the clipboard.
        assertEquals("物流单号:SF1234567890", cm.getPrimaryClip().getItemAt(0).getText().toString());

        tap(r, R.id.tv_add_oil);
        OilBindingActivity b = next(r, OilBindingActivity.class);
        type(b, R.id.et_card, SUB);
        type(b, R.id.et_name, "张三");
        type(b, R.id.et_mobile, "13800000001");
        tap(b, R.id.btn_commit);
        waitUntil("bound", b::isFinishing);
        // Binding finishes its screen and starts a new OilSubRechargeActivity, which loads the
        // bound card.
        OilSubRechargeActivity bound = next(b, OilSubRechargeActivity.class);
        waitUntil("card", () -> text(bound, SUB) != null);
        // The card's 500, not the screen's first 1000, whichever answer came first.
        waitUntil("priced", () -> "¥460.00".equals(OilTest.shown(bound, R.id.tv_pay_money)));
        tap(bound, R.id.tv_create_order);
        OilOrderActivity o = next(bound, OilOrderActivity.class);
        assertEquals(SUB, OilTest.shown(o, R.id.tv_order_num));
        tap(o, R.id.tv_keep_pay);
        waitUntil("order created", o::isFinishing);
        WXPayEntryActivity pay = next(o, WXPayEntryActivity.class);
        assertEquals("¥460.00", OilTest.shown(pay, R.id.tv_pay_money));
        waitUntil("balance", () -> text(pay, "余额(可用¥490.00)") != null);
        tap(pay, R.id.tv_pay);
        payPassword("123456");
        waitUntil("paid", pay::isFinishing);
        // 490.00 minus the 460.00 paid.
        assertEquals("30.00", OilOrderTest.balance());
        settle();
        // The bound screen was still open under the pay flow; ticking check_oil_more changes the
        // price shown.
        tap(bound, R.id.check_oil_more);
        assertEquals("¥1350.00", OilTest.shown(bound, R.id.tv_pay_money));
    }

    @Test
    public void keepsTheTickedCardTypeWhenTheScreenReturns() {
        loginAs("13800000001");
        address("张三", "13800000001", "北京市 朝阳区", "建国路1号");
        // Launched directly, with the saved address, and waits for the stock before ticking.
        OilGetActivity get = launch(OilGetActivity.class);
        waitUntil("stock", () -> "剩余数量：20".equals(OilTest.shown(get, R.id.tv_sh_num)));
        tap(get, R.id.check_sy);
        // Back from picking an address: the stock is read again.
        AccountTest.resume(get);
        assertTrue(((android.widget.CheckBox) get.findViewById(R.id.check_sy)).isChecked());
        assertFalse(((android.widget.CheckBox) get.findViewById(R.id.check_sh)).isChecked());
    }
}
