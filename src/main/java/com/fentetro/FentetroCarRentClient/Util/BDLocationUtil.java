/*
 * Keeps a single static LocationClient. Each request stops the previous client and then registers
 * a listener that checks the location type. A null result or any type other than GPS or network
 * goes to onCallBackFailed and leaves ConfigAll.bdLocation unchanged.
 */
package com.fentetro.FentetroCarRentClient.Util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;

/**
 * 百度定位: 定位成功时把结果存入 ConfigAll.bdLocation 再回调 onCallBack, 失败回调 onCallBackFailed.
 */
public class BDLocationUtil {
    /** 61 GPS 定位结果, 161 网络定位结果 */
    private static final int TYPE_GPS = BDLocation.TypeGpsLocation;
    private static final int TYPE_NETWORK = BDLocation.TypeNetWorkLocation;

    private static LocationClient locationClient;

    public interface LocationCallBack {
        void onCallBack(BDLocation location);

        void onCallBackFailed();
    }

    public static void requestLocation(Context context, final LocationCallBack callBack) {
        StopLocation();
        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null || (location.getLocType() != TYPE_GPS && location.getLocType() != TYPE_NETWORK)) {
                    callBack.onCallBackFailed();
                    return;
                }
                ConfigAll.bdLocation = location;
                callBack.onCallBack(location);
            }
        });
        LocationClientOption option = new LocationClientOption();
        // bd09ll asks for latitude and longitude in Baidu's coordinate system, and
        // setIsNeedAddress adds address details to each result.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Stops the last client created. The field keeps its reference until the next requestLocation
     * replaces it.
     */
    public static void StopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
