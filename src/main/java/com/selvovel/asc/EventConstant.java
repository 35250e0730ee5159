package com.selvovel.asc;

/**
 * The last known location, shared by the screens. The location code fills it; screens read it for
 * nearby queries, navigation starts and the city picker.
 */
public class EventConstant {

    /** Latitude of the last fix. */
    public static double Lat;
    /** Longitude of the last fix. */
    public static double Lng;
    /** City name, e.g. "深圳市". */
    public static String City = "";
    /** Province name, e.g. "广东省". */
    public static String provice = "";
    /** Place or formatted address of the fix. */
    public static String address = "";
    /** Area code (adcode) of the fix's district. */
    public static String Addesscode = "";

    private EventConstant() {
    }
}
