package com.selvovel.asc.mvp.model.bean;

/**
 * v1_oil_has_sub: hassub is non-zero when the user already has a sub-card.
 */
public class HasSubBean {

    private int hassub;

    public int getHassub() {
        return hassub;
    }
}
