// Stand-in for the Baidu Location SDK (com.baidu.location.BDAbstractLocationListener). Not the real SDK.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }
}
