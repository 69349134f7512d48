package com.lib.jiabao_w;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lib.jiabao_w";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cn360";
  public static final int VERSION_CODE = 246;
  public static final String VERSION_NAME = "2.4.6";
}
