package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAd;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAd. loadAd answers on the main thread, posted:
 * onRewardedVideoAdFailedToLoad(3) for an empty ad unit id, otherwise onRewardedVideoAdLoaded,
 * after which isLoaded is true. show (only when loaded) posts opened, started, completed,
 * onRewarded("coins", 1) and closed. Nothing is delivered after destroy.
 */
public class RewardedVideoAd extends BaseAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        load(adUnitId, RewardedVideoAdListener::onRewardedVideoAdLoaded,
                l -> l.onRewardedVideoAdFailedToLoad(3));
    }

    public void show() {
        // The reward is fixed here; in the real SDK, type and amount come from the ad unit.
        showWith(RewardedVideoAdListener::onRewardedVideoAdOpened,
                RewardedVideoAdListener::onRewardedVideoStarted,
                RewardedVideoAdListener::onRewardedVideoCompleted,
                l -> l.onRewarded(new RewardItem("coins", 1)),
                RewardedVideoAdListener::onRewardedVideoAdClosed);
    }

    public void destroy(Context context) {
        destroyed = true;
        loaded = false;
    }
}
