/*
 * Singleton whose init must run before anything reads storage or the server address. init
 * publishes the Context, creates the shared preferences helper, sets the update directory and
 * loads host and port. Before init, getServerHost returns null and getServerPort returns 0.
 */
package com.fentetro.FentetroCarRentClient.Config;

import android.content.Context;

import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.R;

import java.io.File;

/**
 * 初始化参数：全局Context、存储、更新目录和服务器地址（res/values/config.xml）
 */
public class Config {
    private static final Config instance = new Config();

    private String serverHost;
    private int serverPort;

    private Config() {
    }

    public static Config getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        BaseApp.context = ctx;
        BaseSysConfig.spHelper = new SpHelper(ctx, "sysconfig");
        File dir = ctx.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal app
        // storage is used instead.
        if (dir == null) {
            dir = ctx.getFilesDir();
        }
        ConfigAll.APP_UPDATE_PATH = new File(dir, "update").getAbsolutePath() + "/";
        serverHost = ctx.getString(R.string.server_host);
        serverPort = ctx.getResources().getInteger(R.integer.server_port);
    }

    public String getServerHost() {
        return serverHost;
    }

    public int getServerPort() {
        return serverPort;
    }
}
