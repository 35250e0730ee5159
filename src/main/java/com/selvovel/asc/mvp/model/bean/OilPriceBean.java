package com.selvovel.asc.mvp.model.bean;

/**
 * One line of the oil price ticker: the grade name and its price.
 */
public class OilPriceBean {

    private String name;
    private String price;

    public OilPriceBean(String name, String price) {
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
