/*
 * Part of the app-server stand-in (see AppServer): each user's money. A balance, a frozen part,
 * the cash flow that every payment, refund and withdrawal writes, and red packets (a new account
 * gets two, one for oil recharges and one for maintenance packages).
 */
package appserver;

import java.math.BigDecimal;
import java.util.ArrayList;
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

    private int nextBonusId = 1;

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
