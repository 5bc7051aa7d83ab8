/*
 * Produces only rewarded ads from Unity Ads. init keeps the app ID as the game ID, create hands it
 * to UnityRewardedAd's shared instance, and every other type gets null.
 */
package com.dralelix.ads.platform.unity;

import android.content.Context;

import com.dralelix.ads.AdsConfig;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;

public class UnityAdEnginer extends BaseAdEnginer {

    private String gameId = "";

    @Override
    public void init(Context context, String appID) {
        super.init(context, appID);
        // This value is read only when create builds the first shared instance, because later
        // getInstance calls ignore it.
        gameId = appID;
    }

    @Override
    public String getPlatformName() {
        return AdsConfig.ADS_UNITY;
    }

    @Override
    public AbsBaseAdRealize create(String type) {
        // 目前Unity只接入了激励广告
        if (AdsConfig.ADS_TYPE_REWARDED.equals(type)) {
            return UnityRewardedAd.getInstance(type, getPlatformName(), gameId);
        }
        return null;
    }
}
