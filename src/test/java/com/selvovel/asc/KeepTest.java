/*
 * End-to-end Robolectric tests of the maintenance flow. Each test drives real activities through
 * the AppTest helpers (launch, tap, next, waitUntil) against a test server whose state the
 * assertions read or change directly, such as server.keep.orders, server.failing and the answer
 * hooks. Screens are reached in order: next expects the activity started by the tap before it, so
 * a test must tap before it asks for the screen it expects. Two tests place the user by setting
 * the amap.location system property and reset it in a finally block so the location does not reach
 * later tests. Most lists carry a header row at adapter position 0, which is why counts and row
 * indexes are offset by one.
 */
package com.selvovel.asc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import appserver.Keep;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AmapRouteActivity;
import com.qiyukf.unicorn.api.ServiceMessageActivity;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.mvp.model.bean.BaseNearShopBean;
import com.selvovel.asc.ui.activity.AffirmOrderActivity;
import com.selvovel.asc.ui.activity.BaseTipActivity;
import com.selvovel.asc.ui.activity.GpsActivity;
import com.selvovel.asc.ui.activity.IndeKeepShopActivity;
import com.selvovel.asc.ui.activity.KeepBuyActivity;
import com.selvovel.asc.ui.activity.KeepIndexShopDetailActivity;
import com.selvovel.asc.ui.activity.LoginActivity;
import com.selvovel.asc.ui.activity.MapActivity;
import com.selvovel.asc.ui.activity.MineBounsActivity;
import com.selvovel.asc.ui.activity.PayStatusActivity;
import com.selvovel.asc.ui.activity.ShopCouponDetailActivity;
import com.selvovel.asc.ui.adapter.ExpandableItemAdapter;
import com.selvovel.asc.ui.adapter.ShopNearAdapter;
import com.selvovel.asc.ui.frgament.ShopCouponFragment;
import com.selvovel.asc.ui.frgament.ShopEvaluateDetailFragment;
import com.selvovel.asc.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Maintenance: packages, package detail with nearby shops, buying a package, shop detail, nearby shops, the map. */
public class KeepTest extends AppTest {

    /**
     * The item and scrollToEnd helpers search this decor view for a list by id, so a row anywhere
     * in the window can be reached.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The package detail of the home page's first deal (全合成小保养). */
    private static ShopCouponDetailActivity firstDeal() {
        // Shared by several tests: opens the home page, waits for the first deal's title and taps
        // it. It returns only once the detail's nearby-shop list holds more than one adapter item,
        // that is, at least one shop past the header at position 0.
        MainActivity main = launch(MainActivity.class);
        waitUntil("home deals", () -> text(main, "全合成小保养") != null);
        tap(main.findViewById(R.id.ll_keepname));
        ShopCouponDetailActivity deal = next(main, ShopCouponDetailActivity.class);
        RecyclerView shops = deal.findViewById(R.id.mrecyclerview);
        waitUntil("near shops", () -> shops.getAdapter().getItemCount() > 1);
        return deal;
    }

