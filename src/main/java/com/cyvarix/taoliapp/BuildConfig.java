package com.cyvarix.taoliapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.cyvarix.taoliapp";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "mainland";

  public static final int VERSION_CODE = 204;

  public static final String VERSION_NAME = "2.1.0";

  /**
   * 当前软件包环境: prev, gray, release,debug
   */
  public static final String ENV = "release";
}
