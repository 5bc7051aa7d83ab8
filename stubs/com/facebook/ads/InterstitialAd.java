package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network InterstitialAd. loadAd answers on the main thread,
 * posted: onError(1001 "No fill") for an empty placement id, otherwise onAdLoaded, after which
 * isAdLoaded is true. show (only when loaded) posts onInterstitialDisplayed, then
 * onInterstitialDismissed. Nothing is delivered after destroy.
 */
public class InterstitialAd extends BaseAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Returns nothing, while the Audience Network show returns whether the ad was shown.
     */
    public void show() {
        showWith(l -> l.onInterstitialDisplayed(this), l -> l.onInterstitialDismissed(this));
    }
}
