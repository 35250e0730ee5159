package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_keep_get_coupon: one page of maintenance coupons.
 */
public class TicketBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * time is the expiry; brandNames are the oil brands the coupon covers.
     */
    public static class ListBean {

        private String code;
        private String productName;
        private long time;
        private List<String> brandNames;

        public String getCode() {
            return code;
        }

        public String getProductName() {
            return productName;
        }

        public long getTime() {
            return time;
        }

        public List<String> getBrandNames() {
            return brandNames;
        }
    }
}
