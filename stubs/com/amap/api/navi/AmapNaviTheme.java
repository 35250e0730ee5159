/** Stand-in for AMap navigation SDK's AmapNaviTheme: the colour theme of the route page. */
package com.amap.api.navi;

public enum AmapNaviTheme {
    WHITE
}
