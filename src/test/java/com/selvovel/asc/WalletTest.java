/*
 * Exercises the wallet, balance history, withdrawal, bank-card and red-packet screens under
 * Robolectric, each reached from the 我的 tab of MainActivity through mine(). State is seeded
 * through the app's ApiService with signed parameters (bindCard, the 21 withdrawals in history())
 * and read back the same way (account(), card()) to check what the screens sent. Dialogs are found
 * either as the DialogFragment tagged "back" or as Robolectric's latest dialog, and are clicked by
 * their visible text. server.failing makes named endpoints fail until cleared, which
 * aFailedHistoryPageLoadsAgain uses on the cash-flow call.
 */
package com.selvovel.asc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.mvp.model.bean.BankBean;
import com.selvovel.asc.mvp.model.bean.WalletBean;
import com.selvovel.asc.ui.activity.BankActiviity;
import com.selvovel.asc.ui.activity.BankBindingActivity;
import com.selvovel.asc.ui.activity.MineBounsActivity;
import com.selvovel.asc.ui.activity.MinePropertyActivity;
import com.selvovel.asc.ui.activity.PayPwdSetting;
import com.selvovel.asc.ui.activity.WalletActivity;
import com.selvovel.asc.ui.activity.WalletRechargeActivity;

import java.io.File;
import java.nio.file.Files;


/** 我的 › 钱包, 余额明细, 提现, 银行卡 (bind, unbind) and 红包, against the server stand-in. */
public class WalletTest extends AppTest {

    /**
     * Used both to log in and as the card's reserved mobile; a ten-digit variant of it is refused
     * on the phone.
     */
    private static final String MOBILE = "13800138000";
    /** An ICBC card number (BIN 622202) passing the Luhn check, and a valid ID number. */
    private static final String CARD = "6222021234567812346";
    private static final String ID_CARD = "11010519491231002X";

    /** Opens 我的 on the launcher and clicks one of its items. */
    private static MainActivity mine(int item) {
        // Clicks the tab by its text, then the item's view; answers main so next(main, X) finds
        // the screen the item started. Nothing settles here, so callers settle or wait.
        MainActivity main = launch(MainActivity.class);
        click(main, "我的");
        main.findViewById(item).performClick();
        return main;
    }

    /** Binds the card through the app's ApiService, as BankBindingActivity does. */
    private static void bindCard() {
        // The answer is not checked; tests see the card through card() or on screen.
        HttpRetrofit.getInstance().mApiService.getSaveBank(signed("bank", "ICBC", "mobile", MOBILE,
                "cardId", CARD, "realName", "张三", "idCard", ID_CARD)).blockingFirst();
    }

    /** The account as the server now holds it: available and frozen. */
    private static String account() {
        WalletBean.AccountBean a = HttpRetrofit.getInstance().mApiService.getAccount(signed())
                .blockingFirst().getData().getAccount();
        // Joined as available/frozen, e.g. "379.50/120.50" after withdrawing 120.50 from 500.00: a
        // withdrawal moves the amount from available to frozen.
        return a.getBalance() + "/" + a.getFreeze();
    }

    /**
     * Answers null while no card is bound, which the binding and unbinding tests assert.
     */
    private static BankBean.BankCardBean card() {
        return HttpRetrofit.getInstance().mApiService.getBankCard(signed()).blockingFirst().getData().getBankCard();
    }

    private static void clickIn(Dialog d, String label) {
        TextView t = text(d.getWindow().getDecorView(), label);
        assertNotNull("dialog has no " + label, t);
        t.performClick();
        // Settles so the work the click starts has run before the caller checks.
        settle();
    }

