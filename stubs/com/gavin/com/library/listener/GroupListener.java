/** Stand-in for the StickyDecoration library (not served by any registry): the group name of the item at an adapter position (null: no group). */
package com.gavin.com.library.listener;

public interface GroupListener {

    String getGroupName(int position);
}
