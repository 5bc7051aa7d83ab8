package com.dralelix.util;

import java.util.HashMap;
import java.util.Map;

public class ClassUtil {
    private static Map<String, String> mClassMessage;

    private static void init() {
        if (mClassMessage == null) {
            mClassMessage = new HashMap<>();
            mClassMessage.put("UT".toLowerCase(), "com.unity3d.ads.UnityAds");
            mClassMessage.put("GP".toLowerCase(), "com.google.android.gms.ads.MobileAds");
            mClassMessage.put("FB".toLowerCase(), "com.facebook.ads.AdSettings");
            mClassMessage.put("GA".toLowerCase(), "com.google.android.gms.analytics.GoogleAnalytics");
            mClassMessage.put("Fire".toLowerCase(), "com.google.firebase.analytics.FirebaseAnalytics");
            mClassMessage.put("Ali".toLowerCase(), "com.alibaba.sdk.android.man.MANService");
            mClassMessage.put("Umeng".toLowerCase(), "com.umeng.analytics.MobclickAgent");
            mClassMessage.put("Flurry".toLowerCase(), "com.flurry.android.FlurryAgent");
        }
    }

    public static boolean classExist(String clsName) {
        init();
        if (mClassMessage.containsKey(clsName.toLowerCase())) {
            try {
                Class.forName(mClassMessage.get(clsName.toLowerCase()));
            } catch (ClassNotFoundException e) {
                return false;
            }
            return true;
        }
        return true;
    }
}
