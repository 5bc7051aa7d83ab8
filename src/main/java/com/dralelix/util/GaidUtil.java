package com.dralelix.util;

import android.content.Context;

import com.dralelix.AppConstant;
import com.dralelix.thread.CoreThreadManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Google广告ID（GAID），在子线程中读取一次并保存到ACache
 */
public class GaidUtil {

    private static boolean started;

    /**
     * 在子线程中读取GAID，每个进程只读取一次；读取失败时忽略
     */
    public static synchronized void initGaid(Context context) {
        if (started) {
            return;
        }
        // Set before the read starts, so a failed read is not retried until the process restarts.
        started = true;
        final Context appContext = context.getApplicationContext();
        CoreThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // AdvertisingIdClient must not be called on the main thread, which is why this
                    // runs through CoreThreadManager.
                    String gaid = AdvertisingIdClient.getAdvertisingIdInfo(appContext).getId();
                    if (gaid != null && gaid.length() > 0) {
                        // Stored without expiry, so a GAID from an earlier run is returned until a
                        // new read overwrites it.
                        ACache.get(appContext).put(AppConstant.FLAG_GAID, gaid);
                    }
                } catch (Throwable e) {
                    // 没有Google Play服务或读取失败
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @return 保存的GAID，还没有读取到时返回""
     */
    public static String getGaid(Context context) {
        // context must be non-null unless ACache's directory has already been set.
        String gaid = ACache.get(context).getAsString(AppConstant.FLAG_GAID);
        return gaid != null ? gaid : "";
    }
}
