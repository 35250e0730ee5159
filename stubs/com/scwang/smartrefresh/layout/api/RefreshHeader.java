/** Stand-in for the SmartRefreshLayout 1.x library (not served by any registry): a pull-to-refresh header style. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
