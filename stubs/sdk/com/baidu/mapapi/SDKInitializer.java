// Stand-in for the Baidu Map SDK (com.baidu.mapapi.SDKInitializer). Not the real SDK: the stand-in map needs no setup.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