    /** Withdraws 21 times, then opens 钱包 › 余额明细 and waits for its first page of 20. */
    private static MinePropertyActivity history() {
        loginAs(MOBILE);
        bindCard();
        long id = card().getId();
        // Amounts 1 to 21, 231 in all; the newest, 21.00, is listed first, and 21 rows make one
        // full page of 20 plus one more.
        for (int i = 1; i <= 21; i++) {
            HttpRetrofit.getInstance().mApiService.getWithdraw(signed("amount", i, "bankCardId", id)).blockingFirst();
        }
        WalletActivity wallet = next(mine(R.id.tv_mine_item_wallet), WalletActivity.class);
        settle();
        click(wallet, "余额明细");
        MinePropertyActivity history = next(wallet, MinePropertyActivity.class);
        waitUntil("first page", () -> ((RecyclerView) history.findViewById(R.id.rv_property)).getAdapter().getItemCount() == 20);
        return history;
    }

    /** 我的 › 银行卡 › 添加银行卡 (the card list is empty). */
    private static BankBindingActivity openBinding() {
        BankActiviity bank = next(mine(R.id.tv_mine_item_bank), BankActiviity.class);
        // Settles so the empty list's 添加银行卡 row is shown before it is looked up.
        settle();
        // The row (item_empty_bank) takes the tap; its text is not clickable.
        ((View) text(bank, "添加银行卡").getParent()).performClick();
        return next(bank, BankBindingActivity.class);
    }

    @Test
    public void bindsBankCard() {
        loginAs(MOBILE);
        BankBindingActivity bind = openBinding();
        type(bind, R.id.et_name, "张三");
        // et_card_num takes the ID number and et_bank_num the bank card number.
        type(bind, R.id.et_card_num, ID_CARD);
        type(bind, R.id.et_bank_num, CARD);
        type(bind, R.id.et_mobile, MOBILE);
        // Settles so the bank lookup that typing the card number starts has answered before the
        // commit.
        settle();
        bind.findViewById(R.id.btn_commit).performClick();
        waitUntil("bound", bind::isFinishing);
        assertEquals("添加成功", toast());

        BankActiviity again = next(mine(R.id.tv_mine_item_bank), BankActiviity.class);
        waitUntil("card shown", () -> text(again, "中国工商银行") != null);
        // Only the last four digits of the card number are shown.
        assertNotNull(text(again, "**** **** **** 2346"));
    }

    @Test
    public void bindingChecksAndCardScan() throws Exception {
        loginAs(MOBILE);
        BankBindingActivity bind = openBinding();
        type(bind, R.id.et_name, "张三");
        type(bind, R.id.et_card_num, "110105194912310021");
        // CARD with another last digit: typing it alone triggers the lookup, which the server
        // refuses with ",-1" after the message.
        type(bind, R.id.et_bank_num, "6222021234567812345");
        type(bind, R.id.et_mobile, MOBILE);
        waitUntil("lookup refused", () -> "请输入正确银行卡号,-1".equals(toast()));
        type(bind, R.id.et_bank_num, CARD);
        type(bind, R.id.et_mobile, "1380013800");
        bind.findViewById(R.id.btn_commit).performClick();
        // A ten-digit mobile is refused on the phone, so the toast is there at once without
        // waiting.
        assertEquals("预留手机号输入不正确", toast());
        type(bind, R.id.et_mobile, MOBILE);
        settle();
        bind.findViewById(R.id.btn_commit).performClick();
        // This ID number gets past the phone but the server refuses it, and no card is bound.
        waitUntil("id refused", () -> "身份证号不正确,-1".equals(toast()));
        assertNull(card());

        File dir = Files.createTempDirectory("camera").toFile();
        Files.write(new File(dir, "card.jpg").toPath(), new byte[]{1, 2, 3});
        // picture.dir points the camera screen at a temporary directory holding a three-byte
        // card.jpg.
        System.setProperty("picture.dir", dir.getPath());
        try {
            bind.findViewById(R.id.iv_sao).performClick();
            // The scan icon starts CameraActivity for a result; it is launched with that intent
            // and its result is handed back to the binding screen by hand.
            ShadowActivity.IntentForResult started = shadowOf(bind).getNextStartedActivityForResult();
            CameraActivity camera = launch(CameraActivity.class, started.intent);
            shadowOf(bind).receiveResult(started.intent, shadowOf(camera).getResultCode(),
                    shadowOf(camera).getResultIntent());
            // Recognition of that picture fails and the screen asks for a new scan.
            waitUntil("OCR answered", () -> "识别出错,请重新扫描试试".equals(toast()));
        } finally {
            System.clearProperty("picture.dir");
        }
    }

