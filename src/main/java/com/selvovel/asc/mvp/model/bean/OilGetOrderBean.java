package com.selvovel.asc.mvp.model.bean;

/**
 * v1_oil_apply_subcard: {"order": {"id", "amount"}}, the delivery-fee order of a sub-card
 * application. Same shape as a created order.
 */
public class OilGetOrderBean extends OrderCreateBean {
}