    /**
     * Returns the view of the first attached fragment that is an instance of type. A missing
     * fragment fails the test with an AssertionError that names the class, not with a later
     * NullPointerException.
     */
    private static View fragment(KeepIndexShopDetailActivity shop, Class<?> type) {
        for (android.support.v4.app.Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The cast is unchecked, so id must name a TextView or a subclass in a; any other view type
     * throws ClassCastException.
     */
    private static String textOf(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The failure message carries the label and the whole screen dump from screen, so a missing
     * text shows what was on screen instead.
     */
    private static void shows(Activity a, String label) {
        assertNotNull(label + " not in:\n" + screen(a), text(a, label));
    }

    /**
     * Takes the next intent started from a. The action must be ACTION_DIAL and the data string
     * must equal exactly "tel:" followed by number.
     */
    private static void assertDial(Activity a, String number) {
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    /**
     * The first page holds the header plus 8 packages, and the banner has two pages. Banner page 1
     * opens a web page. Scrolling to the end loads two more packages (1 + 10 items), so row 10 is
     * the last package. Its buy button opens that package's detail, where tv_more expands the oil
     * brands.
     */
    @Test
    public void packageListPagesAndOpensAPackage() {
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.iv_home_keep));
        IndeKeepShopActivity list = next(main, IndeKeepShopActivity.class);
        RecyclerView rv = list.findViewById(R.id.mrecyclerview);
        waitUntil("first page and banner", () -> rv.getAdapter().getItemCount() == 1 + 8
                && list.findViewById(R.id.ahv_img) != null && bannerPages(list.findViewById(R.id.ahv_img)) == 2);
        shows(list, "全合成小保养");
        shows(list, "15万-30万车型");

        tap(bannerPage(list.findViewById(R.id.ahv_img), 1));
        WebActivity web = next(list, WebActivity.class);
        shows(web, "二次保养更划算");

        scrollToEnd(root(list), R.id.mrecyclerview);
        waitUntil("second page", () -> rv.getAdapter().getItemCount() == 1 + 10);
        tap(item(root(list), R.id.mrecyclerview, 10).findViewById(R.id.tv_shop_buy));
        ShopCouponDetailActivity deal = next(list, ShopCouponDetailActivity.class);
        shows(deal, "购买二次保养仅需218.00元");
        tap(deal.findViewById(R.id.tv_more));
        shows(deal, "支持以下品牌机油");
        shows(deal, "长城  半合成  金吉星 10W-40   4L");
    }

    @Test
    public void packageDetailListsTheShopsNearestFirst() {
        // The earlier value is saved so the finally block can restore it, or clear the property if
        // it was unset.
        String before = System.getProperty("amap.location");
        System.setProperty("amap.location", "39.9960,116.4700,北京市,北京市,朝阳区,望京,110105");
        try {
            ShopCouponDetailActivity deal = firstDeal();
            tap(deal.findViewById(R.id.tv_more));
            shows(deal, "以下品牌机油2选1(到店后告知店员)");
            // Names come from the adapter data, which holds only the 8 shops. The view rows add
            // the header, so names.get(0) is view row 1.
            List<String> names = new ArrayList<>();
            for (BaseNearShopBean shop : ((ShopNearAdapter) ((RecyclerView) deal.findViewById(R.id.mrecyclerview))
                    .getAdapter()).getData()) {
                names.add(shop.getName());
            }
            assertEquals(8, names.size());
            assertEquals("精典汽车(望京店)", names.get(0));
            assertEquals("车享家汽车养护(东四店)", names.get(1));
            assertEquals("车享家汽车养护(国贸店)", names.get(2));
            assertEquals("小拇指汽车维修(黄庄店)", names.get(5));

            // Row 1 is the first shop, the same 望京 shop as names.get(0), because row 0 is the
            // header.
            View first = item(root(deal), R.id.mrecyclerview, 1);
            tap(first.findViewById(R.id.iv_shop_phone));
            assertDial(deal, "010-64750005");
            tap(first);
            KeepIndexShopDetailActivity shop = next(deal, KeepIndexShopDetailActivity.class);
            shows(shop, "精典汽车(望京店)");

            // No user is logged in here, so paying leads to LoginActivity rather than to the order
            // screen.
            tap(deal.findViewById(R.id.tv_keep_pay));
            next(deal, LoginActivity.class);
        } finally {
            if (before == null) {
                System.clearProperty("amap.location");
            } else {
                System.setProperty("amap.location", before);
            }
        }
    }

    /**
     * Worked numbers: one service costs 268.00, and the 20.00 keep red packet brings it to 248.00.
     * The order is then read back from server.keep.orders to check num and bonusAmount as stored.
     * After payment, the user's balance must read 252.00.
     */
    @Test
    public void buyOneServiceWithARedPacketAndPay() {
        loginAs("13800000008");
        setPayPassword("123456");
        ShopCouponDetailActivity deal = firstDeal();
        tap(deal.findViewById(R.id.tv_keep_pay));
        AffirmOrderActivity order = next(deal, AffirmOrderActivity.class);
        assertEquals("¥268.00", textOf(order, R.id.tv_money));

        tap(order.findViewById(R.id.cv_red_packet));
        MineBounsActivity bonus = next(order, MineBounsActivity.class);
        waitUntil("keep red packet", () -> text(bonus, "新人保养红包") != null);
        // The list must offer only keep packets; the fuel red packet must not appear.
        assertNull(text(bonus, "新人加油红包"));
        // Checking row 0 picks the packet and finishes the bonus list, and its 20.00 then shows on
        // the order screen.
        tap(item(root(bonus), R.id.mrecyclerview, 0).findViewById(R.id.check_ticket));
        assertTrue(bonus.isFinishing());
        shows(order, "优惠20.00元");
        assertEquals("¥248.00", textOf(order, R.id.tv_money));

        tap(order.findViewById(R.id.tv_keep_pay));
        // Creating the order finishes the confirm screen, so waiting on isFinishing makes sure the
        // pay screen has been started before next looks for it.
        waitUntil("order created", order::isFinishing);
        WXPayEntryActivity pay = next(order, WXPayEntryActivity.class);
        shows(pay, "保养套餐订单");
        assertTrue(textOf(pay, R.id.tv_pay_money).endsWith("¥248.00"));
        Keep.Order created = server.keep.orders.get(0);
        assertEquals(1, created.num);
        assertEquals("20.00", created.bonusAmount.toPlainString());

        tap(pay.findViewById(R.id.tv_pay));
        payPassword("123456");
        // Payment completes asynchronously. The wait ends once the pay screen has started another
        // activity, which must be PayStatusActivity.
        waitUntil("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, PayStatusActivity.class);
        assertFalse(created.unpaid());
        assertEquals("252.00", created.user.balance.toPlainString());
    }

    @Test
    public void buyTwoServicesWithoutARedPacket() {
        loginAs("13800000009");
        ShopCouponDetailActivity deal = firstDeal();
        // The chat activity is started from the application, not from deal, so its intent is taken
        // from the application's shadow and launched by hand.
        tap(deal.findViewById(R.id.tv_kefu));
        ServiceMessageActivity chat = launch(ServiceMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shows(chat, "在线客服: 爱上车客服");

        tap(deal.findViewById(R.id.tv_keep_pay));
        AffirmOrderActivity order = next(deal, AffirmOrderActivity.class);
        tap(order.findViewById(R.id.tv_tip));
        BaseTipActivity tip = next(order, BaseTipActivity.class);
        shows(tip, order.getString(R.string.tip_keep));
        shows(tip, order.getString(R.string.content_keep));

        // Checking two services clears the one-service box. Two services cost 498.00, not 2 ×
        // 268.00 = 536.00.
        tap(order.findViewById(R.id.check_two));
        assertFalse(((android.widget.CheckBox) order.findViewById(R.id.check_one)).isChecked());
        assertEquals("¥498.00", textOf(order, R.id.tv_money));
        tap(order.findViewById(R.id.tv_keep_pay));
        waitUntil("order created", order::isFinishing);
        WXPayEntryActivity pay = next(order, WXPayEntryActivity.class);
        assertTrue(textOf(pay, R.id.tv_pay_money).endsWith("¥498.00"));
        Keep.Order created = server.keep.orders.get(0);
        assertEquals(2, created.num);
        // With no red packet, due() is the full 498.00, and the order stays unpaid because this
        // test never pays.
        assertEquals("498.00", created.due().toPlainString());
        assertTrue(created.unpaid());
    }

    @Test
    public void shopDetailShowsPackagesReviewsRouteAndPhone() {
        // The walk covers the shop's header texts and its eight packages, one of which opens its
        // own detail. It then covers the reviews tab, where a pull-up adds a fifth review to the
        // first four, a photo preview, the route screen and the dial intent.
        ShopCouponDetailActivity deal = firstDeal();
        tap(item(root(deal), R.id.mrecyclerview, 1));
        KeepIndexShopDetailActivity shop = next(deal, KeepIndexShopDetailActivity.class);
        shows(shop, "途虎养车工场店(前门店)");
        shows(shop, "总评分: 4.4 | 总订单: 812");
        shows(shop, "嘉实多机油");
        shows(shop, "美孚机油");

        View packages = fragment(shop, ShopCouponFragment.class);
        RecyclerView packageList = packages.findViewById(R.id.recyclerview);
        waitUntil("packages", () -> packageList.getAdapter().getItemCount() == 8);
        tap(item(packages, R.id.recyclerview, 2).findViewById(R.id.tv_shop_buy));
        assertNotNull(text(next(shop, ShopCouponDetailActivity.class), "该套餐含:机油+机油滤芯+空气滤芯+空调滤芯+工时费"));

        click(shop, "评价");
        View reviews = fragment(shop, ShopEvaluateDetailFragment.class);
        RecyclerView reviewList = reviews.findViewById(R.id.recyclerview);
        waitUntil("reviews", () -> reviewList.getAdapter().getItemCount() == 4);
        shows(shop, "师傅很专业，换油很快");
        shows(shop, "138****2222");
        pullUp(reviews.findViewById(R.id.refresh));
        waitUntil("more reviews", () -> reviewList.getAdapter().getItemCount() == 5);
        // Child 1 is the second photo of the first review, so the preview must report 2/2.
        tap(((ViewGroup) item(reviews, R.id.recyclerview, 0).findViewById(R.id.npl_item_moment_photos)).getChildAt(1));
        BGAPhotoPreviewActivity preview = next(shop, BGAPhotoPreviewActivity.class);
        assertTrue(screen(preview).contains("2/2"));

        tap(shop.findViewById(R.id.tv_shop_gps));
        AmapRouteActivity route = next(shop, AmapRouteActivity.class);
        shows(route, "导航: 天安门 → 北京市东城区前门东大街10号");
        tap(shop.findViewById(R.id.iv_shop_phone));
        assertDial(shop, "010-65110001");
    }

    /** 发现 › 保养 (the nearby shops), with its first page of 8 shops under the header. */
    private static GpsActivity nearbyShops() {
        // Used by two tests: the 发现 tab, then the maintenance card. It returns once the header
        // plus the first 8 shops are shown.
        MainActivity main = launch(MainActivity.class);
        click(main, "发现");
        tap(main.findViewById(R.id.cv_maintain));
        GpsActivity gps = next(main, GpsActivity.class);
        waitUntil("near shops", () -> ((RecyclerView) gps.findViewById(R.id.rv_gps)).getAdapter().getItemCount() == 1 + 8);
        return gps;
    }

    @Test
    public void nearbyShopsPageWithNavigation() {
        // The second page adds 2 shops (1 + 10). Row 2 is the second shop, and its go button opens
        // a route to that shop's address. Row 0's tv_type opens the package list.
        GpsActivity gps = nearbyShops();
        RecyclerView rv = gps.findViewById(R.id.rv_gps);
        shows(gps, "天安门");
        shows(gps, "距离1.02千米");
        scrollToEnd(root(gps), R.id.rv_gps);
        waitUntil("second page", () -> rv.getAdapter().getItemCount() == 1 + 10);

        tap(item(root(gps), R.id.rv_gps, 2).findViewById(R.id.tv_gps_go));
        AmapRouteActivity route = next(gps, AmapRouteActivity.class);
        shows(route, "导航: 天安门 → 北京市西城区西单北大街88号");
        tap(item(root(gps), R.id.rv_gps, 0).findViewById(R.id.tv_type));
        next(gps, IndeKeepShopActivity.class);
    }

    @Test
    public void nearbyPetrolStationsMapMarksTheStationsAroundTheUser() {
        // The user is placed in Shanghai, and the property is cleared in finally. The camera must
        // centre exactly (delta 0) on these coordinates.
        System.setProperty("amap.location", "31.2304,121.4737,上海市,上海市,黄浦区,人民广场,310101");
        try {
            MainActivity main = launch(MainActivity.class);
            click(main, "发现");
            tap(main.findViewById(R.id.cv_nearby_oil));
            MapActivity map = next(main, MapActivity.class);
            shows(map, "附近加油站");
            AMap amap = ((MapView) map.findViewById(R.id.map)).getMap();
            assertEquals(31.2304, amap.getCameraPosition().target.latitude, 0);
            assertEquals(121.4737, amap.getCameraPosition().target.longitude, 0);
            // Within 5 km, nearest first; 虹桥站 and the stations of other cities are too far.
            waitUntil("stations", () -> !amap.getMapScreenMarkers().isEmpty());
            // Each marker's options carry the title, snippet, position and icon that assertStation
            // and the icon checks read.
            List<MarkerOptions> marked = new ArrayList<>();
            for (Marker m : amap.getMapScreenMarkers()) {
                marked.add(m.getOptions());
            }
            assertEquals(3, marked.size());
            assertStation(marked.get(0), "中国石化加油站(西藏中路站)", "西藏中路268号", 31.2360, 121.4780);
            assertStation(marked.get(1), "中国石化加油站(陆家嘴站)", "陆家嘴环路88号", 31.2390, 121.5020);
            assertStation(marked.get(2), "中国石油加油站(延安西路站)", "延安西路500号", 31.2170, 121.4370);
            // The first and third stations must use different unselected drawables, each compared
            // against a descriptor built from the same resource.
            assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.iv_marker_sh_unselect), marked.get(0).getIcon());
            assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.iv_marker_sy_unselect), marked.get(2).getIcon());
            shows(map, "中国石油加油站(延安西路站)");
        } finally {
            System.clearProperty("amap.location");
        }
    }

