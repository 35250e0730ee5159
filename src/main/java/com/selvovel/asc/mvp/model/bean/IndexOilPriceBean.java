package com.selvovel.asc.mvp.model.bean;

import com.google.gson.JsonObject;

/**
 * v1_get_oil_price: list maps a date to {grade: price}; dt is the date to show.
 */
public class IndexOilPriceBean {

    private String dt;
    private JsonObject list;

    public String getDt() {
        return dt;
    }

    public JsonObject getList() {
        return list;
    }
}
