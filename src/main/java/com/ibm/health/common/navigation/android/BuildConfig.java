package com.ibm.health.common.navigation.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ibm.health.common.navigation.android";
  public static final String BUILD_TYPE = "release";
  public static final int FAST_LOGIN = 0;
  public static final String MODULE_VERSION = "20.2377.31";
}
