/*
 * Drives MainActivity under Robolectric with AppTest's helpers. One test clicks each bottom tab
 * and checks that only that page's text can be found. The other launches twice and checks that a
 * second launch without a location fix leaves the city, province and coordinates from the first
 * fix in EventConstant.
 */
package com.selvovel.asc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The launcher shows 首页 first and switches between its three tabs. */
public class MainActivityTest extends AppTest {

    @Test
    public void opensOnHomeAndSwitchesTabs() {
        MainActivity main = launch(MainActivity.class);
        assertNotNull(text(main, "立即充值"));
        assertNull(text(main, "附近加油站"));

        click(main, "发现");
        assertNotNull(text(main, "附近加油站"));
        assertNull(text(main, "立即充值"));

        click(main, "我的");
        assertNotNull(text(main, "我的车辆"));
        assertNull(text(main, "附近加油站"));

        click(main, "首页");
        assertNotNull(text(main, "立即充值"));
        assertNull(text(main, "我的车辆"));
    }

    @Test
    public void aFailedLocationFixKeepsTheLastLocation() {
        launch(MainActivity.class);
        // settle lets the first location answer fill EventConstant before it is read.
        settle();
        assertEquals("北京市", EventConstant.City);
        // The property applies only to the second launch, and the finally block clears it so tests
        // that run later still get a fix.
        System.setProperty("amap.location", "no fix");
        try {
            launch(MainActivity.class);
            settle();
            assertEquals("定位失败，请稍后再试", ShadowToast.getTextOfLatestToast());
            assertEquals("北京市", EventConstant.City);
            assertEquals("北京市", EventConstant.provice);
            assertEquals(39.9087, EventConstant.Lat, 0);
            assertEquals(116.3975, EventConstant.Lng, 0);
        } finally {
            System.clearProperty("amap.location");
        }
    }
}
