/*
 * Robolectric tests that drive fragments and activities through their UI, then check which screen
 * each tap starts, what the lists load from the test server and what the server records. A
 * fragment is shown inside Host, which reads it from a static field that host() sets right before
 * launching, so every test goes through host() rather than launching Host itself. Tests that need
 * an account or stored data log in and seed cars or oil cards through the API service with
 * blocking signed requests before opening a screen. Waiting, tapping and finding helpers, and the
 * server object, are inherited and not defined here.
 */
package com.selvovel.asc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.qiyukf.unicorn.api.ServiceMessageActivity;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.mvp.model.bean.BaseNearShopBean;
import com.selvovel.asc.ui.activity.CarInformationActivity;
import com.selvovel.asc.widget.AutoSplitTextView;
import com.selvovel.asc.base.BaseFragment;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.mp_chart.view.LineChartActivity;
import com.selvovel.asc.ui.OrderStatusFragment;
import com.selvovel.asc.ui.activity.BankActiviity;
import com.selvovel.asc.ui.activity.CarListActivity;
import com.selvovel.asc.ui.activity.IndexMoreShopActivity;
import com.selvovel.asc.ui.activity.KeepBuyActivity;
import com.selvovel.asc.ui.activity.LoginActivity;
import com.selvovel.asc.ui.adapter.IndexShopAdapter;
import com.selvovel.asc.ui.activity.OilCardActivity;
import com.selvovel.asc.ui.activity.OrderStatusActivity;
import com.selvovel.asc.ui.activity.QYServiceActivity;
import com.selvovel.asc.ui.activity.RechargeActivity;
import com.selvovel.asc.ui.activity.SettingActivity;
import com.selvovel.asc.ui.activity.TodayOilPriceActivity;
import com.selvovel.asc.ui.activity.WalletActivity;
import com.selvovel.asc.ui.frgament.FindFrgament;
import com.selvovel.asc.ui.frgament.IndexFragment;
import com.selvovel.asc.ui.frgament.MineFragment;
import com.selvovel.asc.ui.frgament.ProvinceDialogFragment;
import com.selvovel.asc.wxapi.WXPayEntryActivity;

/** The other version's screens, started as their callers start them. */
public class OtherVersionTest extends AppTest {

    /** A plain screen hosting one fragment (or none), as the other version's tab host would (this version has none). */
    public static class Host extends BaseActivity {
        /**
         * Read once in initData when Host launches, and shared by every test, so host() must
         * overwrite it before each launch. host(null) stores null here for tests that only use the
         * bare screen to start other activities.
         */
        static BaseFragment fragment;

        @Override
        protected int getLayoutId() {
            return R.layout.dialog_province; // an empty layout: the fragment goes over it
        }

        @Override
        protected int getFragmentContentId() {
            // The fragment goes into the window's own content frame, so the layout needs no
            // container view of its own.
            return android.R.id.content;
        }

        @Override
        protected void initToolBar() {
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
            // initData runs during launch, which is why the static field has to be set before
            // launch rather than after.
            addFragment(fragment);
        }
    }

    /**
     * settle() runs after launch so the fragment's pending work has run before the test looks at
     * its views.
     */
    private static Host host(BaseFragment fragment) {
        Host.fragment = fragment;
        Host h = launch(Host.class);
        settle();
        return h;
    }

