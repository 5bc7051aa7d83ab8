package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd. loadAd answers on the main thread, posted:
 * onAdFailedToLoad(3) when no ad unit id is set, otherwise onAdLoaded, after which isLoaded is
 * true. show (only when loaded) posts onAdOpened and then onAdClosed, as if the user closed it.
 */
public final class InterstitialAd extends BaseAd<AdListener> {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.listener = adListener;
    }

    /**
     * No ad unit id fails here; the real one throws.
     */
    public void loadAd(AdRequest request) {
        load(adUnitId, AdListener::onAdLoaded, l -> l.onAdFailedToLoad(3));
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        showWith(AdListener::onAdOpened, AdListener::onAdClosed);
    }
}
