package com.garsaren.portuguesparaviajar;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.garsaren.portuguesparaviajar";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.20.1";
  public static final int VERSION_CODE = 21;
}