    /**
     * A delta of 0 demands exactly the coordinates given.
     */
    private static void assertStation(MarkerOptions m, String name, String address, double lat, double lng) {
        assertEquals(name, m.getTitle());
        assertEquals(address, m.getSnippet());
        assertEquals(lat, m.getPosition().latitude, 0);
        assertEquals(lng, m.getPosition().longitude, 0);
    }

    /**
     * Builds a signed order-create request from alternating key/value arguments, blocks on the
     * first emission and returns only the server's message, so each rule is tested by its message
     * text.
     */
    private static String create(Object... keyValues) {
        return HttpRetrofit.getInstance().mApiService.getKeepOrderCreate(signed(keyValues)).blockingFirst().getMessage();
    }

    @Test
    public void orderAndShopRulesRefuseWrongRequests() {
        // Each call changes one input from a valid order, so each message belongs to one rule.
        assertEquals("请先登录", create("productId", 1, "num", 1));
        loginAs("13800000010");
        assertEquals("请选择保养次数", create("productId", 1, "num", 3));
        assertEquals("套餐不存在", create("productId", 99, "num", 1));
        assertEquals("该红包不能用于此订单", create("productId", 1, "num", 1, "bonusId", 1, "bonusAmount", "10.00"));
        // Worked numbers: product 2 bought once is under the 200.00 minimum of packet 2. Bought
        // twice it is accepted with the 20.00 packet, and 308.00 remains due.
        assertEquals("订单金额未满200.00元，不能使用该红包", create("productId", 2, "num", 1, "bonusId", 2, "bonusAmount", "20.00"));
        assertEquals("红包金额不符", create("productId", 2, "num", 2, "bonusId", 2, "bonusAmount", "30.00"));
        assertEquals("成功", create("productId", 2, "num", 2, "bonusId", 2, "bonusAmount", "20.00"));
        assertEquals("308.00", server.keep.orders.get(0).due().toPlainString());
        // The same packet 2, already used on the order just created, is now refused.
        assertEquals("红包不可用", create("productId", 1, "num", 2, "bonusId", 2, "bonusAmount", "20.00"));

        // A fresh user with no orders: paying order 1 fails, and store 0 is unknown. The nearby
        // query at the lat/lng given must return an empty list.
        loginAs("13800000011");
        setPayPassword("123456");
        assertEquals("订单不存在", HttpRetrofit.getInstance().mApiService.getPay(signed("orderId", 1, "type", 2,
                "payType", 0, "payPwd", "123456")).blockingFirst().getMessage());
        assertEquals("门店不存在", HttpRetrofit.getInstance().mApiService.getEvaluate(signed("pn", 1, "ps", 4,
                "storeId", 0)).blockingFirst().getMessage());
        assertTrue(HttpRetrofit.getInstance().mApiService.getKeepNear(signed("pn", 1, "ps", 8, "lat", 23.13,
                "lng", 113.26)).blockingFirst().getData().getList().isEmpty());
    }

