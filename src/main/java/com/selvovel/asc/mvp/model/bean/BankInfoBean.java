package com.selvovel.asc.mvp.model.bean;

/**
 * v1_get_bank_info: the bank code of a card number, e.g. "ICBC".
 */
public class BankInfoBean {

    private String code;

    public String getCode() {
        return code;
    }
}
