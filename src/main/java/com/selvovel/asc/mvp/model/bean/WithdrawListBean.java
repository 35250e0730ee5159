/*
 * Holds one page of withdrawals as a list of ListBean rows, each giving an amount, a time and a
 * state.
 */
package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_get_all_withdraw: one page of withdrawals.
 */
public class WithdrawListBean {

    /**
     * Null when the page has no list; the getter returns it directly.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * state -1 refused, 0 under review, 1 paid out.
     */
    public static class ListBean {

        /**
         * A string passed through as received; time is a long.
         */
        private String amount;
        private long time;
        private int state;

        public String getAmount() {
            return amount;
        }

        public long getTime() {
            return time;
        }

        public int getState() {
            return state;
        }
    }
}
