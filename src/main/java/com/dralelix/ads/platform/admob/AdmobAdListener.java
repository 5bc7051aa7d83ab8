/*
 * Translates AdMob AdListener callbacks into lifecycle events on one AbsBaseAdRealize. Each
 * override calls the parent first and then forwards the matching event with the ad's current ID.
 * Close, click and open also send an analytics event whose name is a "gp_" action prefix plus the
 * show type. The banner, interstitial and native wrappers each build one listener with themselves
 * as the target.
 */
package com.dralelix.ads.platform.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.analytics.AnalyticsManager;

public class AdmobAdListener extends AdListener {

    private static String tag = AdmobConfig.tag;
    private static boolean logEnabled = AdmobConfig.logEnabled;
    /**
     * Set once by the package-private constructor and dereferenced in every callback, so it must
     * not be null.
     */
    private AbsBaseAdRealize adRealize;

    AdmobAdListener(AbsBaseAdRealize adRealize) {
        this.adRealize = adRealize;
    }
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        adRealize.onAdClosedEvent(adRealize.getAdID());
        // The event name is "gp_closed_" followed by the wrapper's show type, so each ad type gets
        // its own counter.
        AnalyticsManager.sendCustomEvent(2, "gp_closed_" + adRealize.getAdShowType(), "", "");
        if (logEnabled) {
            Log.e(tag, "|GP|关闭广告|" + adRealize.getAdShowType() + "|"+ adRealize.getAdID());
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // A failed load sends no analytics event. Only the error code goes to the wrapper, with
        // the fixed label "onAdFailedToLoad".
        adRealize.onAdErrorEvent(errorCode, "onAdFailedToLoad");
        if (logEnabled) {
            Log.e(tag, "|GP|加载失败|错误码："+ errorCode + adRealize.getAdShowType() + "|"+ adRealize.getAdID());
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        // Leaving the application is the signal this listener treats as a click, both for the
        // wrapper and for analytics.
        adRealize.onAdClickedEvent(adRealize.getAdID());
        AnalyticsManager.sendCustomEvent(2, "gp_clicked_" + adRealize.getAdShowType(), "", "");
        if (logEnabled) {
            Log.e(tag, "|GP|点击广告|"+adRealize.getAdShowType()+"|" + adRealize.getAdID());
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adRealize.onAdLoadFinishEvent(adRealize.getAdID());
        if (logEnabled) {
            Log.e(tag, "|GP|加载成功|"+ adRealize.getAdShowType() +"|"+ adRealize.getAdID());
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // Opening the ad is reported as the ad being shown.
        adRealize.onAdShowedEvent(adRealize.getAdID());
        AnalyticsManager.sendCustomEvent(2, "gp_showed_" + adRealize.getAdShowType(), "", "");
        if (logEnabled) {
            Log.e(tag, "|GP|打开广告|"+adRealize.getAdShowType()+"|"+adRealize.getAdID());
        }
    }
}
