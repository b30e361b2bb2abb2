package com.project.jifu;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.project.jifu";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "guanfang";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    // Field from build type: the server, on this machine (port: system property jifu.port, default 18080)
    public static final String BASE_URL = "http://localhost:" + System.getProperty("jifu.port", "18080") + "/";
}
