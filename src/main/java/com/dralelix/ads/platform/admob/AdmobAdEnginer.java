/*
 * Builds the AdMob wrapper for a requested ad show type and starts the AdMob SDK. create maps a
 * show type constant to a new interstitial, banner or native wrapper, or to the shared rewarded
 * instance, and tags each with the platform name from getPlatformName. init runs the base engine
 * setup before MobileAds.initialize receives the app ID.
 */
package com.dralelix.ads.platform.admob;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.dralelix.ads.AdsConfig;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;

public class AdmobAdEnginer extends BaseAdEnginer {
    private static String tag = AdmobConfig.tag;
    private boolean logEnabled = AdmobConfig.logEnabled;

    @Override
    public AbsBaseAdRealize create(String adShowType) {
        AbsBaseAdRealize adRealize = null;
        // A show type that matches no case leaves adRealize null, so create returns null and
        // callers must check for it.
        switch(adShowType){
            case AdsConfig.ADS_TYPE_INTERSTITIAL:
                adRealize= new AdmobInterstitialAd(AdsConfig.ADS_TYPE_INTERSTITIAL, getPlatformName());
                break;
            case AdsConfig.ADS_TYPE_BANNER:
                adRealize = new AdmobBannerAd(AdsConfig.ADS_TYPE_BANNER,getPlatformName());
                break;
            case AdsConfig.ADS_TYPE_NATIVE:
                adRealize = new AdmobNativeAd(AdsConfig.ADS_TYPE_NATIVE,getPlatformName());
                break;
            case AdsConfig.ADS_TYPE_REWARDED:
                // Rewarded ads reuse one shared instance, so repeated create calls for this type
                // return the same object.
                adRealize =  AdmobRewardedAd.getInstance(AdsConfig.ADS_TYPE_REWARDED,getPlatformName());
                break;
        }
        return adRealize;
    }

    @Override
    public void init(Context context, String appID) {
        super.init(context, appID);
        if (logEnabled) {
            Log.e(tag, "|GP|初始化");
        }
        // The base init runs first so the shared context is set before the SDK starts.
        MobileAds.initialize(context, appID);

    }

    /**
     * 返回平台名称。
     */
    @Override
    public String getPlatformName() {
        return AdsConfig.ADS_ADMOB;
    }

    /**
     * 返回版本号。
     */
    @Override
    public int getVersion() {
        return 0;
    }
}
