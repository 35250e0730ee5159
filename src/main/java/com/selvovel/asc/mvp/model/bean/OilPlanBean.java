package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_oil_get_product_plans: the monthly top-ups of a plan.
 */
public class OilPlanBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * period is the month number of maxPeriod months (maxPeriod 1 = one instant top-up).
     */
    public static class ListBean {

        private int period;
        private int maxPeriod;
        private String payment;
        private long paymentTime;

        public int getPeriod() {
            return period;
        }

        public int getMaxPeriod() {
            return maxPeriod;
        }

        public String getPayment() {
            return payment;
        }

        public long getPaymentTime() {
            return paymentTime;
        }
    }
}
