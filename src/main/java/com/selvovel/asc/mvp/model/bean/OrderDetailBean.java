/*
 * Holds one oil-card order with its amounts, times and state, plus the top-up plan as a list of
 * PlanListBean rows. The getters return fields unchanged, so any formatting of amounts or times
 * happens in the code that reads them.
 */
package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_oil_get_order_detail: one oil-card order and its top-up plan.
 */
public class OrderDetailBean {

    /**
     * A long here, while other order types in the program use an int id.
     */
    private long id;
    private String orderNo;
    private String cardInfo;
    private int state;
    private int period;
    /**
     * Amounts are strings, so the getters pass the received text through without rounding or
     * parsing.
     */
    private String amount;
    private String realAmount;
    private String bonusAmount;
    private long time;
    /**
     * A long, like paymentTime in the plan rows.
     */
    private long payTime;
    /**
     * One entry per top-up of the plan; null when the response carries no plan list.
     */
    private List<PlanListBean> planList;

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCardInfo() {
        return cardInfo;
    }

    public int getState() {
        return state;
    }

    public int getPeriod() {
        return period;
    }

    public String getAmount() {
        return amount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getBonusAmount() {
        return bonusAmount;
    }

    public long getTime() {
        return time;
    }

    public long getPayTime() {
        return payTime;
    }

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    /**
     * One top-up: state 1 done; paymentTime in milliseconds.
     */
    public static class PlanListBean {

        private int state;
        private String payment;
        private long paymentTime;

        public int getState() {
            return state;
        }

        public String getPayment() {
            return payment;
        }

        public long getPaymentTime() {
            return paymentTime;
        }
    }
}
