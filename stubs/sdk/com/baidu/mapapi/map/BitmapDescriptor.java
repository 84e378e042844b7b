// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BitmapDescriptor). Not the real SDK: keeps the resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
