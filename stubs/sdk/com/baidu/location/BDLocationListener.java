// Stand-in for the Baidu Location SDK (com.baidu.location.BDLocationListener), old style with
// onConnectHotSpotMessage. Not the real SDK.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
