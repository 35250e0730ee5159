package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_keep_get_near: one page of maintenance shops near a position.
 */
public class KeepNearBean {

    private List<BaseNearShopBean> list;

    public List<BaseNearShopBean> getList() {
        return list;
    }
}
