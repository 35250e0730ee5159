/**
 * Stand-in for AMap search SDK's PoiSearch (the real one asks AMap's servers): searches the places file of
 * {@link StandInPlaces}. A place matches when its type code is one of the query's '|'-separated codes (a code
 * ending in 0000 or 00 also covers its sub-types; none given = all), its name contains the keyword, it lies in
 * the query's city (if one is given) and within the bound's radius of the bound's centre (if a bound is set).
 * Results are sorted by distance when the bound asks for it, paged by the query's page size and number (pages
 * start at 1; 0 also means the first page), and delivered with code 1000 on the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    /** AMap's success code. */
    private static final int CODE_SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        final PoiResult result = new PoiResult(query, search(query, bound));
        if (target != null) {
            mainHandler.post(() -> target.onPoiSearched(result, CODE_SUCCESS));
        }
    }

    private static ArrayList<PoiItem> search(Query query, SearchBound bound) {
        List<PoiItem> found = new ArrayList<>();
        for (StandInPlaces.Place place : StandInPlaces.all()) {
            if (!typeMatches(query.category, place.typeCode)
                    || (query.keyword != null && !place.name.contains(query.keyword.trim()))
                    || !place.inCity(query.city)) {
                continue;
            }
            PoiItem item = new PoiItem(place.id, new LatLonPoint(place.lat, place.lng), place.name, place.address);
            if (bound != null && bound.center != null) {
                double metres = StandInPlaces.distance(bound.center.getLatitude(), bound.center.getLongitude(),
                        place.lat, place.lng);
                if (metres > bound.radiusInMeters) {
                    continue;
                }
                item.setDistance((int) Math.round(metres));
            }
            found.add(item);
        }
        if (bound != null && bound.distanceSort) {
            found.sort((a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        }
        int size = Math.max(query.pageSize, 1);
        int from = (Math.max(query.pageNum, 1) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + size; i++) {
            page.add(found.get(i));
        }
        return page;
    }

    private static boolean typeMatches(String category, String typeCode) {
        if (category == null || category.trim().isEmpty()) {
            return true;
        }
        for (String code : category.split("\\|")) {
            code = code.trim();
            if (code.equals(typeCode)
                    || (code.length() == 6 && code.endsWith("0000") && typeCode.startsWith(code.substring(0, 2)))
                    || (code.length() == 6 && code.endsWith("00") && typeCode.startsWith(code.substring(0, 4)))) {
                return true;
            }
        }
        return false;
    }
}
