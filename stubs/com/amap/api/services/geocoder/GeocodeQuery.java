/** Stand-in for AMap search SDK's GeocodeQuery: a place name to geocode, optionally within a city (name, city code or adcode). */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
