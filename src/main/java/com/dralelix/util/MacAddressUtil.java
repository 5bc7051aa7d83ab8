package com.dralelix.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.NetworkInterface;

/**
 * 读取Wi-Fi网卡的MAC地址
 */
public class MacAddressUtil {

    /**
     * 读取不到时的默认值（Android 6.0起系统对普通应用也返回此值）
     */
    public static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * 先读WifiManager，再读wlan0网卡，都失败时返回{@link #DEFAULT_MAC}
     */
    public static String getMacAddress(Context context) {
        String mac = getFromWifiManager(context);
        if (!isValid(mac)) {
            mac = getFromInterface("wlan0");
        }
        return isValid(mac) ? mac : DEFAULT_MAC;
    }

    private static String getFromWifiManager(Context context) {
        if (context == null) {
            return null;
        }
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo info = wm.getConnectionInfo();
                if (info != null) {
                    return info.getMacAddress();
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    private static String getFromInterface(String name) {
        try {
            NetworkInterface ni = NetworkInterface.getByName(name);
            if (ni == null) {
                return null;
            }
            byte[] bytes = ni.getHardwareAddress();
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Throwable e) {
            return null;
        }
    }

    private static boolean isValid(String mac) {
        return !TextUtils.isEmpty(mac) && !DEFAULT_MAC.equals(mac);
    }
}
