/** Stand-in for AMap search SDK's RegeocodeResult: only the type of OnGeocodeSearchListener's reverse-geocoding callback (reverse geocoding is not called). */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private RegeocodeResult() {
    }
}