    @Test
    public void showsBalancesAndWithdraws() {
        loginAs(MOBILE);
        bindCard();
        WalletActivity wallet = next(mine(R.id.tv_mine_item_wallet), WalletActivity.class);
        waitUntil("balances", () -> text(wallet, "可用余额:¥500.00") != null);
        // ¥500.00 is the total, shown apart from the available and frozen lines.
        assertNotNull(text(wallet, "¥500.00"));
        assertNotNull(text(wallet, "冻结金额:¥0.00"));

        wallet.findViewById(R.id.tv_withdraw).performClick();
        settle();
        WalletRechargeActivity withdraw = next(wallet, WalletRechargeActivity.class);
        assertNotNull(text(withdraw, "到账银行中国工商银行(尾号2346)"));
        // One cent over the available balance is refused on the phone.
        type(withdraw, R.id.et_amount, "500.01");
        withdraw.findViewById(R.id.tv_withdraw_commit).performClick();
        assertEquals("提现金额不能大于可用余额", toast());
        type(withdraw, R.id.et_amount, "120.50");
        settle();
        withdraw.findViewById(R.id.tv_withdraw_commit).performClick();
        waitUntil("withdrawn", () -> text(withdraw, "等待审核") != null);
        assertEquals("提现申请已提交", toast());
        // The withdrawal screen turns into its result state in place, showing the amount taken and
        // the new available balance.
        assertNotNull(text(withdraw, "-¥120.50"));
        assertNotNull(text(withdraw, "可用余额:¥379.50"));
        assertEquals("379.50/120.50", account());

        WalletActivity after = next(mine(R.id.tv_mine_item_wallet), WalletActivity.class);
        waitUntil("balances", () -> text(after, "冻结金额:¥120.50") != null);
        // Reopened, the wallet keeps the 500.00 total with 120.50 of it frozen.
        assertNotNull(text(after, "¥500.00"));
        assertNotNull(text(after, "可用余额:¥379.50"));
    }

    @Test
    public void withdrawWithoutCardOffersBinding() {
        loginAs(MOBILE);
        WalletActivity wallet = next(mine(R.id.tv_mine_item_wallet), WalletActivity.class);
        settle();
        wallet.findViewById(R.id.tv_withdraw).performClick();
        settle();
        // With no card, withdrawing shows the "back" dialog instead of the withdrawal screen;
        // confirming opens the binding screen.
        DialogFragment dialog = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("back");
        assertNotNull(text(dialog.getDialog().getWindow().getDecorView(), "您还未绑定银行卡，是否前往绑定?"));
        clickIn(dialog.getDialog(), "确定");
        next(wallet, BankBindingActivity.class);
    }

