package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_get_cashFlow: one page of the account's cash flow.
 */
public class PropetryDetailBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * isAdd is true for money in, false for money out.
     */
    public static class ListBean {

        private String memo;
        private String amount;
        private long time;
        private boolean isAdd;

        public String getMemo() {
            return memo;
        }

        public String getAmount() {
            return amount;
        }

        public long getTime() {
            return time;
        }

        public boolean isIsAdd() {
            return isAdd;
        }
    }
}
