/** Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (not served by any registry): an item that picks its own view type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /** The view type, matched against the layouts registered with {@code addItemType}. */
    int getItemType();
}
