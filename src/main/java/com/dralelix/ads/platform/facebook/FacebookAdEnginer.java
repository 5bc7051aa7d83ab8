/*
 * Builds the Facebook Audience Network ad wrappers. create maps an AdsConfig ad type to a
 * rewarded, banner, interstitial or native wrapper, and passes each one the type and this engine's
 * platform name. init hands setup to the base engine and then only writes a log line when logging
 * is on.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.util.Log;

import com.dralelix.ads.AdsConfig;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;

public class FacebookAdEnginer extends BaseAdEnginer {

    private static String TAG = FacebookConstants.TAG;
    private boolean logEnabled = FacebookConstants.logEnabled;

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String getPlatformName() {
        return AdsConfig.ADS_FACEBOOK;
    }

    @Override
    public AbsBaseAdRealize create(String mType) {
        AbsBaseAdRealize adRealize = null;
        // A type string that matches no case falls through, so null is returned and callers must
        // check for it.
        switch (mType){
            case AdsConfig.ADS_TYPE_REWARDED:
                adRealize = new FacebookRewardedAd(mType,getPlatformName());
                break;
            case AdsConfig.ADS_TYPE_BANNER:
                adRealize = new FacebookBannerAd(mType,getPlatformName());
                break;
            case AdsConfig.ADS_TYPE_INTERSTITIAL:
                adRealize = new FacebookInterstitialAd(mType,getPlatformName());
                break;
            case AdsConfig.ADS_TYPE_NATIVE:
                adRealize = new FacebookNativeAd(mType,getPlatformName());
                break;
        }
        return adRealize;
    }

    @Override
    public void init(Context context, String appID) {
        super.init(context, appID);
        if (logEnabled){
            Log.e(TAG,"|FB|初始化");
        }

    }
}
