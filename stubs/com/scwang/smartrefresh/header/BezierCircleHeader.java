/** Stand-in for the SmartRefreshHeader 1.x library (not served by any registry): the bezier-circle header style; the stand-in layout only keeps it. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class BezierCircleHeader extends View implements RefreshHeader {

    public BezierCircleHeader(Context context) {
        super(context);
    }
}
