package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Stand-in for the Umeng common SDK configuration: init only prints its arguments as one line
 * and appends it to {@link MobclickAgent#calls}.
 */
public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        String line = "UMConfigure.init " + appkey + " " + channel + " " + deviceType + " " + pushSecret;
        System.out.println(line);
        MobclickAgent.calls.add(line);
    }
}
