package com.selvovel.asc.mvp.model.bean;

/**
 * Item of a SectionPropetry content row. No member of it is read anywhere.
 */
public class PropetryBean {
}
