package com.dralelix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {

    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;
    public static final int NET_OTHER = 3;

    /**
     * @return 0无网络，1 wifi，2移动网络，3其它连接
     */
    public static int getNetState(Context context) {
        if (context == null) {
            return NET_NONE;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return NET_NONE;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NET_NONE;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return NET_WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                    return NET_MOBILE;
                default:
                    return NET_OTHER;
            }
        } catch (Exception e) {
            // 例如缺少ACCESS_NETWORK_STATE权限
            return NET_NONE;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetState(context) != NET_NONE;
    }
}
