package com.selvorix.symmetry;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selvorix.symmetry";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 61;
  public static final String VERSION_NAME = "1.61";
  public static final boolean enableAds = true;
  public static final boolean enableAudio = true;
  public static final boolean enableTracking = true;
  public static final boolean forceAds = false;
  public static final boolean forceSym = false;
}
