package com.selvovel.asc.mvp.model.bean;

/**
 * Text row of the test adapters.
 */
public class TModel {

    private String txt;

    public String getTxt() {
        return txt;
    }
}
