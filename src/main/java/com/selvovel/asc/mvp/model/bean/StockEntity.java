/*
 * Groups three public lists of StockInfo under letter, brand and car_type. Each StockInfo holds an
 * int item type and a sticky header name, which the one-argument constructor leaves null.
 */
package com.selvovel.asc.mvp.model.bean;

import java.util.List;

public class StockEntity {
    public List<StockInfo> letter;
    public List<StockInfo> brand;
    public List<StockInfo> car_type;

    public static class StockInfo {
        private int itemType;
        public String stickyHeadName;

        public StockInfo(int itemType, String stickyHeadName) {
            this(itemType);
            this.stickyHeadName = stickyHeadName;
        }

        public StockInfo(int itemType) {
            this.itemType = itemType;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
