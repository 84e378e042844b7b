// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener). Not the real SDK.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
