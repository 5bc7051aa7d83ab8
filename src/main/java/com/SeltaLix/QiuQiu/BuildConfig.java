package com.SeltaLix.QiuQiu;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.SeltaLix.QiuQiu";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "HEMA";
    public static final int VERSION_CODE = 7;
    public static final String VERSION_NAME = "1.5.2";
    public static final boolean SDK_CHANGE_ACCOUNT = false;
    public static final boolean USER_ADJUST = true;
}
