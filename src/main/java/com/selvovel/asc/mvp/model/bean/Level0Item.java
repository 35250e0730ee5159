package com.selvovel.asc.mvp.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvovel.asc.ui.adapter.ExpandableItemAdapter;

/**
 * Group row of ExpandableItemAdapter (a package name and its price band); its Level1Item rows
 * show when it is expanded.
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {

    private String title;
    private String subTitle;

    public Level0Item(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
