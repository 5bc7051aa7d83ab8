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
     * 在子线程中读取GAID，每个进程只读取一次；读取失败时忽略，下次调用可重试
     */
    public static synchronized void initGaid(Context context) {
        if (started || context == null) {
            return;
        }
        started = true;
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        CoreThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                    String gaid = info != null ? info.getId() : null;
                    if (gaid != null && gaid.length() > 0) {
                        ACache.get(appContext).put(AppConstant.FLAG_GAID, gaid);
                    }
                } catch (Throwable e) {
                    // 没有Google Play服务或读取失败，允许下次initGaid时重试
                    e.printStackTrace();
                    resetStarted();
                }
            }
        });
    }

    private static synchronized void resetStarted() {
        started = false;
    }

    /**
     * @return 保存的GAID，还没有读取到时返回""
     */
    public static String getGaid(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String gaid = ACache.get(context).getAsString(AppConstant.FLAG_GAID);
            return gaid != null ? gaid : "";
        } catch (Exception e) {
            return "";
        }
    }
}
