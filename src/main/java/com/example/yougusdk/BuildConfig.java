package com.example.yougusdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.example.yougusdk";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.0";
  public static final int VERSION_CODE = 1;


  /**
   * 是否是正式版本 ， 由打包脚本配置, 千万别动!</br>
   * 检测是否打开Log开关,由开发者修改配置
   */
  public static final boolean IS_RELEASE = true;
  public static final boolean SHOW_LOG = true;
}
