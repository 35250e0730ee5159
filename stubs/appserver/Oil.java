/*
 * Part of the app-server stand-in (see AppServer): oil cards, the recharge products (type 1 for the
 * main card, type 2 for the sub-card) and their plans, and oil orders (order kind 1 of v1_pay).
 * An order of a product with period N recharges its amount in N monthly instalments: it is paid
 * once (state 0 → 1), its first period is recharged at payment, later ones when their month comes,
 * and it is done (state 2) when all are. Setting appserver.oilAheadDays (default 0) runs that
 * schedule so many days ahead of the clock. Instant recharges have a quota per 30 days.
 * Sub-card claims (order kind 3): a claim takes one card of the stock of its type and costs the
 * delivery fee; a user has one open claim at a time (a new one replaces their unpaid one). A paid
 * claim waits (state 1) until the setting appserver.subcard.ship, read when it is paid or listed,
 * decides it: "" it keeps waiting, an express number ships it (2), "reject:<memo>" refuses it (-1,
 * the fee back to the balance, the card back to the stock). v1_oil_has_sub answers 1 for a user
 * with a sub-card or a paid claim.
 */
package appserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Oil {

    static final int SINOPEC = 1, PETROCHINA = 2;
    static final int MAIN = 1, SUB = 2;
    static final int CANCELLED = -1, UNPAID = 0, RUNNING = 1, DONE = 2;
    static final int REJECTED = -1, WAITING = 1, SHIPPED = 2;
    /** The delivery fee of a sub-card. */
    static final BigDecimal SUB_FEE = new BigDecimal("10.00");
    /** Amounts go in steps of 100 yuan; a card proposes 500. */
    static final BigDecimal STEP = new BigDecimal("100");
    private static final long DAY_MS = 24L * 3600 * 1000;

    static class Card {
        final int id;
        final long userId;
        final String cardNo, name, mobile;
        final int type;
        final boolean sub;

        Card(int id, long userId, String cardNo, int type, String name, String mobile, boolean sub) {
            this.id = id;
            this.userId = userId;
            this.cardNo = cardNo;
            this.type = type;
            this.name = name;
            this.mobile = mobile;
            this.sub = sub;
        }

        String info() {
            return (type == SINOPEC ? "中国石化 " : "中国石油 ") + cardNo;
        }
    }

    static class Product {
        final int id, type, period, state, tag, limitDays;
        final String name, baseRebate, rebate, firstRebate;
        /** The quota of limitDays days, 0 = none. */
        final BigDecimal limitAmount;

        Product(int id, int type, String name, int period, String baseRebate, String rebate, String firstRebate,
                int tag, int state, String limitAmount, int limitDays) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.period = period;
            this.baseRebate = baseRebate;
            this.rebate = rebate;
            this.firstRebate = firstRebate;
            this.tag = tag;
            this.state = state;
            this.limitAmount = new BigDecimal(limitAmount);
            this.limitDays = limitDays;
        }
    }

    static class Plan {
        final long time;
        boolean done;

        Plan(long time) {
            this.time = time;
        }
    }

    class Order implements Payments.Payable {
        final long id;
        final String orderNo;
        final Accounts.User user;
        final Card card;
        final Product product;
        final BigDecimal payment, amount, realAmount, bonusAmount;
        final int bonusId;
        final long time = System.currentTimeMillis();
        long payTime, finishTime;
        int state = UNPAID;
        final List<Plan> plans = new ArrayList<>();

        Order(long id, Accounts.User user, Card card, Product product, BigDecimal payment, BigDecimal realAmount,
              int bonusId, BigDecimal bonusAmount) {
            this.id = id;
            this.orderNo = "YK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)) + String.format("%04d", id);
            this.user = user;
            this.card = card;
            this.product = product;
            this.payment = payment;
            this.amount = payment.multiply(BigDecimal.valueOf(product.period));
            this.realAmount = realAmount;
            this.bonusId = bonusId;
            this.bonusAmount = bonusAmount;
        }

        @Override
        public BigDecimal due() {
            return realAmount.subtract(bonusAmount);
        }

        @Override
        public boolean unpaid() {
            return state == UNPAID;
        }

        /** The first period is recharged now, the others on the same day of the following months. */
        @Override
        public void paid(int payType) {
            payTime = System.currentTimeMillis();
            state = RUNNING;
            Calendar c = Calendar.getInstance();
            for (int i = 0; i < product.period; i++) {
                c.setTimeInMillis(payTime);
                c.add(Calendar.MONTH, i);
                plans.add(new Plan(c.getTimeInMillis()));
            }
            advance();
        }

        @Override
        public String memo() {
            return "加油卡充值";
        }

        /** Recharges the periods that are due. */
        void advance() {
            if (state != RUNNING) {
                return;
            }
            long now = System.currentTimeMillis() + Long.getLong("appserver.oilAheadDays", 0) * DAY_MS;
            for (Plan p : plans) {
                if (!p.done && p.time <= now) {
                    p.done = true;
                    finishTime = p.time;
                }
            }
            if (finished() == plans.size()) {
                state = DONE;
            }
        }

        int finished() {
            int n = 0;
            for (Plan p : plans) {
                n += p.done ? 1 : 0;
            }
            return n;
        }

        /** What the list shows as the order's time: placed, next recharge, or done. */
        long shownTime() {
            if (state == RUNNING) {
                for (Plan p : plans) {
                    if (!p.done) {
                        return p.time;
                    }
                }
            }
            return state == DONE ? finishTime : time;
        }

        boolean paid() {
            return state == RUNNING || state == DONE;
        }
    }

    /** A sub-card claim: one card of a type, sent to an address once its fee is paid. */
    class Claim implements Payments.Payable {
        final long id;
        final String orderNo;
        final Accounts.User user;
        final int type;
        final String name, mobile, address;
        final long time = System.currentTimeMillis();
        int state = UNPAID, payType;
        String expressNo = "", memo = "";

        Claim(long id, Accounts.User user, int type, String name, String mobile, String address) {
            this.id = id;
            this.orderNo = "FK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)) + String.format("%04d", id);
            this.user = user;
            this.type = type;
            this.name = name;
            this.mobile = mobile;
            this.address = address;
        }

        @Override
        public BigDecimal due() {
            return SUB_FEE;
        }

        @Override
        public boolean unpaid() {
            return state == UNPAID;
        }

        @Override
        public void paid(int payType) {
            this.payType = payType;
            state = WAITING;
            ship();
        }

        @Override
        public String memo() {
            return "副卡领取邮费";
        }

        /** A waiting claim is shipped or refused as the setting appserver.subcard.ship says. */
        void ship() {
            String ship = System.getProperty("appserver.subcard.ship", "");
            if (state != WAITING || ship.isEmpty()) {
                return;
            }
            if (ship.startsWith("reject:")) {
                state = REJECTED;
                memo = ship.substring("reject:".length());
                stock[type]++;
                wallet.refund(user, SUB_FEE, "副卡领取邮费退回");
            } else {
                state = SHIPPED;
                expressNo = ship;
            }
        }
    }

    private final List<Product> products = new ArrayList<>();
    private final List<Claim> claims = new ArrayList<>();
    /** Sub-cards in stock, by card type (1 Sinopec, 2 PetroChina). */
    private final int[] stock = {0, 20, 2};
    private final Wallet wallet;
    private long nextClaimId = 1;
    private final List<Card> cards = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextCardId = 1;
    private long nextOrderId = 1;

    Oil(AppServer s) {
        wallet = s.wallet;
        // The catalogue: main-card products, then sub-card ones; the last is off sale.
        products.add(new Product(1, MAIN, "即时充值", 1, "10", "9.8", "9.5", 0, 1, "1000", 30));
        products.add(new Product(2, MAIN, "3个月套餐", 3, "10", "9.6", "9.5", 0, 1, "0", 0));
        products.add(new Product(3, MAIN, "6个月套餐", 6, "10", "9.3", "9.2", 1, 1, "0", 0));
        products.add(new Product(4, MAIN, "12个月套餐", 12, "10", "9.0", "8.8", 1, 1, "0", 0));
        products.add(new Product(5, SUB, "副卡即时充值", 1, "9.8", "9.5", "9.2", 0, 1, "1000", 30));
        products.add(new Product(6, SUB, "副卡3个月套餐", 3, "9.8", "9.2", "9.0", 0, 1, "0", 0));
        products.add(new Product(7, SUB, "副卡6个月套餐", 6, "9.8", "9.0", "8.8", 1, 1, "0", 0));
        products.add(new Product(8, SUB, "副卡12个月套餐", 12, "9.8", "8.6", "8.5", 1, 1, "0", 0));
        products.add(new Product(9, MAIN, "24个月套餐", 24, "10", "8.5", "8.5", 1, 0, "0", 0));

        s.route("v1_oil_get_card", r -> {
            Accounts.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Card c : cards) {
                if (c.userId == u.id) {
                    list.add(cardJson(c));
                }
            }
            return Request.list(list);
        });
        s.route("v1_oil_save_card", r -> {
            Accounts.User u = r.user();
            int type = r.integer("type", 0);
            String cardNo = r.opt("cardNo", "");
            String name = r.opt("name", "");
            String mobile = r.opt("mobile", "");
            if (type != SINOPEC && type != PETROCHINA) {
                throw new ApiError("请选择油卡类型");
            }
            if (!cardNo.matches(type == SINOPEC ? "1\\d{18}" : "9\\d{15}")) {
                throw new ApiError("油卡输入有误");
            }
            if (name.isEmpty()) {
                throw new ApiError("请输入持卡人姓名");
            }
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError("手机号输入不正确");
            }
            for (Card c : cards) {
                if (c.cardNo.equals(cardNo)) {
                    throw new ApiError(c.userId == u.id ? "该油卡已绑定" : "该油卡已被他人绑定");
                }
            }
            cards.add(new Card(nextCardId++, u.id, cardNo, type, name, mobile, r.integer("sub", 0) == 1));
            return "绑定成功";
        });
        s.route("v1_oil_del_card", r -> {
            Card c = card(r.user(), r.integer("cardId", 0));
            if (c.sub) {
                throw new ApiError("副卡不能解绑");
            }
            for (Order o : orders) {
                o.advance();
                if (o.card == c && (o.state == UNPAID || o.state == RUNNING)) {
                    throw new ApiError("该油卡有未完成的订单，不能解绑");
                }
            }
            cards.remove(c);
            return "解绑成功";
        });
        // Answered logged out too (the recharge screen shows the products first): buyCount 0 then.
        s.route("v1_oil_get_product", r -> {
            Accounts.User u = optUser(r);
            int type = r.integer("type", 0);
            String state = r.opt("state", null);
            List<Object> list = new ArrayList<>();
            for (Product p : products) {
                if ((type == 0 || p.type == type) && (state == null || state.equals(String.valueOf(p.state)))) {
                    list.add(productJson(u, p));
                }
            }
            return Request.list(list);
        });
        s.route("v1_oil_get_product_plans", r -> {
            Product p = product(r.integer("productId", 0));
            BigDecimal amount = amount(r);
            List<Object> list = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            long now = c.getTimeInMillis();
            for (int i = 0; i < p.period; i++) {
                c.setTimeInMillis(now);
                c.add(Calendar.MONTH, i);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("period", i + 1);
                m.put("maxPeriod", p.period);
                m.put("payment", amount.toPlainString());
                m.put("paymentTime", c.getTimeInMillis());
                list.add(m);
            }
            return Request.list(list);
        });
        // The best rates on offer: first-purchase ones until the user has paid an oil order.
        s.route("v1_oil_get_rebate", r -> {
            Accounts.User u = optUser(r);
            int bought = 0;
            for (Order o : orders) {
                bought += o.user == u && o.paid() ? 1 : 0;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("quickFirst", best(MAIN, true, true));
            m.put("quick", best(MAIN, true, false));
            m.put("comboFirst", best(MAIN, false, true));
            m.put("combo", best(MAIN, false, false));
            m.put("subFirst", best(SUB, null, true));
            m.put("sub", best(SUB, null, false));
            m.put("buyCount", bought);
            return m;
        });
        s.route("v1_oil_has_sub", r -> {
            Accounts.User u = r.user();
            int has = 0;
            for (Card c : cards) {
                has = c.userId == u.id && c.sub ? 1 : has;
            }
            // A paid claim counts too: the sub-card recharge screen shows its state until the card is bound.
            for (Claim c : claims) {
                has = c.user == u && c.state != UNPAID ? 1 : has;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hassub", has);
            return m;
        });
        s.route("v1_oil_create_order", r -> {
            Accounts.User u = r.user();
            Product p = product(r.integer("productId", 0));
            Card c = card(u, r.integer("cardId", 0));
            if ((p.type == SUB) != c.sub) {
                throw new ApiError(c.sub ? "副卡请选择副卡充值产品" : "该产品仅限副卡充值");
            }
            BigDecimal payment = amount(r);
            BigDecimal total = payment.multiply(BigDecimal.valueOf(p.period));
            String rate = buyCount(u, p) == 0 ? p.firstRebate : p.rebate;
            BigDecimal real = total.multiply(new BigDecimal(rate).divide(BigDecimal.TEN, 4, RoundingMode.HALF_UP))
                    .setScale(2, RoundingMode.HALF_UP);
            if (p.limitAmount.signum() > 0 && used(u, p).add(real).compareTo(p.limitAmount) > 0) {
                throw new ApiError("额度不足");
            }
            int bonusId = r.integer("bonusId", -1);
            BigDecimal bonus = BigDecimal.ZERO;
            if (bonusId != -1) {
                bonus = s.wallet.useBonus(u, bonusId, r.opt("bonusAmount", null), Wallet.OIL, real);
            }
            Order o = new Order(nextOrderId++, u, c, p, payment, real, bonusId, bonus);
            orders.add(o);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", o.id);
            order.put("amount", o.amount.toPlainString());
            order.put("realAmount", o.realAmount.toPlainString());
            order.put("bonusAmount", plain(o.bonusAmount));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order", order);
            return m;
        });
        // Newest first; state 0, 1 or 2 keeps only the orders in that state.
        s.route("v1_oil_get_order", r -> {
            Accounts.User u = r.user();
            String state = r.opt("state", null);
            List<Object> list = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                o.advance();
                if (o.user == u && (state == null || state.equals(String.valueOf(o.state)))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("orderId", o.id);
                    m.put("cardInfo", o.card.info());
                    m.put("state", o.state);
                    m.put("period", o.product.period);
                    m.put("finishPeriod", o.finished());
                    m.put("payment", plain(o.payment));
                    m.put("time", o.shownTime());
                    list.add(m);
                }
            }
            return Request.list(r.page(list));
        });
        s.route("v1_oil_get_order_detail", r -> {
            Order o = order(r.user(), r.id("id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.id);
            m.put("orderNo", o.orderNo);
            m.put("cardInfo", o.card.info());
            m.put("state", o.state);
            m.put("period", o.product.period);
            m.put("amount", plain(o.amount));
            m.put("realAmount", o.realAmount.toPlainString());
            m.put("bonusAmount", plain(o.bonusAmount));
            m.put("time", o.time);
            m.put("payTime", o.payTime);
            List<Object> plans = new ArrayList<>();
            for (Plan p : o.plans) {
                Map<String, Object> pm = new LinkedHashMap<>();
                pm.put("state", p.done ? 1 : 0);
                pm.put("payment", o.payment.toPlainString());
                pm.put("paymentTime", p.time);
                plans.add(pm);
            }
            m.put("planList", plans);
            return m;
        });
        s.route("v1_oil_cancel_order", r -> {
            Order o = order(r.user(), r.id("orderId"));
            if (o.state != UNPAID) {
                throw new ApiError("只能取消待支付的订单");
            }
            o.state = CANCELLED;
            if (o.bonusId != -1) {
                s.wallet.releaseBonus(o.user, o.bonusId);
            }
            return "取消成功";
        });
        s.route("v1_oil_get_sub_count", r -> {
            r.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sh", stock[SINOPEC]);
            m.put("sy", stock[PETROCHINA]);
            m.put("sendOilCardFee", plain(SUB_FEE));
            return m;
        });
        s.route("v1_oil_apply_subcard", r -> {
            Accounts.User u = r.user();
            int type = r.integer("type", 0);
            String name = r.opt("name", "");
            String mobile = r.opt("mobile", "");
            String address = r.opt("address", "");
            if (name.isEmpty() || mobile.isEmpty() || address.isEmpty()) {
                throw new ApiError("请先填写完整收件人信息");
            }
            if (type != SINOPEC && type != PETROCHINA) {
                throw new ApiError("请选择领取的油卡");
            }
            Claim unpaid = null;
            for (Claim c : claims) {
                c.ship();
                if (c.user == u && (c.state == WAITING || c.state == SHIPPED)) {
                    throw new ApiError("您已领取过副卡，请勿重复领取");
                }
                unpaid = c.user == u && c.state == UNPAID ? c : unpaid;
            }
            if (unpaid != null) {
                claims.remove(unpaid);
                stock[unpaid.type]++;
            }
            if (stock[type] <= 0) {
                throw new ApiError("该油卡库存不足");
            }
            stock[type]--;
            Claim c = new Claim(nextClaimId++, u, type, name, mobile, address);
            claims.add(c);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", c.id);
            order.put("amount", SUB_FEE.toPlainString());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order", order);
            return m;
        });
        // The user's paid claims, newest first.
        s.route("v1_oil_get_subcard_order", r -> {
            Accounts.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (int i = claims.size() - 1; i >= 0; i--) {
                Claim c = claims.get(i);
                c.ship();
                if (c.user == u && c.state != UNPAID) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("orderNo", c.orderNo);
                    m.put("amount", SUB_FEE.toPlainString());
                    m.put("payType", c.payType);
                    m.put("time", c.time);
                    m.put("expressNo", c.expressNo);
                    m.put("state", c.state);
                    m.put("memo", c.memo);
                    list.add(m);
                }
            }
            return Request.list(list);
        });
        s.payments.orders(3, (u, id) -> {
            for (Claim c : claims) {
                if (c.id == id && c.user == u) {
                    return c;
                }
            }
            return null;
        });
        s.payments.orders(1, (u, id) -> {
            for (Order o : orders) {
                if (o.id == id && o.user == u) {
                    return o;
                }
            }
            return null;
        });
    }

    private static Accounts.User optUser(Request r) {
        try {
            return r.user();
        } catch (ApiError e) {
            return null;
        }
    }

    private Card card(Accounts.User u, int id) throws ApiError {
        for (Card c : cards) {
            if (c.id == id && c.userId == u.id) {
                return c;
            }
        }
        throw new ApiError("油卡不存在");
    }

    private Product product(int id) throws ApiError {
        for (Product p : products) {
            if (p.id == id && p.state == 1) {
                return p;
            }
        }
        throw new ApiError("产品不存在或已下架");
    }

    private Order order(Accounts.User u, long id) throws ApiError {
        for (Order o : orders) {
            if (o.id == id && o.user == u) {
                o.advance();
                return o;
            }
        }
        throw new ApiError("订单不存在");
    }

    /** The amount of one period: whole steps of 100 yuan. */
    private static BigDecimal amount(Request r) throws ApiError {
        BigDecimal a = r.money("amount");
        if (a.signum() <= 0 || a.remainder(STEP).signum() != 0) {
            throw new ApiError("充值金额须为100元的整数倍");
        }
        return a;
    }

    private int buyCount(Accounts.User u, Product p) {
        int n = 0;
        for (Order o : orders) {
            n += o.user == u && o.product == p && o.paid() ? 1 : 0;
        }
        return n;
    }

    /** What the user paid for the product within its quota period. */
    private BigDecimal used(Accounts.User u, Product p) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : orders) {
            if (o.user == u && o.product == p && o.paid() && o.payTime > windowStart(p)) {
                sum = sum.add(o.realAmount);
            }
        }
        return sum;
    }

    private static long windowStart(Product p) {
        return System.currentTimeMillis() - p.limitDays * DAY_MS;
    }

    /** The lowest rate of the products of a type (instant only, combos only, or all when null). */
    private String best(int type, Boolean instant, boolean first) {
        BigDecimal best = null;
        for (Product p : products) {
            if (p.type == type && p.state == 1 && (instant == null || instant == (p.period == 1))) {
                BigDecimal rate = new BigDecimal(first ? p.firstRebate : p.rebate);
                best = best == null || rate.compareTo(best) < 0 ? rate : best;
            }
        }
        return best == null ? "10" : best.toPlainString();
    }

    private Map<String, Object> cardJson(Card c) {
        int count = 0;
        for (Order o : orders) {
            count += o.card == c && o.paid() ? 1 : 0;
        }
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("recharge", true);
        limit.put("limit", STEP.toPlainString());
        limit.put("firstLimit", STEP.toPlainString());
        limit.put("defaultDisplay", "500");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("cardNo", c.cardNo);
        m.put("type", c.type);
        m.put("sub", c.sub);
        m.put("count", count);
        m.put("limit", limit);
        return m;
    }

    private Map<String, Object> productJson(Accounts.User u, Product p) {
        Product subOfPeriod = p;
        for (Product q : products) {
            subOfPeriod = q.type == SUB && q.period == p.period && q.state == 1 ? q : subOfPeriod;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("period", String.valueOf(p.period));
        m.put("rebate", p.rebate);
        m.put("firstRebate", p.firstRebate);
        m.put("subRebate", subOfPeriod.rebate);
        m.put("subFirstRebate", subOfPeriod.firstRebate);
        m.put("baseRebate", p.baseRebate);
        m.put("buyCount", u == null ? 0 : buyCount(u, p));
        m.put("tag", p.tag);
        m.put("limitAmount", plain(p.limitAmount));
        m.put("limitDays", p.limitDays);
        m.put("sumAmount", u == null ? "0" : plain(used(u, p)));
        long next = 0;
        if (u != null && p.limitAmount.signum() > 0) {
            for (Order o : orders) {
                if (o.user == u && o.product == p && o.paid() && o.payTime > windowStart(p)) {
                    long free = o.payTime + p.limitDays * DAY_MS;
                    next = next == 0 ? free : Math.min(next, free);
                }
            }
        }
        m.put("nextTime", next);
        return m;
    }

    private static String plain(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }
}
