package com.renlara.internal;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.renlara.channel";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "the7roadshenquWithOutAds";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR_company = "the7roadshenqu";
  public static final String FLAVOR_function = "withOutAds";
  public static final String SDK_BUILD_NAME = "the7roadshenqu";
}
