package com.selvovel.asc.mvp.model.bean;

/**
 * v1_oil_get_sub_count: sub-cards left for Sinopec (sh) and PetroChina (sy), and the delivery fee.
 */
public class OilCarCountBean {

    private int sh;
    private int sy;
    private String sendOilCardFee;

    public int getSh() {
        return sh;
    }

    public int getSy() {
        return sy;
    }

    public String getSendOilCardFee() {
        return sendOilCardFee;
    }
}
