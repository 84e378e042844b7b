// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.geocode.GeoCodeResult). Not the real SDK.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private final String address;
    private final LatLng location;

    GeoCodeResult(String address, LatLng location) {
        this.address = address;
        this.location = location;
        // In this stub the error depends only on whether a location was found, not on a reply from
        // Baidu's search service as in the real SDK.
        if (location == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
