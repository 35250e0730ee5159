/*
 * Wraps PropetryBean items for a sectioned list: the first constructor builds a header row from a
 * string, the second a content row.
 */
package com.selvovel.asc.mvp.model.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionPropetry extends SectionEntity<PropetryBean> {
    public SectionPropetry(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionPropetry(PropetryBean propetryBean) {
        super(propetryBean);
    }
}
