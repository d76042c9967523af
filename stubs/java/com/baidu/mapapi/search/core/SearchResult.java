/* Stand-in for the Baidu map SDK's SearchResult: a plain working replacement, written from the app's calls. */
package com.baidu.mapapi.search.core;

/**
 * Common part of search results: whether the search found something.
 */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
