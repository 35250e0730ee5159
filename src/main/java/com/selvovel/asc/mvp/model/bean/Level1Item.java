package com.selvovel.asc.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvovel.asc.ui.adapter.ExpandableItemAdapter;

/**
 * Child row of a Level0Item in ExpandableItemAdapter.
 */
public class Level1Item implements MultiItemEntity {

    private String title;

    /**
     * The row shows only the title; subTitle is not displayed.
     */
    public Level1Item(String title, String subTitle) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.TYPE_LEVEL_1;
    }
}
