/*
 * Mirrors one page of maintenance orders as a flat list of order summaries, read through getters
 * only.
 */
package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_keep_get_order: one page of maintenance orders.
 */
public class KeepOrderListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * num is the number of services bought; state 0 unpaid, -1 cancelled, 1 paid, 3 refunded.
     */
    public static class ListBean {

        /**
         * The id is a long here, unlike the int ids of BaseNearShopBean and CarBaseBean.
         */
        private long id;
        private String orderNo;
        private String name;
        /**
         * Stays a string as the server sends it, so it has to be parsed before any arithmetic.
         */
        private String amount;
        private int num;
        private int state;

        public long getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public int getNum() {
            return num;
        }

        public int getState() {
            return state;
        }
    }
}
