package com.galrevel.dap_next;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galrevel.dap_next";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 4002;
  public static final String VERSION_NAME = "1.0.1";
}
