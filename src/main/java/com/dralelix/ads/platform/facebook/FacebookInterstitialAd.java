/*
 * Loads a Facebook full-screen interstitial in onLoad and shows it from onAttachToScreen, but only
 * once the SDK reports it loaded. detachAd destroys it. Display, dismissal, load, click and error
 * callbacks go through FacebookInterstitialListener to this object's base-class events.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.dralelix.ads.base.AbsBaseAdRealize;

public class FacebookInterstitialAd extends AbsBaseAdRealize {

    private InterstitialAd interstitialAd;
    private static String TAG = FacebookConstants.TAG;
    private FacebookInterstitialListener listener = new FacebookInterstitialListener(this);

    FacebookInterstitialAd(String mType, String platformName) {
        super(mType, platformName);
    }

    @Override
    public void onLoad(String adID, int loadMode) {
        interstitialAd = new InterstitialAd(mContext, adID);
        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd();

        if (FacebookConstants.logEnabled) {
            Log.i(TAG, "|FB|开始加载:" + getAdShowType() + "|" + adID);
        }
    }

    private void showIfLoaded() {
        // If the ad has not finished loading, the attach call does nothing and nothing here
        // retries it.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onAttachToScreen(Context context) {
        showIfLoaded();
    }

    @Override
    public void notifyToData(Object o) {

    }

    @Override
    public void detachAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.detachAd();
    }
}
