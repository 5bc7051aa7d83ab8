/*
 * Forwards Facebook SDK ad callbacks to the event methods of one AbsBaseAdRealize. The
 * interstitial, banner and native wrappers all use it. Each callback fires the matching base event
 * first and then logs if logging is on.
 */
package com.dralelix.ads.platform.facebook;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dralelix.ads.base.AbsBaseAdRealize;

public class FacebookInterstitialListener implements InterstitialAdListener {

    private static String TAG = FacebookConstants.TAG;
    private boolean logEnabled = FacebookConstants.logEnabled;
    private AbsBaseAdRealize realize;

    FacebookInterstitialListener(AbsBaseAdRealize realize) {
        this.realize = realize;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // The ID reported is the wrapper's own getAdID, not the SDK placement ID; the placement ID
        // appears only in the log line.
        realize.onAdShowedEvent(realize.getAdID());
        if (logEnabled) {
            Log.i(TAG, "|FB|显示广告:" + realize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        realize.onAdClosedEvent(realize.getAdID());
        if (logEnabled) {
            Log.i(TAG, "|FB|关闭广告:" + realize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The SDK's numeric error code and message are passed on unchanged.
        realize.onAdErrorEvent(adError.getErrorCode(), adError.getErrorMessage());
        if (logEnabled) {
            Log.i(TAG, realize.getAdShowType() + "|FB|出现错误:" + adError.getErrorMessage());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        realize.onAdLoadFinishEvent(realize.getAdID());
        if (logEnabled) {
            Log.i(TAG, "|FB|加载完成:" + realize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        realize.onAdClickedEvent(realize.getAdID());
        if (logEnabled) {
            Log.i(TAG, "|FB|点击广告:" + realize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
