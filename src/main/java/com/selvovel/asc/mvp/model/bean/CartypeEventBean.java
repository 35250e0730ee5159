package com.selvovel.asc.mvp.model.bean;

/**
 * EventBus event of the car type picker: the type id and name.
 */
public class CartypeEventBean {

    private int id;
    private String name;

    public CartypeEventBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
