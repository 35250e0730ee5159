package com.selvovel.asc.mvp.model.bean;

/**
 * v1_oil_create_order and v1_keep_create_order: {"order": {...}}, the order just created.
 * OilGetOrderBean and KeepOrderDetailBean share the order type.
 */
public class OrderCreateBean {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    /**
     * An order: amount is the price, realAmount the discounted price, bonusAmount the red packet
     * taken off (empty when none); all in yuan.
     */
    public static class OrderBean {

        private int id;
        private String amount;
        private String realAmount;
        private String bonusAmount;

        public int getId() {
            return id;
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

        public void setBonusAmount(String bonusAmount) {
            this.bonusAmount = bonusAmount;
        }
    }
}
