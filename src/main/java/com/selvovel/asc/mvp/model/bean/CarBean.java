package com.selvovel.asc.mvp.model.bean;

/**
 * EventBus event of the brand picker: the brand id, the chosen series id and the series name.
 */
public class CarBean {

    private int id;
    private int serice;
    private String name;

    public CarBean(int id, int serice, String name) {
        this.id = id;
        this.serice = serice;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getSerice() {
        return serice;
    }

    public String getName() {
        return name;
    }
}
