/*
 * Drives the account screens end to end under Robolectric. Each test starts from the launcher or
 * from a prepared session, fills fields with type, clicks with tap, and follows each started
 * activity with next. It then checks toasts, values in shared preferences read through sp, and the
 * server's own account records. loginAs and registered create the account directly through the
 * app's ApiService, so only the screen under test goes through the UI. Any step that depends on a
 * network answer waits with waitUntil or waitToast, because answers arrive on network threads and
 * are handled only when the main looper is idled.
 */
package com.selvovel.asc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.selvovel.asc.ui.activity.ChangePsdActivity;
import com.selvovel.asc.ui.activity.ForgetPsdActivity;
import com.selvovel.asc.ui.activity.LoginActivity;
import com.selvovel.asc.ui.activity.PayPwdSetting;
import com.selvovel.asc.ui.activity.RegisterActivity;
import com.selvovel.asc.ui.activity.SettingActivity;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.utils.SPUtil;

/** Register, log out, log in (password, SMS code), reset/change the login password, the pay password. */
public class AccountTest extends AppTest {

    /**
     * One number serves every test. The server is reset before each test, so registering it again
     * through loginAs or registered never collides with an earlier test's account.
     */
    static final String PHONE = "13800138000";

    /** 我的 › 登录/注册: the login screen. */
    static LoginActivity openLogin(MainActivity main) {
        // The 我的 tab is chosen by its label, then its login link is clicked. next asserts that
        // LoginActivity was the activity started and launches it with that same intent.
        click(main, "我的");
        main.findViewById(R.id.tv_login).performClick();
        return next(main, LoginActivity.class);
    }

