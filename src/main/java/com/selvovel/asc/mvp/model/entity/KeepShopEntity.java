package com.selvovel.asc.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of KeepShopDetailAdapter, a shop evaluation: itemType 1 the text part (user, time in
 * milliseconds, car, maintenance done, text, head image), 2 one of its images (imgUrl).
 */
public class KeepShopEntity implements MultiItemEntity {

    private int itemType;
    private String userid;
    private long time;
    private String carinfo;
    private String keep;
    private String text;
    private String headurl;
    private String imgUrl;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getUserid() {
        return userid;
    }

    public long getTime() {
        return time;
    }

    public String getCarinfo() {
        return carinfo;
    }

    public String getKeep() {
        return keep;
    }

    public String getText() {
        return text;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
