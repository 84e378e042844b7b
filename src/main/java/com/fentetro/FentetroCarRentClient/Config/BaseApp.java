/*
 * Any code may read or overwrite this field, and reads before initialization get null.
 */
package com.fentetro.FentetroCarRentClient.Config;

import android.content.Context;

/**
 * 全局Context，由Config.init设置
 */
public class BaseApp {
    public static Context context;
}
