/*
 * Compile-time constants describing this build: application ID, build type, distribution channel,
 * version code and name, plus debug and preview flags.
 */
package cn.altelio.uboss;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.altelio.uboss";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "yingyongbao";
  public static final int VERSION_CODE = 342;
  public static final String VERSION_NAME = "3.4.2";
  public static final boolean IS_PREVIEW = false;
}
