/*
 * Part of the app-server stand-in (see AppServer): v1_pay. Orders of three kinds are paid here:
 * 1 oil recharge, 2 maintenance package, 3 sub-card shipping fee. The balance (payType 0) is paid
 * for real after the pay password is checked; Alipay (2) and WeChat (3) can't be had: the answer
 * only carries what their SDKs would take, and the order stays unpaid.
 */
package appserver;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Payments {

    public static final int BALANCE = 0, ALIPAY = 2, WECHAT = 3;

    /** An order that can be paid. */
    public interface Payable {
        BigDecimal due();

        boolean unpaid();

        /** Marks the order paid by the given pay type. */
        void paid(int payType);

        String memo();
    }

    /** Finds a user's order of one kind by id, or null. */
    public interface Orders {
        Payable find(Accounts.User user, long orderId);
    }

    private final Map<Integer, Orders> kinds = new HashMap<>();

    Payments(AppServer s) {
        s.route("v1_pay", r -> {
            Accounts.User u = r.user();
            Orders orders = kinds.get(r.integer("type", 0));
            Payable order = orders == null ? null : orders.find(u, r.id("orderId"));
            if (order == null) {
                throw new ApiError("订单不存在");
            }
            if (!order.unpaid()) {
                throw new ApiError("订单已支付或已取消");
            }
            int payType = r.integer("payType", -1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("payType", payType);
            m.put("paid", false);
            String no = r.str("type") + "-" + r.str("orderId");
            switch (payType) {
                case BALANCE:
                    u.checkPayPwd(r.opt("payPwd", ""));
                    s.wallet.spend(u, order.due(), order.memo());
                    order.paid(BALANCE);
                    m.put("paid", true);
                    break;
                case ALIPAY:
                    m.put("orderInfo", "out_trade_no=" + no + "&total_amount=" + order.due().toPlainString()
                            + "&subject=" + order.memo());
                    break;
                case WECHAT:
                    m.put("prepayId", "wx" + AppServer.md5(no).substring(0, 24));
                    m.put("nonceStr", AppServer.md5(no + System.nanoTime()).substring(0, 16));
                    m.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    m.put("sign", AppServer.md5(no + order.due().toPlainString()).toUpperCase());
                    break;
                default:
                    throw new ApiError("不支持的支付方式");
            }
            return m;
        });
    }

    /** Each order kind (1, 2, 3) registers how its orders are found. */
    public void orders(int type, Orders orders) {
        kinds.put(type, orders);
    }
}
