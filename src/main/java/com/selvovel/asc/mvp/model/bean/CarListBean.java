/*
 * Wraps the car list of the answer, whose items are full CarBaseBean records.
 */
package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_get_car: the user's cars.
 */
public class CarListBean {

    private List<CarBaseBean> list;

    public List<CarBaseBean> getList() {
        return list;
    }
}
