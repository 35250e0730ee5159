/*
 * Part of the app-server stand-in (see AppServer): each user's money. A balance, a frozen part,
 * the cash flow that every payment, refund and withdrawal writes, red packets (a new account
 * gets two, one for oil recharges and one for maintenance packages), the bound bank card (one per
 * user; its bank comes from the card number's first digits, see BINS) and withdrawals to it.
 * Setting (system property) appserver.withdrawState: what a new withdrawal is decided to at once:
 * 0 (default) stays under review with its money frozen, 1 is paid out, -1 is refused and its money
 * goes back to the available balance.
 */
package appserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

public class Wallet {

    /** Business types of red packets and orders: oil recharge, maintenance. */
    public static final int OIL = 1, KEEP = 2;
    private static final long DAY_MS = 24L * 3600 * 1000;

    public static class Flow {
        final String memo;
        final BigDecimal amount;
        final boolean isAdd;
        final long time = System.currentTimeMillis();

        Flow(String memo, BigDecimal amount, boolean isAdd) {
            this.memo = memo;
            this.amount = amount;
            this.isAdd = isAdd;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("memo", memo);
            m.put("amount", amount.toPlainString());
            m.put("time", time);
            m.put("isAdd", isAdd);
            return m;
        }
    }

    public static class Bonus {
        final int id;
        final String name;
        final BigDecimal amount;
        /** The least order amount the packet can be used on. */
        final BigDecimal payAmount;
        final int businessType;
        final long endTime;
        boolean used;

        Bonus(int id, String name, String amount, String payAmount, int businessType, long endTime) {
            this.id = id;
            this.name = name;
            this.amount = new BigDecimal(amount);
            this.payAmount = new BigDecimal(payAmount);
            this.businessType = businessType;
            this.endTime = endTime;
        }

        boolean usable() {
            return !used && endTime > System.currentTimeMillis();
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("amount", amount.toPlainString());
            m.put("payAmount", payAmount.toPlainString());
            m.put("endTime", endTime);
            m.put("businessType", businessType);
            return m;
        }
    }

    static class Card {
        final int id;
        final String bank, cardId, realName, idCard, mobile;

        Card(int id, String bank, String cardId, String realName, String idCard, String mobile) {
            this.id = id;
            this.bank = bank;
            this.cardId = cardId;
            this.realName = realName;
            this.idCard = idCard;
            this.mobile = mobile;
        }
    }

    static class Withdrawal {
        final BigDecimal amount;
        final long time = System.currentTimeMillis();
        /** -1 refused, 0 under review, 1 paid out. */
        int state;

        Withdrawal(BigDecimal amount) {
            this.amount = amount;
        }
    }

    /** Card number prefixes (BIN) of the banks the app shows, by bank code. */
    private static final String[][] BINS = {
        {"ICBC", "622202", "622208", "621226"}, {"ABC", "622848", "622845"}, {"CCB", "621700", "622700"},
        {"PSBC", "621799", "622188"}, {"BOC", "621661", "456351"}, {"CEB", "622660", "622662"},
        {"CIB", "622908", "622909"}, {"CITIC", "621771", "622690"}, {"CMBC", "622622", "415599"},
        {"CMB", "621483", "622588"}, {"CGB", "622568", "621462"}, {"BCM", "622260", "622262"},
        {"SPDB", "622521", "621792"}, {"HXB", "622632", "622630"}, {"PAB", "622155", "622298"},
    };

    private int nextBonusId = 1;
    private int nextCardId = 1;
    /** user id → bound card */
    private final Map<Long, Card> cards = new HashMap<>();
    /** user id → withdrawals, newest first */
    private final Map<Long, List<Withdrawal>> withdrawals = new HashMap<>();

