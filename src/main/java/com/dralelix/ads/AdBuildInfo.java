/*
 * Compile-time build constants: debug switched off, release build type, an empty channel string,
 * and the version code and name.
 */
package com.dralelix.ads;

public final class AdBuildInfo {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.dralelix.ads";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "";
    public static final int VERSION_CODE = 2002;
    public static final String VERSION_NAME = "2.0.2";
}
