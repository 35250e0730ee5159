package com.selvovel.asc.mvp.model.bean;

/**
 * EventBus event carrying only a code (1 and 100 are posted, e.g. after login).
 */
public class EventBean {

    private int code;

    public EventBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
