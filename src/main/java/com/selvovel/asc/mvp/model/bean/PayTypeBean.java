package com.selvovel.asc.mvp.model.bean;

/**
 * v1_pay: the answer to a payment request. payType is the method asked for
 * (0 balance, 2 Alipay, 3 WeChat). A balance payment is done at once and paid says so; Alipay
 * gets orderInfo, the signed order string for its SDK; WeChat gets the per-order fields of its
 * pay request (the app id and merchant id are the app's own).
 */
public class PayTypeBean {

    private int payType;
    private boolean paid;
    private String orderInfo;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public int getPayType() {
        return payType;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
