package com.samsung.chatbot;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.samsung.chatbot";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shopLite";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR_mode = "shop";
  public static final String FLAVOR_size = "lite";
}