    @Test
    public void balanceHistoryByPage() {
        MinePropertyActivity history = history();
        RecyclerView list = history.findViewById(R.id.rv_property);
        assertNotNull(text(history, "-¥21.00"));
        assertEquals("提现", ((TextView) list.getChildAt(0).findViewById(R.id.tv_property_name)).getText().toString());
        // One month, one header: room is made above the first row only.
        assertTrue(list.getChildAt(0).getTop() > 0);
        assertEquals(list.getChildAt(0).getBottom(), list.getChildAt(1).getTop());
        // Scrolling to the end asks for the next page, which holds the one remaining row.
        list.scrollBy(0, 100000);
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void unbindsCardWithPayPassword() {
        loginAs(MOBILE);
        bindCard();
        setPayPassword("123456");
        BankActiviity bank = next(mine(R.id.tv_mine_item_bank), BankActiviity.class);
        waitUntil("card shown", () -> text(bank, "中国工商银行") != null);
        EditText pass = longPressAndConfirm(bank);
        // The field submits on its own once six digits are in; a wrong password empties it and
        // keeps the card.
        pass.setText("111111");
        waitUntil("refused", () -> "支付密码错误,-1".equals(toast()));
        assertEquals("", pass.getText().toString());
        assertNotNull(card());
        pass.setText("123456");
        waitUntil("unbound", () -> "解绑成功".equals(toast()));
        assertNull(card());
        assertNotNull(text(bank, "添加银行卡"));
    }

    @Test
    public void unbindLeadsToPayPasswordSetting() {
        loginAs(MOBILE);
        bindCard();
        BankActiviity bank = next(mine(R.id.tv_mine_item_bank), BankActiviity.class);
        waitUntil("card shown", () -> text(bank, "中国工商银行") != null);
        row(bank).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        DialogFragment ask = (DialogFragment) bank.getSupportFragmentManager().findFragmentByTag("back");
        assertNotNull(text(ask.getDialog().getWindow().getDecorView(), "您还未设置支付密码，是否前往设置?"));
        clickIn(ask.getDialog(), "确定");
        // With no pay password, confirming the unbind asks to set one and opens PayPwdSetting with
        // FromId 1; "忘记密码?" in the password panel opens it with FromId 3.
        assertEquals(1, next(bank, PayPwdSetting.class).getIntent().getIntExtra("FromId", 0));

        setPayPassword("123456");
        longPressAndConfirm(bank);
        clickIn(ShadowDialog.getLatestDialog(), "忘记密码?");
        assertEquals(3, next(bank, PayPwdSetting.class).getIntent().getIntExtra("FromId", 0));
    }

    @Test
    public void listsRedPackets() {
        loginAs(MOBILE);
        MineBounsActivity bonus = next(mine(R.id.tv_mine_item_redpacket), MineBounsActivity.class);
        waitUntil("packets", () -> text(bonus, "新人加油红包") != null);
        String shown = screen(bonus);
        // 新人保养红包 is listed before 新人加油红包, and the condition text is followed by a line break in
        // screen()'s output.
        assertTrue(shown, shown.indexOf("新人保养红包") < shown.indexOf("新人加油红包"));
        assertTrue(shown, shown.contains("满200.00可用\n") && shown.contains("此红包仅可使用在油卡订单中"));
    }

    private static View row(Activity a) {
        View v = text(a, "中国工商银行");
        // Climbs from the bank name up to the RecyclerView's child, the row that takes the long
        // press; the name must be on screen inside that list.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Long-presses the card, confirms, and answers the pay password dialog's field. */
    private static EditText longPressAndConfirm(BankActiviity bank) {
        row(bank).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(text(panel, "请输入支付密码"));
        return find(panel, EditText.class);
    }

    /**
     * Depth-first, checking v itself before its children; answers the first match, or null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void aCardOfABankNotListedShowsNoOtherBank() {
        loginAs(MOBILE);
        bindCard();
        BankActiviity bank = next(mine(R.id.tv_mine_item_bank), BankActiviity.class);
        waitUntil("card shown", () -> text(bank, "中国工商银行") != null);
        RecyclerView list = bank.findViewById(R.id.recyclerview);
        com.selvovel.asc.ui.adapter.BankCardAdapter adapter = (com.selvovel.asc.ui.adapter.BankCardAdapter) list.getAdapter();
        // Replaces the list with one card of a bank code the app does not know; the row must show
        // no bank name at all rather than the ICBC name it showed before.
        adapter.replaceData(java.util.Collections.singletonList(new com.google.gson.Gson().fromJson(
                "{\"id\":2,\"cardId\":\"6230580000000000005\",\"bank\":\"XYZ\"}", BankBean.BankCardBean.class)));
        settle();
        assertNotNull(text(bank, "**** **** **** 0005"));
        assertNull(text(bank, "中国工商银行"));
    }

    @Test
    public void aFailedHistoryPageLoadsAgain() {
        MinePropertyActivity history = history();
        RecyclerView list = history.findViewById(R.id.rv_property);
        // The cash-flow call fails while page two is asked for, then works again.
        server.failing.add("v1_get_cashFlow");
        list.scrollBy(0, 100000);
        settle();
        server.failing.clear();
        // Scrolling back up and down again must ask for page two once more, so a failed load does
        // not stop paging.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 21);
    }
}
