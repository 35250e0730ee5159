/*
 * Holds the user's sub-card orders as a list of ListBean rows. Each row carries an order number,
 * amount, pay type, time, express number, state and memo, read through plain getters.
 */
package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_oil_get_subcard_order: the user's sub-card orders.
 */
public class OilSubcardBean {

    /**
     * Null when the response has no list; the getter returns it without copying.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * payType 0 balance, 2 Alipay, 3 WeChat; state 1 waiting, 2 shipped, -1 refused (memo says why).
     */
    public static class ListBean {

        /**
         * The order number and amount are kept as strings, exactly as received, with no numeric
         * parsing here.
         */
        private String orderNo;
        private String amount;
        private int payType;
        private long time;
        private String expressNo;
        private int state;
        /**
         * A refused order explains itself in memo, as the type comment describes.
         */
        private String memo;

        public String getOrderNo() {
            return orderNo;
        }

        public String getAmount() {
            return amount;
        }

        public int getPayType() {
            return payType;
        }

        public long getTime() {
            return time;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public int getState() {
            return state;
        }

        public String getMemo() {
            return memo;
        }
    }
}
