/* Stand-in for the Baidu map SDK's GeoCoder: a plain working replacement, written from the app's calls. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Reverse geocoding from a small table of places: a point within 50 km of a place gets that place's
 * address, any other point gets RESULT_NOT_FOUND. The answer goes to the listener on the main thread
 * after the call has returned.
 */
public class GeoCoder {

    private static final double MATCH_KM = 50;

    /** lat, lng, country, country code (0 = China, else ISO 3166 numeric), province, city, city code (as the app only logs it, any number), street. */
    private static final Object[][] PLACES = {
            {39.9087, 116.3975, "中国", 0, "北京市", "北京市", 131, "东长安街"},
            {31.2304, 121.4737, "中国", 0, "上海市", "上海市", 289, "人民大道"},
            {23.1291, 113.2644, "中国", 0, "广东省", "广州市", 257, "府前路"},
            {22.2793, 114.1628, "中国", 0, "香港特别行政区", "香港特别行政区", 2912, "Queen's Road Central"},
            {25.0330, 121.5654, "中国", 0, "台湾省", "台北市", 9002, "市府路"},
            {40.7128, -74.0060, "United States", 840, "New York", "New York", 0, "Broadway"},
            {51.5074, -0.1278, "United Kingdom", 826, "England", "London", 0, "Whitehall"},
            {52.5200, 13.4050, "Germany", 276, "Berlin", "Berlin", 0, "Unter den Linden"},
            {35.6762, 139.6503, "Japan", 392, "Tokyo", "Tokyo", 0, "Chiyoda"},
            {1.3521, 103.8198, "Singapore", 702, "Singapore", "Singapore", 0, "Orchard Road"},
            {-33.8688, 151.2093, "Australia", 36, "New South Wales", "Sydney", 0, "George Street"},
    };

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts a lookup; false when there is no point to look up. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = lookUp(option.location);
        new Handler(Looper.getMainLooper()).post(() -> {
            OnGetGeoCoderResultListener l = listener;
            if (l != null) {
                l.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Drops the listener; the coder can be given a new one and used again. */
    public void destroy() {
        listener = null;
    }

    private static ReverseGeoCodeResult lookUp(LatLng point) {
        Object[] best = null;
        double bestKm = MATCH_KM;
        for (Object[] p : PLACES) {
            double km = distanceKm(point.latitude, point.longitude, (Double) p[0], (Double) p[1]);
            if (km <= bestKm) {
                bestKm = km;
                best = p;
            }
        }
        ReverseGeoCodeResult.AddressComponent parts = new ReverseGeoCodeResult.AddressComponent();
        if (best == null) {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult("", 0, parts);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        parts.countryName = (String) best[2];
        parts.countryCode = (Integer) best[3];
        parts.province = (String) best[4];
        parts.city = (String) best[5];
        parts.district = "";
        parts.street = (String) best[7];
        String address = parts.countryCode == 0
                ? parts.province + (parts.city.equals(parts.province) ? "" : parts.city) + parts.street
                : parts.street + ", " + parts.city + ", " + parts.countryName;
        return new ReverseGeoCodeResult(address, (Integer) best[6], parts);
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