    /** 我的 › the settings icon (logged in). */
    static SettingActivity openSettings(MainActivity main) {
        click(main, "我的");
        // Takes the view of the fragment at index 2, which is the 我的 tab, then the toolbar's third
        // child (the right-hand group) and that group's second child, the settings icon. Changing
        // the fragment order or the toolbar's child layout breaks this path.
        View bar = main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.toolbar);
        ViewGroup right = (ViewGroup) ((ViewGroup) bar).getChildAt(2);
        right.getChildAt(1).performClick();
        return next(main, SettingActivity.class);
    }

    /** What the user sees on coming back to a screen (its onResume, and its fragments'). */
    static void resume(Activity a) {
        // A fresh Instrumentation calls onPause and then onResume directly, so the screen and its
        // fragments reload what they show, as on returning to it. settle then lets the requests
        // that onResume starts be answered.
        android.app.Instrumentation i = new android.app.Instrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnResume(a);
        settle();
    }

    static void waitToast(String text) {
        // Compares against the latest toast only, so an earlier toast with the same text already
        // satisfies the wait.
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    static Object sp(String key) {
        // Reads a value the app stored through SPUtil, with null as the default when the key is
        // absent. After logout, for example, Mobile reads as null.
        return SPUtil.get(RuntimeEnvironment.getApplication(), key, null);
    }

    @Test
    public void registersFromMine() {
        MainActivity main = launch(MainActivity.class);
        LoginActivity login = openLogin(main);
        click(login, "注册");
        RegisterActivity reg = next(login, RegisterActivity.class);

        // Both agreement links open WebActivity. For the first link, the URL that was loaded is
        // read from the WebView's shadow.
        tap(reg, R.id.tv_deal);
        WebActivity web = next(reg, WebActivity.class);
        assertNotNull(text(web, "用户协议"));
        assertEquals("http://api.service.example/api/register_rule", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        tap(reg, R.id.tv_tip_register);
        assertNotNull(text(next(reg, WebActivity.class), "隐私协议"));

        type(reg, R.id.ed_mob, PHONE);
        // Focus moves to the code field, still empty, before the wait. The send button is enabled
        // only once the number has been accepted, and that answer comes from a network thread.
        type(reg, R.id.ed_code, "");
        waitUntil("send code enabled", () -> reg.findViewById(R.id.send_code).isEnabled());
        tap(reg, R.id.send_code);
        waitUntil("code sent", () -> "发送成功，注意查收".equals(toast()));
        // Reads the code the server issued for this number from its account records, so no SMS is
        // needed.
        type(reg, R.id.ed_code, server.accounts.lastCode(PHONE));
        // A password of eight letters and no digit is refused locally with a toast, so nothing
        // needs waiting for. abc12345 then passes the letter and digit mix rule.
        type(reg, R.id.ed_pwd, "abcdefgh");
        tap(reg, R.id.btn_register);
        assertEquals("密码长度为8-18位数字字母组合密码", toast());
        type(reg, R.id.ed_pwd, "abc12345");
        tap(reg, R.id.btn_register);
        waitUntil("registered", reg::isFinishing);
        // A successful registration finishes the login screen as well as the register screen.
        assertTrue(login.isFinishing());
        assertEquals(PHONE, sp("Mobile"));
        resume(main);
        assertNotNull(text(main, PHONE));

        // The number is now taken: the register screen says so and offers no code.
        RegisterActivity again = launch(RegisterActivity.class);
        type(again, R.id.ed_mob, PHONE);
        type(again, R.id.ed_code, "");
        // getError returns a CharSequence or null. String.valueOf turns it into a String ("null"
        // when no error is set), so equals can compare it while the wait runs.
        waitUntil("taken", () -> "该手机号已被注册".equals(String.valueOf(((TextInputLayout) again.findViewById(R.id.til_phone)).getError())));
        assertFalse(again.findViewById(R.id.send_code).isEnabled());
    }

    /** An account made earlier (password abc12345), with the app logged out. */
    static void registered() {
        // loginAs registers the number and stores its session. Clearing SPUtil afterwards keeps
        // the account on the server but leaves the app logged out.
        loginAs(PHONE);
        SPUtil.clear(RuntimeEnvironment.getApplication());
    }

    static boolean passwordIs(String pwd) {
        // Sends a login straight through the ApiService with signed parameters and reports only
        // whether the server accepted this password.
        return HttpRetrofit.getInstance().mApiService.getLogin(signed("mobile", PHONE, "pwd", pwd, "deviceNo", "t"))
                .blockingFirst().isSuccess();
    }

    @Test
    public void logsInByPassword() {
        registered();
        MainActivity main = launch(MainActivity.class);
        LoginActivity login = openLogin(main);
        // An unknown number is refused as soon as a password is typed, before any button is
        // pressed. The toast has to be waited for because that check is a request.
        type(login, R.id.et_phone, "13900000000");
        type(login, R.id.til_psd, "abc12345");
        waitToast("该手机还没有成为我们的会员哦～，请前往注册");

        type(login, R.id.et_phone, PHONE);
        type(login, R.id.til_psd, "");
        tap(login, R.id.btn_login);
        // An empty password is refused locally. abc123456 has one digit more than the registered
        // abc12345, so the server refuses it.
        waitToast("请输入密码");
        type(login, R.id.til_psd, "abc123456");
        tap(login, R.id.btn_login);
        waitToast("手机号或密码错误");
        type(login, R.id.til_psd, "abc12345");
        tap(login, R.id.btn_login);
        waitUntil("logged in", login::isFinishing);
        assertEquals(PHONE, sp("Mobile"));
        // loginAs and registered store PayPwd as true, and setPayPassword stores false. In this
        // app, true goes with no pay password set yet.
        assertEquals(true, sp("PayPwd"));
        resume(main);
        assertNotNull(text(main, PHONE));
    }

    @Test
    public void logsInBySmsCode() {
        registered();
        LoginActivity login = openLogin(launch(MainActivity.class));
        tap(login, R.id.tv_code_login);
        assertNotNull(text(login, "密码登录"));
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.til_code, "");
        waitUntil("send code enabled", () -> login.findViewById(R.id.send_code).isEnabled());
        tap(login, R.id.send_code);
        waitToast("发送成功，注意查收");
        String code = server.accounts.lastCode(PHONE);
        // Chooses a code that is certainly wrong: 111111 when the issued code is 000000, and
        // 000000 otherwise.
        type(login, R.id.til_code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        waitToast("验证码错误");
        type(login, R.id.til_code, code);
        tap(login, R.id.btn_login);
        waitUntil("logged in", login::isFinishing);
        assertEquals(PHONE, sp("Mobile"));
    }

    @Test
    public void resetsTheLoginPassword() {
        registered();
        LoginActivity login = openLogin(launch(MainActivity.class));
        tap(login, R.id.tv_forget_psd);
        ForgetPsdActivity forget = next(login, ForgetPsdActivity.class);
        type(forget, R.id.et_phone, PHONE);
        tap(forget, R.id.tv_code);
        waitToast("发送成功请注意查收");
        type(forget, R.id.et_code, server.accounts.lastCode(PHONE));
        type(forget, R.id.et_new_pwd, "new12345");
        type(forget, R.id.et_again_pwd, "new123456");
        tap(forget, R.id.tv_login);
        assertEquals("2次输入的密码不一致", toast());
        type(forget, R.id.et_new_pwd, "12345678");
        tap(forget, R.id.tv_login);
        assertEquals("密码长度不能小于8位且字母数字混合", toast());
        type(forget, R.id.et_new_pwd, "new12345");
        type(forget, R.id.et_again_pwd, "new12345");
        tap(forget, R.id.tv_login);
        waitUntil("reset", forget::isFinishing);
        assertEquals("修改成功", toast());
        assertFalse(passwordIs("abc12345"));
        assertTrue(passwordIs("new12345"));
    }

    @Test
    public void changesTheLoginPassword() {
        loginAs(PHONE);
        MainActivity main = launch(MainActivity.class);
        settle(); // the home tab's requests, answered before the password change ends the session
        SettingActivity setting = openSettings(main);
        tap(setting, R.id.rl_change_psd);
        ChangePsdActivity change = next(setting, ChangePsdActivity.class);
        // With every field empty, the first local check, the one for the old password, fires.
        tap(change, R.id.btn_commit);
        assertEquals("请输入原始密码", toast());
        type(change, R.id.et_old_pwd, "abc123456");
        type(change, R.id.et_new_pwd, "new12345");
        type(change, R.id.et_again_pwd, "new12345");
        tap(change, R.id.btn_commit);
        // A server refusal is shown as its message, a comma, and its code, here -1.
        waitToast("原密码错误,-1");
        type(change, R.id.et_old_pwd, "abc12345");
        tap(change, R.id.btn_commit);
        waitUntil("changed", change::isFinishing);
        assertEquals("修改成功", toast());
        // A successful change ends the session. The settings and change screens both finish, and
        // the change screen starts LoginActivity, which next asserts.
        assertTrue(setting.isFinishing());
        next(change, LoginActivity.class);
        assertTrue(passwordIs("new12345"));
    }

    @Test
    public void logsOut() {
        loginAs(PHONE);
        MainActivity main = launch(MainActivity.class);
        settle();
        SettingActivity setting = openSettings(main);
        assertNotNull(text(setting, PHONE));
        tap(setting, R.id.tv_setting_back);
        // The logout confirmation is a dialog, and its 确定 button is found by its text in the
        // latest dialog's window.
        TextView ok = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ok.performClick();
        waitUntil("logged out", setting::isFinishing);
        assertEquals("退出成功", toast());
        assertNull(sp("Mobile"));
        resume(main);
        assertNotNull(text(main, "登录/注册"));
        // The old session is gone on the server too.
        assertEquals(101, HttpRetrofit.getInstance().mApiService.getCreatePaypwd(signed("pwd", "123456")).blockingFirst().getCode());
    }

    static void pay(PayPwdSetting a, String digits) {
        ((EditText) a.findViewById(R.id.pay_View)).setText(digits);
        // All six digits are set at once. Idling the main looper lets whatever the screen posts
        // after a complete entry run before the next entry is made.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setsThenChangesThePayPassword() {
        loginAs(PHONE);
        SettingActivity setting = openSettings(launch(MainActivity.class));
        assertNotNull(text(setting, "未设置"));
        tap(setting, R.id.rl_change_pay_pwd);
        PayPwdSetting set = next(setting, PayPwdSetting.class);
        assertNotNull(text(set, "设置支付密码"));
        // The first entry is taken as the new password and the second as its confirmation. A
        // mismatch shows an error on screen and starts the entry over.
        pay(set, "123456");
        pay(set, "654321");
        assertNotNull(text(set, "2次输入密码不一致,请重新输入新密码"));
        pay(set, "123456");
        pay(set, "123456");
        waitUntil("set", set::isFinishing);
        // Resuming settings makes it read the pay-password state again, which now shows 修改 in
        // place of 未设置.
        resume(setting);
        assertNotNull(text(setting, "修改"));

        tap(setting, R.id.rl_change_pay_pwd);
        PayPwdSetting change = next(setting, PayPwdSetting.class);
        assertNotNull(text(change, "修改支付密码"));
        // In change mode the screen asks for the old password and then the new one twice. The
        // wrong old password is reported by the server only after all three entries.
        pay(change, "000000");
        pay(change, "111111");
        pay(change, "111111");
        waitToast("原支付密码错误,-1");
        // After the refusal, a fresh PayPwdSetting is opened from settings.
        tap(setting, R.id.rl_change_pay_pwd);
        change = next(setting, PayPwdSetting.class);
        pay(change, "123456");
        pay(change, "111111");
        pay(change, "111111");
        waitUntil("changed", change::isFinishing);
        assertPayPassword("111111");
    }

    static void assertPayPassword(String pwd) {
        try {
            // Checks against the server's account record directly. Its ApiError is turned into an
            // AssertionError that carries the server's message.
            server.accounts.user(PHONE).checkPayPwd(pwd);
        } catch (appserver.ApiError e) {
            throw new AssertionError(e.getMessage());
        }
    }

    @Test
    public void recoversThePayPassword() {
        loginAs(PHONE);
        // setPayPassword stores PayPwd false, so settings opens the pay screen in change mode with
        // its forget link.
        setPayPassword("123456");
        SettingActivity setting = openSettings(launch(MainActivity.class));
        tap(setting, R.id.rl_change_pay_pwd);
        PayPwdSetting pay = next(setting, PayPwdSetting.class);
        tap(pay, R.id.forget_pay_pwd);
        assertNotNull(text(pay, "忘记支付密码"));
        // A number other than the account's own is refused with a toast as soon as it is typed.
        type(pay, R.id.til_phone, "13900000000");
        assertEquals("请输入此账号手机号", toast());
        type(pay, R.id.til_phone, PHONE);
        tap(pay, R.id.send_code);
        waitToast("验证码已发送");
        // The digit pad stays hidden until a code is typed, and the wait below covers it
        // appearing.
        assertEquals(View.GONE, pay.findViewById(R.id.pay_View).getVisibility());
        type(pay, R.id.til_code, server.accounts.lastCode(PHONE));
        waitUntil("pad shown", () -> pay.findViewById(R.id.pay_View).getVisibility() == View.VISIBLE);
        // Recovery asks only for the new password, twice, with no old one.
        pay(pay, "222222");
        pay(pay, "222222");
        waitUntil("recovered", pay::isFinishing);
        assertPayPassword("222222");
    }
}