    /**
     * The banner's child 0 is expected to be a ViewPager; a banner that is not a ViewGroup throws
     * ClassCastException. An adapter not yet set counts as 0 pages, so waitUntil can poll before
     * the banner is filled.
     */
    private static int bannerPages(View banner) {
        android.support.v4.view.PagerAdapter pages =
                ((android.support.v4.view.ViewPager) ((android.view.ViewGroup) banner).getChildAt(0)).getAdapter();
        return pages == null ? 0 : pages.getCount();
    }

    /**
     * The hook edits the product-list reply before it is sent, emptying the oilList of the package
     * whose id is 9. Every row must show only its own package's oils, and the ninth row expects
     * none.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void packageRowsShowTheOilsOfTheirOwnPackage() {
        // The server lists 美孚速霸小保养 without its oil.
        answer("v1_keep_get_product", data -> {
            for (Object p : (List<?>) data.get("list")) {
                // equals(9) boxes 9 to an Integer, so an id held as a Long or a Double would not
                // match.
                if (((java.util.Map<String, Object>) p).get("id").equals(9)) {
                    ((java.util.Map<String, Object>) p).put("oilList", new ArrayList<>());
                }
            }
            return data;
        });
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.iv_home_keep));
        IndeKeepShopActivity list = next(main, IndeKeepShopActivity.class);
        RecyclerView rv = list.findViewById(R.id.mrecyclerview);
        waitUntil("first page", () -> rv.getAdapter().getItemCount() == 1 + 8);
        scrollToEnd(root(list), R.id.mrecyclerview);
        waitUntil("second page", () -> rv.getAdapter().getItemCount() == 1 + 10);
        // Row 1 + i holds package i + 1 because row 0 is the header. Each brand is expected with
        // 机油 appended.
        String[][] oils = {{"嘉实多", "美孚"}, {"美孚", "壳牌"}, {"壳牌", "嘉实多"}, {"长城"}, {"嘉实多", "美孚"},
                {"壳牌", "美孚"}, {"嘉实多", "壳牌"}, {"壳牌"}, {}, {"长城"}};
        for (int i = 0; i < oils.length; i++) {
            List<String> expected = new ArrayList<>();
            for (String brand : oils[i]) {
                expected.add(brand + "机油");
            }
            assertEquals("package " + (i + 1), expected, KeepOrderTest.brands(item(root(list), R.id.mrecyclerview, 1 + i)));
        }
    }

    /**
     * Returns {rb_one checked, rb_two checked} for an oil row; the row must contain both boxes.
     */
    private static boolean[] checked(View row) {
        return new boolean[]{((android.widget.CheckBox) row.findViewById(R.id.rb_one)).isChecked(),
                ((android.widget.CheckBox) row.findViewById(R.id.rb_two)).isChecked()};
    }

