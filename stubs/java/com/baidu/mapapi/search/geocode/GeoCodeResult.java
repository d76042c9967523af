/* Stand-in for the Baidu map SDK's GeoCodeResult: a plain working replacement, written from the app's calls. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Result of an address-to-point search. The app starts none, so this only exists for the listener.
 */
public class GeoCodeResult extends SearchResult {
}
