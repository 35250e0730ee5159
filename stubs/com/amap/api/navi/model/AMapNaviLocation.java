/** Stand-in for AMap navigation SDK's AMapNaviLocation: only the parameter type of INaviInfoCallback.onLocationChange. */
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
