/** Stand-in for the Android-PickerView library (not served by any registry): the chosen index of each level (0 for unused levels). */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
