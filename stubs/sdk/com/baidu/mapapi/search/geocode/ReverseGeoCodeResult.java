// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult). Not the real SDK;
// the stand-in GeoCoder never produces one (no caller asks for a reverse geocode).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