    Wallet(AppServer s) {
        s.route("v1_get_account", r -> {
            Accounts.User u = r.user();
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("balance", u.balance.toPlainString());
            account.put("freeze", u.frozen.toPlainString());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("account", account);
            return m;
        });
        // state 0: only the packets that can still be used; businessType: only those of one business.
        s.route("v1_get_all_bonus", r -> {
            Accounts.User u = r.user();
            boolean usableOnly = "0".equals(r.opt("state", null));
            int businessType = r.integer("businessType", 0);
            List<Object> list = new ArrayList<>();
            for (Bonus b : u.bonuses) {
                if ((!usableOnly || b.usable()) && (businessType == 0 || b.businessType == businessType)) {
                    list.add(b.json());
                }
            }
            return Request.list(list);
        });
        s.route("v1_get_cashFlow", r -> {
            List<Object> list = new ArrayList<>();
            for (Flow f : r.page(r.user().flows)) {
                list.add(f.json());
            }
            return Request.list(list);
        });
        s.route("v1_get_bankCard", r -> {
            Card c = cards.get(r.user().id);
            Map<String, Object> card = null;
            if (c != null) {
                card = new LinkedHashMap<>();
                card.put("id", c.id);
                card.put("cardId", c.cardId);
                card.put("bank", c.bank);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bankCard", card);
            return m;
        });
        s.route("v1_get_bank_info", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", bankOf(r.str("cardId")));
            return m;
        });
        s.route("v1_save_bankCard", r -> {
            Accounts.User u = r.user();
            if (cards.containsKey(u.id)) {
                throw new ApiError("您已绑定银行卡，请先解绑");
            }
            String realName = r.str("realName").replace(" ", "");
            String idCard = r.str("idCard").replace(" ", "");
            String mobile = r.str("mobile");
            String cardId = r.str("cardId").replace(" ", "");
            if (!realName.matches("[\\u4e00-\\u9fa5]{2,}")) {
                throw new ApiError("持卡人姓名不正确");
            }
            if (!validIdCard(idCard)) {
                throw new ApiError("身份证号不正确");
            }
            if (!mobile.matches("1[3-9]\\d{9}")) {
                throw new ApiError("预留手机号不正确");
            }
            String bank = bankOf(cardId);
            cards.put(u.id, new Card(nextCardId++, bank, cardId, realName, idCard, mobile));
            return "添加成功";
        });
        s.route("v1_del_bankCard", r -> {
            Accounts.User u = r.user();
            Card c = ownCard(u, r);
            u.checkPayPwd(r.str("pwd"));
            cards.remove(u.id, c);
            return "解绑成功";
        });
        s.route("v1_withdraw", r -> {
            Accounts.User u = r.user();
            ownCard(u, r);
            BigDecimal amount = r.money("amount");
            if (amount.signum() <= 0) {
                throw new ApiError("提现金额必须大于0");
            }
            if (amount.compareTo(u.balance) > 0) {
                throw new ApiError("提现金额不能大于可用余额");
            }
            u.balance = u.balance.subtract(amount);
            u.frozen = u.frozen.add(amount);
            u.flows.add(0, new Flow("提现", amount, false));
            Withdrawal w = new Withdrawal(amount);
            withdrawals.computeIfAbsent(u.id, k -> new ArrayList<>()).add(0, w);
            decide(u, w, Integer.getInteger("appserver.withdrawState", 0));
            return "提交成功";
        });
        s.route("v1_get_all_withdraw", r -> {
            List<Object> list = new ArrayList<>();
            for (Withdrawal w : withdrawals.getOrDefault(r.user().id, new ArrayList<>())) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("amount", w.amount.toPlainString());
                m.put("time", w.time);
                m.put("state", w.state);
                list.add(m);
            }
            return Request.list(list);
        });
    }

    /** Ends a review: paid out leaves the frozen money gone, refused gives it back. */
    private static void decide(Accounts.User u, Withdrawal w, int state) {
        if (state == 0) {
            return;
        }
        w.state = state;
        u.frozen = u.frozen.subtract(w.amount);
        if (state < 0) {
            u.balance = u.balance.add(w.amount);
            u.flows.add(0, new Flow("提现退回", w.amount, true));
        }
    }

    /** The user's bound card named by bankCardId. */
    private Card ownCard(Accounts.User u, Request r) throws ApiError {
        Card c = cards.get(u.id);
        if (c == null || c.id != r.id("bankCardId")) {
            throw new ApiError("银行卡不存在");
        }
        return c;
    }

    /** The bank code of a card number (15 to 19 digits passing the Luhn check), by its BIN. */
    static String bankOf(String cardId) throws ApiError {
        if (!cardId.matches("\\d{15,19}")) {
            throw new ApiError("请输入正确银行卡号");
        }
        int sum = 0;
        for (int i = 0; i < cardId.length(); i++) {
            int d = cardId.charAt(cardId.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : (d * 2 > 9 ? d * 2 - 9 : d * 2);
        }
        if (sum % 10 != 0) {
            throw new ApiError("请输入正确银行卡号");
        }
        for (String[] bank : BINS) {
            for (int i = 1; i < bank.length; i++) {
                if (cardId.startsWith(bank[i])) {
                    return bank[0];
                }
            }
        }
        throw new ApiError("暂不支持该银行的卡");
    }

    /** An 18-digit resident ID with its check character, or an old 15-digit one. */
    static boolean validIdCard(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** A new account's red packets. */
    void welcome(Accounts.User u) {
        long end = System.currentTimeMillis() + 30 * DAY_MS;
        u.bonuses.add(new Bonus(nextBonusId++, "新人加油红包", "10.00", "100.00", OIL, end));
        u.bonuses.add(new Bonus(nextBonusId++, "新人保养红包", "20.00", "200.00", KEEP, end));
    }

    /** Takes a payment from the available balance and writes it to the cash flow. */
    public void spend(Accounts.User u, BigDecimal amount, String memo) throws ApiError {
        if (u.balance.compareTo(amount) < 0) {
            throw new ApiError("余额不足");
        }
        u.balance = u.balance.subtract(amount);
        u.flows.add(0, new Flow(memo, amount, false));
    }

    /** Gives money back (a refund) and writes it to the cash flow. */
    public void refund(Accounts.User u, BigDecimal amount, String memo) {
        u.balance = u.balance.add(amount);
        u.flows.add(0, new Flow(memo, amount, true));
    }

    /**
     * Uses a red packet on an order of the given business and amount; answers what it takes off.
     * The amount the app sends must be the packet's own.
     */
    public BigDecimal useBonus(Accounts.User u, int bonusId, String sentAmount, int businessType,
                               BigDecimal orderAmount) throws ApiError {
        Bonus b = bonus(u, bonusId);
        if (b == null || !b.usable()) {
            throw new ApiError("红包不可用");
        }
        if (b.businessType != businessType) {
            throw new ApiError("该红包不能用于此订单");
        }
        if (orderAmount.compareTo(b.payAmount) < 0) {
            throw new ApiError("订单金额未满" + b.payAmount.toPlainString() + "元，不能使用该红包");
        }
        if (sentAmount != null && new BigDecimal(sentAmount).compareTo(b.amount) != 0) {
            throw new ApiError("红包金额不符");
        }
        b.used = true;
        return b.amount;
    }

    /** A cancelled order gives its red packet back. */
    public void releaseBonus(Accounts.User u, int bonusId) {
        Bonus b = bonus(u, bonusId);
        if (b != null) {
            b.used = false;
        }
    }

    static Bonus bonus(Accounts.User u, int id) {
        for (Bonus b : u.bonuses) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

}
