package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network RewardedVideoAd. loadAd answers on the main thread,
 * posted: onError(1001 "No fill") for an empty placement id, otherwise onAdLoaded, after which
 * isAdLoaded is true. show (only when loaded) posts onRewardedVideoCompleted, then
 * onRewardedVideoClosed. Nothing is delivered after destroy.
 */
public class RewardedVideoAd extends BaseAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Returns nothing, while the Audience Network show returns whether the video was shown.
     */
    public void show() {
        showWith(RewardedVideoAdListener::onRewardedVideoCompleted,
                RewardedVideoAdListener::onRewardedVideoClosed);
    }
}
