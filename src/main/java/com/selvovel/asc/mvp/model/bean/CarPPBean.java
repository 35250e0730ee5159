package com.selvovel.asc.mvp.model.bean;

/**
 * One row of the series list: the group name, and the full name and id of a series.
 */
public class CarPPBean {

    private String name;
    private String fullname;
    private int id;

    public CarPPBean(String name, String fullname, int id) {
        this.name = name;
        this.fullname = fullname;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getFullname() {
        return fullname;
    }

    public int getId() {
        return id;
    }
}
