/** Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (not served by any registry): an item with sub items that the adapter can expand or collapse. */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
