/*
 * Groups string constants for channel, device id, GAID and version parameter keys, a fixed version
 * value, the app channel flag and the name of the ads configuration asset file.
 */
package com.dralelix;

public class AppConstant {
    public static final String FLAG_APP_CHANNEL = "app_channel";
    public static final String FLAG_ADS_ASSETS_NAME = "nutAds.xml";

    public static final String FLAG_CHANNEL_NUMBER = "channel";           // 渠道号
    public static final String FLAG_CHANNEL_NUMBER_FIRST = "";            // 一级渠道号
    public static final String FLAG_DEVICE_ID = "deviceId";               // 设备唯一标识
    public static final String FLAG_GAID = "gaid";                        // GAID
    public static final String FLAG_CHANNEL_VERSION = "version";
    public static final String FLAG_CHANNEL_VERSION_VALUE = "1.1.0";

}
