// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.geocode.GeoCoder). Not the real SDK: geocodes an
// address to the first StandInPlaces entry named in it, answering on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInPlaces;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        String address = option.address == null ? "" : option.address;
        LatLng location = null;
        for (int i = 0; i < StandInPlaces.COUNT && location == null; i++) {
            if (address.contains(StandInPlaces.name(i))) {
                location = StandInPlaces.location(i);
            }
        }
        final GeoCodeResult result = new GeoCodeResult(option.address, location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