    @Test
    public void keepBuyChoiceStaysOnItsRowWhenAGroupAboveOpensOrCloses() {
        // The choice must follow the package, not the adapter position. 半合成小保养's oil row moves
        // from 3 to 4 and back as the group above opens and closes, and getCheckedPosition has to
        // move with it.
        KeepBuyActivity buy = launch(KeepBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KeepBuyActivity.class).putExtra("carId", 0));
        waitUntil("packages", () -> text(buy, "全合成小保养") != null);
        View list = root(buy);
        RecyclerView rv = buy.findViewById(R.id.mrecyclerview);
        tap(item(list, R.id.mrecyclerview, 2)); // 半合成小保养 opens: its oils are row 3 (the header is row 0)
        tap(item(list, R.id.mrecyclerview, 3).findViewById(R.id.rb_one));
        tap(item(list, R.id.mrecyclerview, 1)); // 全合成小保养 opens above it: 半合成小保养's oils move to row 4
        assertEquals("美孚壳牌", ((android.widget.TextView) item(list, R.id.mrecyclerview, 4).findViewById(R.id.tv_oil))
                .getText().toString());
        tap(item(list, R.id.mrecyclerview, 4).findViewById(R.id.rb_two));
        assertEquals("¥328.00/2次", ((android.widget.TextView) buy.findViewById(R.id.tv_money)).getText().toString()); // 半合成小保养's
        assertArrayEquals(new boolean[]{false, true}, checked(item(list, R.id.mrecyclerview, 4)));
        assertArrayEquals(new boolean[]{false, false}, checked(item(list, R.id.mrecyclerview, 2)));
        // With 全合成小保养 open above, the checked row is position 4, where 半合成小保养's oils now sit.
        assertEquals(4, ((ExpandableItemAdapter) rv.getAdapter()).getCheckedPosition());

