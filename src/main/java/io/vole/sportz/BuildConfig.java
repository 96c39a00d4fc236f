package io.vole.sportz;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "io.vole.sportz";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 365;

  public static final String VERSION_NAME = "1.6.4";

  public static final String WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
}
