package com.fentetro.FentetroCarRentClient.Config;

/**
 * 系统配置存储，spHelper 由 Config.init 创建
 */
public class BaseSysConfig {
    public static SpHelper spHelper;
}
