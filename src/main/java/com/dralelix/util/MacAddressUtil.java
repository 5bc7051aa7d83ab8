package com.dralelix.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * 读取Wi-Fi网卡的MAC地址
 */
public class MacAddressUtil {

    /**
     * 读取不到时的默认值（Android 6.0起系统对普通应用也返回此值）
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * 从WifiManager读取，失败时返回{@link #DEFAULT_MAC}
     */
    public static String getMacAddress(Context context) {
        // Throwable covers a missing WifiManager and a SecurityException without the Wi-Fi
        // permission; both return DEFAULT_MAC.
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            // An empty address is treated as unreadable.
            if (info != null && !TextUtils.isEmpty(info.getMacAddress())) {
                return info.getMacAddress();
            }
        } catch (Throwable e) {
        }
        return DEFAULT_MAC;
    }
}
