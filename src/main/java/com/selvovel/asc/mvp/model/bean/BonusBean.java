package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_get_all_bonus: the user's red packets.
 */
public class BonusBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A red packet worth amount, usable from payAmount on, until endTime (milliseconds).
     * businessType 0 any order, 1 oil-card orders, 2 maintenance orders.
     */
    public static class ListBean {

        private int id;
        private String amount;
        private String payAmount;
        private String name;
        private long endTime;
        private int businessType;

        public ListBean() {
        }

        /**
         * The chosen packet posted to the paying screen (id -1 = none chosen).
         */
        public ListBean(String amount, int id) {
            this.amount = amount;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getName() {
            return name;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getBusinessType() {
            return businessType;
        }
    }
}
