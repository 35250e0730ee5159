package com.selvovel.asc.mvp.model.bean;

/**
 * A car shown by CarKeepCouponAdapter: its description and plate.
 */
public class CarInformationBean {

    private String carInfo;
    private String carNo;

    public String getCarInfo() {
        return carInfo;
    }

    public String getCarNo() {
        return carNo;
    }
}
