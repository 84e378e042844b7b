package com.fentetro.FentetroCarRentClient;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fentetro.carrent.haoyunxing";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app1";
  public static final int VERSION_CODE = 4034;
  public static final String VERSION_NAME = "2.13.4034";
}
