// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.core.SearchResult). Not the real SDK.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
