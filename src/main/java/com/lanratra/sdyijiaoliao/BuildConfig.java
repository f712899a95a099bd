package com.lanratra.sdyijiaoliao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanratra.sdyijiaoliao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 171;
  public static final String VERSION_NAME = "1.7.1";
  // Fields from build type: release
  public static final Boolean DEBUG_ABLE = false;
  public static final String HOST = "https://www.sample-host.example/gate";
  public static final String HOST_H5 = "http://h5.sample-host.example";
  public static final String HOST_DEV = "http://203.0.113.1:8965/gate";
  public static final String HOST_DEV_H5 = "http://testh5.sample-host.example";
  public static final String HOST_DEV_UPLOAD = "http://203.0.113.1:8965";
  public static final String HOST_UPLOAD = "https://www.sample-host.example";
}