        tap(item(list, R.id.mrecyclerview, 1)); // 全合成小保养 closes: 半合成小保养's oils are row 3 again
        rv.getAdapter().notifyDataSetChanged(); // the rows are bound anew, as after scrolling
        settle();
        assertArrayEquals(new boolean[]{false, true}, checked(item(list, R.id.mrecyclerview, 3)));
        tap(item(list, R.id.mrecyclerview, 3).findViewById(R.id.rb_two));
        assertArrayEquals(new boolean[]{false, false}, checked(item(list, R.id.mrecyclerview, 3)));
        // Tapping the checked rb_two a second time unchecks it, and -1 means no choice remains.
        assertEquals(-1, ((ExpandableItemAdapter) rv.getAdapter()).getCheckedPosition());
    }

    @Test
    public void nearbyShopsRefreshWaitsAndAFailedPageIsAskedAgain() {
        GpsActivity gps = nearbyShops();
        RecyclerView rv = gps.findViewById(R.id.rv_gps);
        View refresh = gps.findViewById(R.id.refresh);
        refreshWaitsForTheAnswer(refresh);
        assertEquals(1 + 8, rv.getAdapter().getItemCount());

        server.failing.add("v1_keep_get_near");
        scrollToEnd(root(gps), R.id.rv_gps);
        quiet();
        assertEquals(1 + 8, rv.getAdapter().getItemCount());
        server.failing.clear();
        pullUp(refresh);
        waitUntil("second page", () -> rv.getAdapter().getItemCount() == 1 + 10);

        // A row that showed a shop with two oils, reused for a shop with one, shows only that one.
        List<BaseNearShopBean> shops = ((com.selvovel.asc.ui.adapter.FindGpsAdapter) rv.getAdapter()).getData();
        // Finds the first shop whose oil names contain a comma (two oils) and the first without
        // one. An index stays -1 if no such shop exists, which would make 1 + two the header row.
        int one = -1;
        int two = -1;
        for (int i = 0; i < shops.size(); i++) {
            if (shops.get(i).getOilNames().contains(",")) {
                two = two < 0 ? i : two;
            } else {
                one = one < 0 ? i : one;
            }
        }
        // 1 + two turns a data index into an adapter position past the header. Rebinding this
        // holder, which showed two oils, to the one-oil position checks that the reused row drops
        // the extra oil.
        RecyclerView.ViewHolder row = rv.getChildViewHolder(item(root(gps), R.id.rv_gps, 1 + two));
        OtherVersionTest.assertOils(row.itemView, shops.get(two), "");
        rv.getAdapter().bindViewHolder(row, 1 + one);
        OtherVersionTest.assertOils(row.itemView, shops.get(one), "");
    }

    @Test
    public void shopPackagesRefreshWaitsAndAFailedPageIsAskedAgain() {
        // The pattern is the same in the shop's package fragment, whose list has no header: 8
        // items on the first page and 10 after the retried page.
        ShopCouponDetailActivity deal = firstDeal();
        tap(item(root(deal), R.id.mrecyclerview, 1));
        KeepIndexShopDetailActivity shop = next(deal, KeepIndexShopDetailActivity.class);
        View packages = fragment(shop, ShopCouponFragment.class);
        RecyclerView list = packages.findViewById(R.id.recyclerview);
        waitUntil("packages", () -> list.getAdapter().getItemCount() == 8);
        View refresh = packages.findViewById(R.id.refresh);
        refreshWaitsForTheAnswer(refresh);

        // While the product endpoint fails, the count must stay at 8. Clearing the failure and
        // pulling up again must ask for that same page rather than skip it.
        server.failing.add("v1_keep_get_product");
        pullUp(refresh);
        quiet();
        assertEquals(8, list.getAdapter().getItemCount());
        server.failing.clear();
        pullUp(refresh);
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 10);
    }
}
