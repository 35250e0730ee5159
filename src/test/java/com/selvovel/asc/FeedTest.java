/*
 * Robolectric UI tests for the home and Discovery feeds, the article list, web pages, the contact
 * screen and the chat, run against the server that AppTest exposes as server. Each test opens a
 * screen with AppTest's helpers, waits for one loaded text with waitUntil, then taps banners, rows
 * or cards and checks which screen opens next. Web pages are checked by title and by the URL their
 * WebView last loaded. One test clears the server's articles before launch to reach the empty
 * states.
 */
package com.selvovel.asc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.qiyukf.unicorn.api.ServiceMessageActivity;
import com.selvovel.asc.ui.activity.MoreInfoActivity;
import com.selvovel.asc.ui.activity.SerivceTelActivity;
import com.selvovel.asc.ui.activity.ShopCouponDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Home and Discovery feeds, the article list, web pages, the contact centre and the online chat. */
public class FeedTest extends AppTest {

    /**
     * The WebActivity opened from `from` must show the title and must have loaded exactly this
     * URL. The screen dump is the failure message, so a missing title shows what was on screen
     * instead.
     */
    private static void assertWeb(Activity from, String title, String url) {
        WebActivity web = next(from, WebActivity.class);
        assertNotNull(screen(web), text(web, title));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void homeShowsBannerDealsAndArticles() {
        MainActivity main = launch(MainActivity.class);
        // Waiting on one deal only proves the deals have arrived. The settle below is still needed
        // before asserting on the banner and articles, which load separately.
        waitUntil("home deals", () -> text(main, "全合成大保养") != null);
        settle(); // the banner and the articles are answers of their own
        assertNotNull(text(main, "原价¥368.00"));
        assertNotNull(text(main, "省¥100"));
        // This is checked after settle, so its absence means the deal is not listed, not that it
        // has not loaded yet.
        assertNull(text(main, "经济型小保养"));

        // Page index 1 is the banner's second page.
        tap(bannerPage(main.findViewById(R.id.banner), 1));
        assertWeb(main, "套餐充值最低8.8折", "http://www.carapp.example/activity/combo.html");

        tap(main.findViewById(R.id.ll_keepname_2));
        ShopCouponDetailActivity deal = next(main, ShopCouponDetailActivity.class);
        assertNotNull(text(deal, "该套餐含:机油4L+机油滤芯+工时费"));
        assertNotNull(text(deal, "购买二次保养仅需328.00元"));

        RecyclerView articles = main.findViewById(R.id.rv_home);
        // The adapter holds one item beyond the six articles, so the count is 7.
        assertEquals(6 + 1, articles.getAdapter().getItemCount());
        tap(item(main.getWindow().getDecorView(), R.id.rv_home, 0));
        assertWeb(main, "冬季用车注意事项", "http://api.carapp.example/api/inform/inform1");

        click(main, "更多爱车知识>>");
        next(main, MoreInfoActivity.class);
    }

    @Test
    public void discoveryShowsActivitiesNewsAndPages() {
        MainActivity main = launch(MainActivity.class);
        click(main, "发现");
        waitUntil("news", () -> text(main, "轮胎气压怎么看") != null);
        settle(); // the activities banner is an answer of its own
        assertNotNull(text(main, "冬季用车注意事项"));
        assertNotNull(text(main, "低温天气如何保护电瓶和轮胎"));
        assertNull(text(main, "雨天行车技巧"));

        // The lookups that follow are scoped to the Discovery fragment's view, because the home
        // screen uses the same banner id and a search of the whole activity could find that one
        // instead.
        View tab = main.getSupportFragmentManager().findFragmentByTag("discovery").getView();
        tap(bannerPage(tab.findViewById(R.id.banner), 0));
        assertWeb(main, "春季爱车检测月", "http://www.carapp.example/activity/spring-check.html");
        tap(item(tab, R.id.mrecyclerview, 1));
        assertWeb(main, "机油多久换一次", "http://api.app.example/api/inform/inform2");
        tap(main.findViewById(R.id.cv_notice));
        assertWeb(main, "官方公告", "http://api.app.example/api/notices");
        tap(main.findViewById(R.id.cv_help));
        assertWeb(main, "帮助中心", "http://api.app.example/help/index.html");
        tap(main.findViewById(R.id.cv_contact));
        next(main, SerivceTelActivity.class);
        click(main, "更多 >");
        next(main, MoreInfoActivity.class);
    }

    @Test
    public void emptyFeedsShowTheirEmptyState() {
        // The articles are cleared before launch so that the first load already sees an empty
        // list.
        server.content.articles.clear();
        MainActivity main = launch(MainActivity.class);
        waitUntil("home empty state", () -> text(main, "暂无爱车知识") != null);
        assertNull(text(main, "更多爱车知识>>"));
        click(main, "发现");
        assertNotNull(text(main, "暂无资讯"));
        // The list is launched directly because the link to it is hidden when there are no
        // articles.
        MoreInfoActivity more = launch(MoreInfoActivity.class);
        waitUntil("empty list", () -> text(more, "暂无资讯") != null);
    }

    @Test
    public void moreInfoPagesRefreshesAndLoadsMore() {
        MainActivity main = launch(MainActivity.class);
        click(main, "发现");
        click(main, "更多 >");
        MoreInfoActivity more = next(main, MoreInfoActivity.class);
        RecyclerView list = more.findViewById(R.id.mrecyclerview);
        // The first page holds 8 items and one scroll to the end brings the count to 10. A second
        // scroll still leaves 10, which shows there is no third page.
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 8);
        assertNotNull(text(more, "爱车知识"));

        scrollToEnd(more.getWindow().getDecorView(), R.id.mrecyclerview);
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 10);
        scrollToEnd(more.getWindow().getDecorView(), R.id.mrecyclerview);
        settle();
        assertEquals(10, list.getAdapter().getItemCount());

        // The pull is only tried from the top of the list, and refreshing must drop back to the
        // first page of 8.
        list.scrollToPosition(0);
        settle();
        pull(more.findViewById(R.id.refresh));
        waitUntil("first page again", () -> list.getAdapter().getItemCount() == 8);
        // Row 7 is the last row of the refreshed first page.
        tap(item(more.getWindow().getDecorView(), R.id.mrecyclerview, 7));
        assertWeb(more, "省油驾驶小窍门", "http://api.carinfo.example/api/inform/inform8");
    }

    @Test
    public void contactCentreDialsCopiesAndOpensTheChat() {
        // The chat screen later shows this phone number as the visitor.
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        click(main, "发现");
        tap(main.findViewById(R.id.cv_contact));
        SerivceTelActivity tel = next(main, SerivceTelActivity.class);

        tap(tel.findViewById(R.id.tv_tel));
        // Tapping the number starts a dial intent only, so no call is placed.
        Intent dial = shadowOf(tel).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getDataString());

        ClipboardManager clip = (ClipboardManager) tel.getSystemService(Context.CLIPBOARD_SERVICE);
        tap(tel.findViewById(R.id.tv_eml));
        assertEquals("service@company.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        tap(tel.findViewById(R.id.tv_copy_wechat));
        assertEquals("example_wechat", clip.getPrimaryClip().getItemAt(0).getText().toString());

        click(tel, "在线客服");
        // The chat intent is started on the application rather than on the contact screen, so it
        // is read from the application's shadow. It is then launched by hand to inspect the chat
        // screen.
        Intent chatIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ServiceMessageActivity chat = launch(ServiceMessageActivity.class, chatIntent);
        assertNotNull(text(chat, "在线客服: 爱上车客服"));
        assertTrue(screen(chat).contains("访客: 13800000001"));
    }
}
