/*
 * Holds one maintenance record's store, product, car text and time, plus the list of service items
 * done as plain strings.
 */
package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_keep_get_record_detail: one maintenance record; list holds the service items done.
 */
public class RecordEntity {

    private String storeName;
    private String productName;
    private String carInfo;
    private long time;
    /**
     * Strings only, one per service item; null when the response has none.
     */
    private List<String> list;

    public String getStoreName() {
        return storeName;
    }

    public String getProductName() {
        return productName;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public long getTime() {
        return time;
    }

    public List<String> getList() {
        return list;
    }
}
