/**
 * Part of the AMap search SDK stand-in (AMap's servers are not reachable here): the small places file that
 * PoiSearch, GeocodeSearch and the CityPicker stand-in search instead. Resource "amap-places.txt" on the class
 * path, else the file stubs/amap-places.txt. Lines (tab-separated, '#' lines are comments):
 * id, name, type code, lat, lng, province, city, district, address, adcode.
 */
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInPlaces {
    public static final String RESOURCE = "amap-places.txt";
    public static final String FALLBACK_FILE = "stubs/amap-places.txt";

    private static List<Place> places;

    /** One line of the places file. */
    public static final class Place {
        public final String id;
        public final String name;
        public final String typeCode;
        public final double lat;
        public final double lng;
        public final String province;
        public final String city;
        public final String district;
        public final String address;
        public final String adcode;

        Place(String[] f) {
            id = f[0];
            name = f[1];
            typeCode = f[2];
            lat = Double.parseDouble(f[3]);
            lng = Double.parseDouble(f[4]);
            province = f[5];
            city = f[6];
            district = f[7];
            address = f[8];
            adcode = f[9];
        }

        /** City-level code: the adcode with its district digits zeroed (110101 gives 110100). */
        public String cityCode() {
            return adcode.length() == 6 ? adcode.substring(0, 4) + "00" : adcode;
        }

        /** True if {@code city} (name, short name, or a 6-digit adcode) names this place's city; empty matches all. */
        public boolean inCity(String city) {
            if (city == null || city.trim().isEmpty()) {
                return true;
            }
            String c = city.trim();
            if (c.length() == 6 && c.chars().allMatch(Character::isDigit)) {
                // An adcode names its city (first 4 digits), a province code (xx0000) its province.
                return adcode.startsWith(c.endsWith("0000") ? c.substring(0, 2) : c.substring(0, 4));
            }
            return this.city.equals(c) || this.city.startsWith(c);
        }

        /** Address as AMap formats it: province, city (if not the same), district, street address. */
        public String formatAddress() {
            return province + (city.equals(province) ? "" : city) + district + address;
        }
    }

    private StandInPlaces() {
    }

    /** All places, in file order. */
    public static synchronized List<Place> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    /** Great-circle distance in metres (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static List<Place> load() {
        try (InputStream in = open()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            List<Place> result = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split("\t", -1);
                if (fields.length != 10) {
                    throw new IllegalStateException(RESOURCE + ": expected 10 tab-separated fields: " + line);
                }
                result.add(new Place(fields));
            }
            return result;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }

    private static InputStream open() throws IOException {
        ClassLoader loader = StandInPlaces.class.getClassLoader();
        InputStream in = loader == null ? null : loader.getResourceAsStream(RESOURCE);
        if (in == null) {
            in = Thread.currentThread().getContextClassLoader() == null ? null
                    : Thread.currentThread().getContextClassLoader().getResourceAsStream(RESOURCE);
        }
        if (in != null) {
            return in;
        }
        File file = new File(FALLBACK_FILE);
        if (!file.isFile()) {
            throw new IllegalStateException(RESOURCE + " is neither on the class path nor at " + file.getAbsolutePath());
        }
        return new FileInputStream(file);
    }
}
