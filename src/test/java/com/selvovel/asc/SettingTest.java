/*
 * Tests the settings screen: each row starts its screen with the expected extra, and a new avatar
 * goes from the gallery through the storage upload to the account's head field. picture() writes
 * the image and sets the picture.dir property, so it must run before pickAvatar. The uploaded URL
 * is then checked on the server, in the HeadImg preference and in the image the 我的 tab loads. The
 * token test shifts the stored ossTime back to force a new upload token.
 */
package com.selvovel.asc;

import static com.selvovel.asc.AccountTest.PHONE;
import static com.selvovel.asc.AccountTest.openSettings;
import static com.selvovel.asc.AccountTest.resume;
import static com.selvovel.asc.AccountTest.sp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

import com.luck.picture.lib.PictureSelectorActivity;
import com.selvovel.asc.ui.activity.AddressListActivity;
import com.selvovel.asc.ui.activity.BankActiviity;
import com.selvovel.asc.ui.activity.ChangePsdActivity;
import com.selvovel.asc.ui.activity.PayPwdSetting;
import com.selvovel.asc.ui.activity.SettingActivity;
import com.selvovel.asc.utils.SPUtil;

/** The settings hub's rows, and changing the avatar (gallery, storage upload, v1_update_head). */
public class SettingTest extends AppTest {

    /** A 1x1 PNG put in the gallery stand-in's folder. */
    static byte[] picture() throws Exception {
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        File dir = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(dir, "me.png").toPath(), png);
        // The gallery screen reads this folder, so the property must be set before pickAvatar
        // runs.
        System.setProperty("picture.dir", dir.getPath());
        return png;
    }

    /** 头像: the gallery hands back its picture to the settings screen. */
    static void pickAvatar(SettingActivity setting) {
        tap(setting, R.id.rl_head);
        // peek keeps the request in the queue; its intent is needed so receiveResult can hand the
        // gallery's result code and data back to the settings screen.
        Intent request = shadowOf(setting).peekNextStartedActivityForResult().intent;
        PictureSelectorActivity gallery = next(setting, PictureSelectorActivity.class);
        shadowOf(setting).receiveResult(request, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    static String head() {
        // Empty until the first upload finishes, which is why the tests wait for a non-empty or
        // changed value.
        return server.accounts.user(PHONE).head;
    }

    @Test
    public void changesTheAvatar() throws Exception {
        byte[] png = picture();
        loginAs(PHONE);
        MainActivity main = launch(MainActivity.class);
        SettingActivity setting = openSettings(main);
        pickAvatar(setting);
        waitUntil("head saved", () -> !head().isEmpty());
        String head = head();
        assertArrayEquals(png, server.storage.object(head));
        assertEquals(head, sp("HeadImg"));
        AccountTest.waitToast("更改成功");

        setting.finish();
        resume(main);
        // The 我的 tab must fetch the new avatar from storage exactly once after the settings screen
        // closes.
        waitUntil("我的 loads the new avatar", () -> server.storage.reads(head) == 1);
        try (InputStream in = new URL(head).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void reusesTheUploadTokenFor15Minutes() throws Exception {
        picture();
        loginAs(PHONE);
        SettingActivity setting = openSettings(launch(MainActivity.class));
        pickAvatar(setting);
        waitUntil("first upload", () -> !head().isEmpty());
        String first = head();
        pickAvatar(setting);
        waitUntil("second upload", () -> !head().equals(first));
        // Two uploads in a row must share the one token issued.
        assertEquals(1, server.storage.tokensIssued());

        android.content.Context app = RuntimeEnvironment.getApplication();
        // Moves the saved ossTime back 16 minutes (960000 ms), past the 15 minute window, so the
        // third upload must ask for a second token.
        SPUtil.put(app, "ossTime", (Long) SPUtil.get(app, "ossTime", 0L) - 16 * 60 * 1000);
        String second = head();
        pickAvatar(setting);
        waitUntil("third upload", () -> !head().equals(second));
        assertEquals(2, server.storage.tokensIssued());
        assertNotEquals(first, second);
    }

    @Test
    public void rowsOpenTheirScreens() {
        loginAs(PHONE);
        SettingActivity setting = openSettings(launch(MainActivity.class));
        tap(setting, R.id.rl_address);
        Intent address = shadowOf(setting).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), address.getComponent().getClassName());
        // This row uses the key fromId, while the pay-password row below uses FromId; each is read
        // under its own spelling.
        assertEquals(1, address.getIntExtra("fromId", 0));
        tap(setting, R.id.rl_change_psd);
        assertEquals(ChangePsdActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        tap(setting, R.id.rl_change_pay_pwd);
        assertEquals(1, shadowOf(setting).getNextStartedActivity().getIntExtra("FromId", 0));
        tap(setting, R.id.rl_bankcard);
        assertEquals(BankActiviity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
