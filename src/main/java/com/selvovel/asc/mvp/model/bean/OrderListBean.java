/*
 * Holds one page of oil-card orders as a list of ListBean summary rows. Each row exposes its order
 * id, card text, state, period counts, payment and time through plain getters.
 */
package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_oil_get_order: one page of oil-card orders.
 */
public class OrderListBean {

    /**
     * Null when the page has no list; the getter returns this same reference.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Kept as a long, matching the id type of OrderDetailBean.
         */
        private long orderId;
        private String cardInfo;
        private int state;
        private int period;
        /**
         * An int count kept next to period, both received as numbers.
         */
        private int finishPeriod;
        private String payment;
        private long time;

        public long getOrderId() {
            return orderId;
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

        public int getFinishPeriod() {
            return finishPeriod;
        }

        public String getPayment() {
            return payment;
        }

        public long getTime() {
            return time;
        }
    }
}
