package com.selvovel.asc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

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
}
