package com.selvovel.asc.mvp.model.bean;

/**
 * v1_get_activity: the activity pages. Same shape as the banner answer,
 * {"list":[{"img","name","url"}]}, so the item type is BannerBean.ListBean.
 */
public class AcBean extends BannerBean {
}
