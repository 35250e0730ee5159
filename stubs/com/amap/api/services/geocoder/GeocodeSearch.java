/**
 * Stand-in for AMap search SDK's GeocodeSearch (the real one asks AMap's servers): geocodes against the places
 * file of {@link StandInPlaces}. A name that is a city of the file ("上海市" or "上海") gives that city's
 * centre (its place named like the city, else the mean position of its places; adcode = the city code);
 * otherwise every other place in the query's city whose name or address contains the name, or is contained in it,
 * is a match (in file order). Results come with code 1000 on the main thread (an empty list when nothing
 * matches).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    /** AMap's success code. */
    private static final int CODE_SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        final GeocodeResult result = new GeocodeResult(geocode(query));
        if (target != null) {
            mainHandler.post(() -> target.onGeocodeSearched(result, CODE_SUCCESS));
        }
    }

    private static List<GeocodeAddress> geocode(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        String name = query.locationName == null ? "" : query.locationName.trim();
        if (name.isEmpty()) {
            return found;
        }
        List<StandInPlaces.Place> cityPlaces = new ArrayList<>();
        for (StandInPlaces.Place place : StandInPlaces.all()) {
            if (place.inCity(query.city) && (place.city.equals(name) || place.city.equals(name + "市"))) {
                cityPlaces.add(place);
            }
        }
        if (!cityPlaces.isEmpty()) {
            found.add(cityCentre(cityPlaces));
            return found;
        }
        for (StandInPlaces.Place place : StandInPlaces.all()) {
            // City rows were handled above; "北京市东城区天安门" should give 天安门, not 北京市.
            if (!place.name.equals(place.city) && place.inCity(query.city) && (place.name.contains(name) || place.address.contains(name)
                    || name.contains(place.name) || (!place.address.isEmpty() && name.contains(place.address)))) {
                found.add(new GeocodeAddress(place.formatAddress(), place.province, place.city, place.adcode,
                        new LatLonPoint(place.lat, place.lng)));
            }
        }
        return found;
    }

    /** The city's centre: its place named like the city, else the mean position of its places. */
    private static GeocodeAddress cityCentre(List<StandInPlaces.Place> cityPlaces) {
        StandInPlaces.Place first = cityPlaces.get(0);
        LatLonPoint centre = null;
        double lat = 0;
        double lng = 0;
        for (StandInPlaces.Place place : cityPlaces) {
            if (centre == null && place.name.equals(place.city)) {
                centre = new LatLonPoint(place.lat, place.lng);
            }
            lat += place.lat;
            lng += place.lng;
        }
        if (centre == null) {
            centre = new LatLonPoint(lat / cityPlaces.size(), lng / cityPlaces.size());
        }
        String address = first.province + (first.city.equals(first.province) ? "" : first.city);
        return new GeocodeAddress(address, first.province, first.city, first.cityCode(), centre);
    }
}
