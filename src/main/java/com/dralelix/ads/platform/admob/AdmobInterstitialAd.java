/*
 * Wraps an AdMob interstitial. onLoad creates a new InterstitialAd for the unit ID, attaches the
 * shared listener and requests an ad. onAttachToScreen shows it only once the SDK reports it
 * loaded. detachAd drops the reference before the base detach runs.
 */
package com.dralelix.ads.platform.admob;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dralelix.ads.base.AbsBaseAdRealize;

public class AdmobInterstitialAd extends AbsBaseAdRealize {

    private static String tag = AdmobConfig.tag;
    private boolean logEnabled = AdmobConfig.logEnabled;
    private InterstitialAd interstitialAd;
    /**
     * The listener forwards this ad's load, open, click and close callbacks to the base lifecycle
     * events.
     */
    private AdmobAdListener adListener = new AdmobAdListener(this);

    AdmobInterstitialAd(String adShowType, String platform) {
        super(adShowType, platform);
    }

    @Override
    public void detachAd() {
        if (interstitialAd != null) {
            // Only the reference is cleared; no SDK call is made on the interstitial here.
            interstitialAd = null;
        }
        super.detachAd();
    }

    @Override
    public void notifyToData(Object objects) {
    }

    @Override
    public void onAttachToScreen(Context context) {
        // If the ad is still loading or the load failed, attach silently shows nothing and fires
        // no event.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onLoad(String adID, int loadMode) {
        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(adID);

        interstitialAd.setAdListener(adListener);

        // The object was created a few lines above, so in practice this check passes and a request
        // is always sent.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            if (logEnabled) {
                Log.e(tag, "|GP|开始加载:" + getAdShowType() + "|" + getAdID());
            }
        }
    }
}
