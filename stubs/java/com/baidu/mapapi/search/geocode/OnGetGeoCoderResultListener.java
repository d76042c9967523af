/* Stand-in for the Baidu map SDK's OnGetGeoCoderResultListener: a plain working replacement, written from the app's calls. */
package com.baidu.mapapi.search.geocode;

/**
 * Receives GeoCoder results on the main thread.
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
