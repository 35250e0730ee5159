package com.selvovel.asc.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the oil-card order detail (OrderDetailMutilpleAdapter). The item type picks the
 * layout; title is the left text. A label row (types 1 to 3) shows its value on the right; a plan
 * row (type 4) shows title, value and content in three columns.
 * The constructor takes content before value: OrderDetailActivity builds label rows as
 * (type, label, "", value) and plan rows as (4, date, state, amount), so a plan row's value column
 * holds the amount and its content column the state, for the header row as for the others.
 */
public class OrderMultipleItem implements MultiItemEntity {

    private int itemType;
    private String title;
    private String content;
    private String value;

    public OrderMultipleItem(int itemType, String title, String content, String value) {
        this.itemType = itemType;
        this.title = title;
        this.content = content;
        this.value = value;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getContent() {
        return content;
    }
}
