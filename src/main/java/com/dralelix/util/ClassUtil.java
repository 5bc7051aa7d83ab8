package com.dralelix.util;

import com.dralelix.SdkConstant;
import com.dralelix.ads.AdsConfig;

import java.util.HashMap;
import java.util.Map;

public class ClassUtil {
    private static Map<String, String> mClassMessage;

    private static void init() {
        if (mClassMessage == null) {
            mClassMessage = new HashMap<>();
            mClassMessage.put(AdsConfig.ADS_UNITY.toLowerCase(), "com.unity3d.ads.UnityAds");
            mClassMessage.put(AdsConfig.ADS_ADMOB.toLowerCase(), "com.google.android.gms.ads.MobileAds");
            mClassMessage.put(AdsConfig.ADS_FACEBOOK.toLowerCase(), "com.facebook.ads.AdSettings");
            mClassMessage.put(SdkConstant.ANALYTICS_PLATEFORM_GA.toLowerCase(), "com.google.android.gms.analytics.GoogleAnalytics");
            mClassMessage.put(SdkConstant.ANALYTICS_PLATEFORM_FIRE.toLowerCase(), "com.google.firebase.analytics.FirebaseAnalytics");
            mClassMessage.put(SdkConstant.ANALYTICS_PLATEFORM_ALI.toLowerCase(), "com.alibaba.sdk.android.man.MANService");
            mClassMessage.put(SdkConstant.ANALYTICS_PLATEFORM_UMENG.toLowerCase(), "com.umeng.analytics.MobclickAgent");
            mClassMessage.put(SdkConstant.ANALYTICS_PLATEFORM_FLURRY.toLowerCase(), "com.flurry.android.FlurryAgent");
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
