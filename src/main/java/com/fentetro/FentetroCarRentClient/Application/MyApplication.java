/*
 * Sets up process-wide state at app start: onCreate caches the application context, main thread id
 * and a main-thread Handler in static fields, stores itself as the singleton, then initializes
 * configuration, the data center, crash reporting and the map and location libraries. The static
 * getters return null or 0 until onCreate has run.
 */
package com.fentetro.FentetroCarRentClient.Application;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.fentetro.FentetroCarRentClient.Common.CrashHandler;
import com.fentetro.FentetroCarRentClient.Common.Func;
import com.fentetro.FentetroCarRentClient.Config.Config;
import com.testin.agent.Bugout;
import com.testin.agent.BugoutConfig;

/**
 * 整个程序的入口，程序启动时会首先执行该类，里面可以初始化一些静态对象
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";

    private static Context mcontext;

    private static int mainThreadId;

    private static Handler mhandler;

    public static String userName = "";

    public static boolean updata = false;
    public LocationClient mLocationClient;
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mcontext = getApplicationContext();
        mainThreadId = android.os.Process.myTid();
        // With no Looper argument the Handler binds to the current (main) thread's looper, so
        // tasks posted via getHandler run on the UI thread.
        mhandler = new Handler();
        instance = this;

        // 初始化参数
        Config.getInstance().init(mcontext);

        // 启动数据中心
        Func.startDataCenter(mcontext);

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

        // The device model, OS release and app versionName are joined with commas as the user info
        // sent with reports.
        BugoutConfig bugoutConfig = new BugoutConfig.Builder(this).withAppKey("YOUR_BUGOUT_APP_KEY").withUserInfo(Build.MODEL + "," + Build.VERSION.RELEASE + "," + Func.packageInfo(this, "versionName")).withDebugModel(true).withErrorActivity(true).withCollectNDKCrash(true).withOpenCrash(true).withOpenEx(true).withReportOnlyWifi(true).withReportOnBack(true).withQAMaster(false).withCloseOption(false).withLogCat(true).build();
        Bugout.init(bugoutConfig);// Bugout启动

        // 百度地图初始化
        SDKInitializer.initialize(this);
        // Created after the map SDK is initialized; other code reaches it through getInstance.
        mLocationClient = new LocationClient(mcontext);
    }

    /**
     * @return 全局Context
     */
    public static Context getContext() {
        return mcontext;
    }

    /**
     * 获取全局主线程Id
     */
    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * 获取全局Handler
     */
    public static Handler getHandler() {
        return mhandler;
    }
}
