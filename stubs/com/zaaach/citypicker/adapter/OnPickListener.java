/** Stand-in for CityPicker 2.x's OnPickListener: the picker's callbacks. */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    /** A city was picked; position 0 is the located entry, 1.. the list. */
    void onPick(int position, City data);

    /** The picker needs a position: answer with CityPicker.locateComplete. */
    void onLocate();

    void onCancel();
}
