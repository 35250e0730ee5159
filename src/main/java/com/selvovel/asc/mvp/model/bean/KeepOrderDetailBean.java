package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_keep_get_order_detail: a maintenance order and the shops where it can be used.
 */
public class KeepOrderDetailBean {

    private OrderBean order;
    private List<BaseNearShopBean> storeList;

    public OrderBean getOrder() {
        return order;
    }

    public List<BaseNearShopBean> getStoreList() {
        return storeList;
    }

    /**
     * The order (id, amount, bonusAmount as in any order) with its details: state 0 unpaid,
     * -1 cancelled, 1 paid, 3 refunded; remainingTime the seconds left to pay; num the services
     * bought; time when it was placed (milliseconds).
     */
    public static class OrderBean extends OrderCreateBean.OrderBean {

        private String orderNo;
        private int state;
        private int remainingTime;
        private int num;
        private long time;
        private ProductBean product;

        public String getOrderNo() {
            return orderNo;
        }

        public int getState() {
            return state;
        }

        public int getRemainingTime() {
            return remainingTime;
        }

        public int getNum() {
            return num;
        }

        public long getTime() {
            return time;
        }

        public ProductBean getProduct() {
            return product;
        }

        /**
         * The package bought: its name and engine oils.
         */
        public static class ProductBean {

            private String name;
            private List<OilListBean> oilList;

            public String getName() {
                return name;
            }

            public List<OilListBean> getOilList() {
                return oilList;
            }

            /**
             * Same oil record as in a maintenance package.
             */
            public static class OilListBean extends KeepProduct.ListBean.OilListBean {
            }
        }
    }
}
