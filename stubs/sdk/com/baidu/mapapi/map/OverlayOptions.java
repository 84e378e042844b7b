// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.OverlayOptions). Not the real SDK.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create(BaiduMap map);
}