    /** The class of the screen the activity started last. */
    private static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call checks a different
        // start, and a second call for the same tap fails the assertNotNull.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent.getComponent().getClassName();
    }

    /**
     * The count is whatever the adapter reports, so it includes any extra item the adapter adds
     * beyond the data rows; the tests allow for this with sums such as 8 + 1.
     */
    private static int items(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Clicks the row showing the label in the dialog fragment open under the tag. */
    private static void inDialog(FragmentActivity a, String tag, String label) {
        // Dialog windows sit outside the activity's view tree, so the row is searched in the
        // dialog's own decor view, found through the fragment's tag.
        View root = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .getWindow().getDecorView();
        TextView row = text(root, label);
        assertNotNull("no row " + label, row);
        tap(row);
    }

    /**
     * Saves the car straight through the API and blocks on the first response, so it is stored
     * before any screen loads the car list.
     */
    private static void addCar(String carNo) {
        assertTrue(HttpRetrofit.getInstance().mApiService.getSaveCar(signed("carNo", carNo,
                "carInfoIds", "4,402,40201", "mileage", 1000)).blockingFirst().isSuccess());
    }

    @Test
    public void indexShowsDefaultCarBannerShopsAndPicksACity() {
        loginAs("13800000131");
        addCar("京A12345");
        addCar("沪B56789");
        Host h = host(IndexFragment.newInstance());
        // Eight Beijing shops plus one more adapter item; the default car shown is the first one
        // saved.
        waitUntil("default car and shops", () -> text(h, "京A12345") != null && items(h, R.id.recyclerview) == 8 + 1);
        assertNotNull(text(h, "北京市"));
        assertNotNull(text(h, "途虎养车工场店(前门店)"));
        // The third banner page (index 2) leads to the recharge screen.
        tap(bannerPage(h.findViewById(R.id.banner), 2));
        assertEquals(RechargeActivity.class.getName(), started(h));

        // 选择车辆 (CarListActivity mode 1) makes the tapped car the default one.
        tap(h, R.id.iv_select_car);
        CarListActivity cars = next(h, CarListActivity.class);
        waitUntil("cars", () -> text(cars, "沪B56789") != null);
        // Row index 1 is the second car saved, 沪B56789.
        tap(item(cars.getWindow().getDecorView(), R.id.rv_car, 1));
        waitUntil("default set", cars::isFinishing);
        assertEquals("沪B56789", ((TextView) h.findViewById(R.id.tv_add)).getText().toString());
        // The new default must reach the server as well as the index label.
        assertEquals("沪B56789", HttpRetrofit.getInstance().mApiService.getDefCar(signed()).blockingFirst()
                .getData().getCarNo());

        tap(h, R.id.tv_address);
        inDialog(h, "CityPicker", "上海市");
        // Shanghai has three shops, so the count drops from 8 + 1 to 3 + 1.
        waitUntil("shops in Shanghai", () -> items(h, R.id.recyclerview) == 3 + 1);
        assertNotNull(text(h, "途虎养车工场店(人民广场店)"));
        assertEquals("上海市", ((TextView) h.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void indexMoreShopsPagesTheNearbyShops() {
        Host h = host(IndexFragment.newInstance());
        waitUntil("shops", () -> items(h, R.id.recyclerview) == 8 + 1);
        click(h, "查看附近更多商家>>");
        IndexMoreShopActivity more = next(h, IndexMoreShopActivity.class);
        // The first page holds 8 shops; pulling up asks for the next page, which adds 2 for a
        // total of 10, so index 9 is the last row.
        waitUntil("first page", () -> items(more, R.id.mrecyclerview) == 8);
        pullUp(more.findViewById(R.id.refresh));
        waitUntil("second page", () -> items(more, R.id.mrecyclerview) == 10);
        assertNotNull(text(item(more.getWindow().getDecorView(), R.id.mrecyclerview, 9), "精典汽车(回龙观店)"));
    }

    @Test
    public void findShowsActivitiesAndShopsOfThePickedCity() {
        launch(MainActivity.class); // takes the location fix
        settle();
        Host h = host(FindFrgament.newInstance());
        waitUntil("shops", () -> items(h, R.id.recyclerview) == 8 + 1);
        tap(bannerPage(h.findViewById(R.id.banner), 1));
        assertEquals(WebActivity.class.getName(), started(h));
        click(h, "北京市");
        inDialog(h, "CityPicker", "上海市");
        waitUntil("shops in Shanghai", () -> items(h, R.id.recyclerview) == 3 + 1);
        assertNotNull(text(h, "车享家汽车养护(陆家嘴店)"));
    }

    @Test
    public void mineOpensItsEntries() {
        Host h = host(MineFragment.newInstance());
        // Each pair is a row label and the screen it must start. Because started() removes each
        // intent it reads, every label's intent is checked on its own.
        Object[][] entries = {{"登录/注册", LoginActivity.class}, {"钱包", WalletActivity.class},
                {"加油订单", OrderStatusActivity.class}, {"加油卡", OilCardActivity.class},
                {"银行卡", BankActiviity.class}, {"油卡充值", RechargeActivity.class}, {"设置", SettingActivity.class}};
        for (Object[] e : entries) {
            click(h, (String) e[0]);
            assertEquals((String) e[0], ((Class<?>) e[1]).getName(), started(h));
        }
    }

    @Test
    public void priceTrendAndTodaysPricesByProvince() {
        Host h = host(IndexFragment.newInstance());
        waitUntil("location", () -> text(h, "北京市") != null);
        tap(h, R.id.tv_oil_price);
        LineChartActivity trend = next(h, LineChartActivity.class);
        ViewGroup ticker = trend.findViewById(R.id.av_price);
        // The ticker is filled after the prices arrive, with one child per fuel grade; the first
        // child shows 92#'s price of 7.86.
        waitUntil("prices", () -> ticker.getChildCount() == 4);
        assertEquals("7.86元/L", ((TextView) ticker.getChildAt(0).findViewById(R.id.tv_auto_price)).getText().toString());
        // The chart holds 92#'s price on each adjustment date, oldest first; a tag shows another grade.
        LineChart chart = trend.findViewById(R.id.lineChart);
        // Values and labels are read by field name because LineChart exposes neither here.
        assertEquals("[7.49, 7.69, 7.78, 7.93, 7.86]", String.valueOf(held(chart, "mValues")));
        assertEquals("[2024-03-04, 2024-03-18, 2024-04-02, 2024-04-17, 2024-05-06]", String.valueOf(held(chart, "mLabels")));
        click(trend, "V柴油0#");
        assertEquals("[7.18, 7.38, 7.47, 7.62, 7.55]", String.valueOf(held(chart, "mValues")));

        tap(trend, R.id.cv_auto);
        TodayOilPriceActivity today = next(trend, TodayOilPriceActivity.class);
        waitUntil("today", () -> text(today, "2024-05-06") != null);
        // The four prices are joined in the order tv_two, tv_five, tv_eight, tv_zero.
        assertEquals("7.86\n8.35\n9.26\n7.55", prices(today));
        tap(today, R.id.tv_city);
        // tv_city opens the latest AlertDialog as a province list; position 5 is 广东省, passed as
        // both position and id.
        ListView provinces = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals("广东省", provinces.getAdapter().getItem(5));
        provinces.performItemClick(null, 5, 5);
        waitUntil("Guangdong", () -> prices(today).equals("7.80\n8.33\n9.24\n7.52"));
        assertNotNull(text(today, "广东省"));
    }

    private static String prices(Activity a) {
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.tv_two, R.id.tv_five, R.id.tv_eight, R.id.tv_zero}) {
            // A newline is added only before the second and later values, so the text has no
            // leading separator.
            b.append(b.length() > 0 ? "\n" : "").append(((TextView) a.findViewById(id)).getText());
        }
        return b.toString();
    }

    /** What the chart stand-in holds (it has no getters). */
    private static Object held(LineChart chart, String field) {
        try {
            // Looks the field up on LineChart itself, which getDeclaredField requires, and opens
            // it with setAccessible.
            java.lang.reflect.Field f = LineChart.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(chart);
        } catch (ReflectiveOperationException e) {
            // Turns a missing or unreadable field into a test failure instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void keepBuyOrdersThePickedPackage() {
        loginAs("13800000132");
        Host h = host(null);
        KeepBuyActivity.start(h, 0);
        KeepBuyActivity buy = next(h, KeepBuyActivity.class);
        waitUntil("packages", () -> text(buy, "全合成小保养") != null);
        View list = buy.getWindow().getDecorView();
        // Row 2 is the second package; the test then reads the oil brand from row 3.
        tap(item(list, R.id.mrecyclerview, 2)); // the header is row 0
        assertEquals("美孚壳牌", ((TextView) item(list, R.id.mrecyclerview, 3).findViewById(R.id.tv_oil)).getText().toString());
        // rb_two picks the two-service option: ¥328.00 for 2 services.
        tap(item(list, R.id.mrecyclerview, 3).findViewById(R.id.rb_two));
        assertEquals("¥328.00/2次", ((TextView) buy.findViewById(R.id.tv_money)).getText().toString());
        tap(buy, R.id.tv_keep_pay);
        // peekNextStartedActivity leaves the intent in place, so started() can still read it on
        // the next line.
        waitUntil("order", () -> shadowOf(buy).peekNextStartedActivity() != null);
        assertEquals(WXPayEntryActivity.class.getName(), started(buy));
        // The server stores the amount as the string "328.00", the same figure the screen shows.
        assertEquals("328.00", server.keep.orders.get(0).json().get("amount"));
    }

    @Test
    public void orderStatusFragmentOpens() {
        Host h = host(OrderStatusFragment.newInstance());
        // Only checks that the fragment's layout was inflated inside Host.
        assertNotNull(h.findViewById(R.id.rv_multiple));
    }

    @Test
    public void qyServiceOpensTheChat() {
        Host h = host(null);
        QYServiceActivity.start(h);
        QYServiceActivity qy = next(h, QYServiceActivity.class);
        // QYServiceActivity in turn starts the chat screen, which is found from it rather than
        // from Host.
        ServiceMessageActivity chat = next(qy, ServiceMessageActivity.class);
        assertNotNull(text(chat, "在线客服: 爱上车客服"));
    }

    @Test
    public void provinceDialogShowsThePlateKeyboard() {
        Host h = host(null);
        // The EditText is placed on screen because the dialog needs a field to enter the plate
        // into.
        EditText plate = new EditText(h);
        ((ViewGroup) h.findViewById(android.R.id.content)).addView(plate);
        ProvinceDialogFragment dialog = ProvinceDialogFragment.newInstance();
        dialog.show(h.getSupportFragmentManager());
        settle();
        // setData is called after show() and settle(), once the dialog is attached. The keyboard
        // view is then expected as the newest child of the content frame.
        dialog.setData(h, plate);
        assertTrue(dialog.getDialog().isShowing());
        ViewGroup content = h.findViewById(android.R.id.content);
        View keyboard = content.getChildAt(content.getChildCount() - 1);
        assertTrue(keyboard instanceof android.inputmethodservice.KeyboardView);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
    }

    @Test
    public void rechargePricesTheAmountOnTheUsersCard() {
        loginAs("13800000133");
        // Seeds an oil card of type 1 on the server so the recharge screen has a card to show.
        assertTrue(HttpRetrofit.getInstance().mApiService.getSaveOilCard(signed("type", 1, "cardNo",
                "1000113200000000001", "name", "张三", "mobile", "13800000133")).blockingFirst().isSuccess());
        Host h = host(IndexFragment.newInstance());
        waitUntil("location", () -> text(h, "北京市") != null);
        tap(h, R.id.tv_oil_recharge);
        RechargeActivity r = next(h, RechargeActivity.class);
        // One screen load brings in the card, the ¥490.00 price for ¥500.00 and the nearby
        // stations.
        waitUntil("card, price and stations", () -> text(r, "1000113200000000001") != null
                && text(r, "¥490.00") != null && text(r, "中国石化加油站(前门东大街站)") != null);
        assertNotNull(text(r, "原价:¥500.00"));
        tap(item(r.getWindow().getDecorView(), R.id.rv_select, 1)); // 3个月 at 9.6
        tap(r, R.id.btn_add);
        // btn_add raises the monthly amount from 500 to 600. For 3 months at 9.6 that is 600 × 3 =
        // 1800 before the discount and 1800 × 0.96 = 1728 after.
        assertEquals("600", ((TextView) r.findViewById(R.id.tv_buy_sub_add_number)).getText().toString());
        assertNotNull(text(r, "原价:¥1800.00"));
        assertNotNull(text(r, "¥1728.00"));
    }

    @Test
    public void indexMoreShopsRefreshWaitsForTheAnswerAndAFailedPageIsAskedAgain() {
        Host h = host(IndexFragment.newInstance());
        waitUntil("shops", () -> items(h, R.id.recyclerview) == 8 + 1);
        View index = h.findViewById(R.id.refresh);
        // Checks the index screen's refresh before repeating the same check on the more-shops
        // screen.
        refreshWaitsForTheAnswer(index);
        click(h, "查看附近更多商家>>");
        IndexMoreShopActivity more = next(h, IndexMoreShopActivity.class);
        waitUntil("first page", () -> items(more, R.id.mrecyclerview) == 8);
        View refresh = more.findViewById(R.id.refresh);
        refreshWaitsForTheAnswer(refresh);

        // Makes the server fail the near-shops call. After the failed pull-up the list must still
        // hold 8 rows. Once the failures are cleared, the next pull-up must fetch that same second
        // page and reach 10.
        server.failing.add("v1_keep_get_near");
        pullUp(refresh);
        quiet();
        assertEquals(8, items(more, R.id.mrecyclerview));
        server.failing.clear();
        pullUp(refresh);
        waitUntil("second page", () -> items(more, R.id.mrecyclerview) == 10);
        assertNotNull(text(item(more.getWindow().getDecorView(), R.id.mrecyclerview, 9), "精典汽车(回龙观店)"));
    }

    @Test
    public void indexKeepsTheLastLocationWhenAFixFailsAndRowsShowOnlyTheirOwnOils() {
        Host h = host(IndexFragment.newInstance());
        waitUntil("shops", () -> text(h, "北京市") != null && items(h, R.id.recyclerview) == 8 + 1);
        // Picking Shanghai rebinds the rows of Beijing's shops (most with two oils) to Shanghai's.
        tap(h, R.id.tv_address);
        inDialog(h, "CityPicker", "上海市");
        waitUntil("shops in Shanghai", () -> items(h, R.id.recyclerview) == 3 + 1);
        IndexShopAdapter shops = (IndexShopAdapter) ((RecyclerView) h.findViewById(R.id.recyclerview)).getAdapter();
        for (int i = 0; i < 3; i++) {
            // Each Shanghai row must show its own second oil, or an empty tag with no background.
            assertOils(item(h.getWindow().getDecorView(), R.id.recyclerview, i), shops.getData().get(i), "机油");
        }
        // 人民广场店 (two oils)'s row, reused for 陆家嘴店 (one oil), shows only that one.
        RecyclerView.ViewHolder row = ((RecyclerView) h.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0);
        ((RecyclerView) h.findViewById(R.id.recyclerview)).getAdapter().bindViewHolder(row, 1);
        assertOils(row.itemView, shops.getData().get(1), "机油");

        // Makes the location fix fail. The finally block clears the property so later tests get a
        // fix again.
        System.setProperty("amap.location", "no fix");
        try {
            Host again = host(IndexFragment.newInstance());
            assertEquals("定位失败，请稍后再试", toast());
            // The failed fix must leave the static city and province from the earlier Shanghai
            // pick untouched.
            assertEquals("上海市", com.selvovel.asc.EventConstant.City);
            assertEquals("上海市", com.selvovel.asc.EventConstant.provice);
            // A pull refresh loads the shops for the kept city: 3 Shanghai shops plus 1.
            pull(again.findViewById(R.id.refresh));
            waitUntil("shops of the last location", () -> items(again, R.id.recyclerview) == 3 + 1);
        } finally {
            System.clearProperty("amap.location");
        }
    }

    /** The row shows the shop's second oil in its second tag, or an empty, unmarked tag when it has one. */
    static void assertOils(View row, BaseNearShopBean shop, String suffix) {
        // With "A,B" the second tag must read "B机油" and have a background; with a single oil the
        // text is empty and the background null.
        String[] names = shop.getOilNames().split(",");
        TextView two = row.findViewById(R.id.engine_two);
        // The shop's name is the failure message, so a failing row can be identified.
        assertEquals(shop.getName(), names.length > 1 ? names[1] + suffix : "", two.getText().toString());
        assertEquals(shop.getName(), names.length > 1, two.getBackground() != null);
    }

    @Test
    public void indexAddCardAddsACarAfterLoggingInWithNone() {
        loginAs("13800000134");
        // Removes the stored mobile number so the app treats the user as logged out, although the
        // server account exists.
        com.selvovel.asc.utils.SPUtil.remove(org.robolectric.RuntimeEnvironment.getApplication(), "Mobile");
        Host h = host(IndexFragment.newInstance());
        tap(h, R.id.cv_add);
        LoginActivity login = next(h, LoginActivity.class);
        type(login, R.id.et_phone, "13800000134");
        type(login, R.id.til_psd, "abc12345");
        tap(login, R.id.btn_login);
        waitUntil("logged in", login::isFinishing);
        settle();
        tap(h, R.id.cv_add);
        Intent add = shadowOf(h).getNextStartedActivity();
        assertEquals(CarInformationActivity.class.getName(), add.getComponent().getClassName());
        // The add screen is started with FromId 1 and no car list, since the account has no cars
        // yet.
        assertEquals(1, add.getIntExtra("FromId", 0));
        assertNull(add.getParcelableExtra("mCarList"));
    }

    @Test
    public void autoSplitTextPutsACharacterWiderThanTheLineOnItsOwnLine() throws InterruptedException {
        Host h = host(null);
        AutoSplitTextView v = new AutoSplitTextView(h);
        v.setText("加油");
        v.setPadding(2, 0, 2, 0); // a 4 px wide view: no width left for text
        v.layout(0, 0, 4, 100);
        // Measuring runs on its own thread with a 5 second limit, so a measuring loop that never
        // ends fails the test instead of hanging it.
        Thread measure = new Thread(() -> v.measure(View.MeasureSpec.makeMeasureSpec(4, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)));
        measure.start();
        measure.join(5000);
        if (measure.isAlive()) {
            measure.stop();
            throw new AssertionError("measuring never ends");
        }
        // Each character lands on its own line, joined by a newline.
        assertEquals("加\n油", v.getText().toString());
    }
}
