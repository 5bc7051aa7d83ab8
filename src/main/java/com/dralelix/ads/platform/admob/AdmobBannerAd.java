/*
 * Wraps an AdMob banner. onLoad builds a new AdView at a fixed 320x50 size, attaches the shared
 * listener and starts a request. onAttachToScreen reports the ad as shown and, when a view exists,
 * adds it full width at the bottom of the root view. detachAd destroys the view. If onLoad has not
 * run, attaching only fires the shown event.
 */
package com.dralelix.ads.platform.admob;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dralelix.ads.base.AbstractBannerAd;
import com.dralelix.util.DisplayUtil;

public class AdmobBannerAd extends AbstractBannerAd {

    private static String tag = AdmobConfig.tag;
    private boolean logEnabled = AdmobConfig.logEnabled;
    /**
     * Null before the first onLoad and again after detachAd. getBannerView returns it as is, so it
     * can return null.
     */
    private AdView adView;
    /**
     * Built in the field initializer with this as its target, so load, click, open and close
     * callbacks reach this wrapper.
     */
    private AdmobAdListener adListener = new AdmobAdListener(this);

    AdmobBannerAd(String adShowType, String platform) {
        super(adShowType, platform);
    }

    @Override
    public void detachAd() {
        // The null check makes a repeated detach harmless. The base detach still runs each time.
        if (adView != null) {
            adView.removeAllViews();
            adView.destroy();
            adView = null;
        }

        super.detachAd();
    }

    @Override
    public ViewGroup getBannerView() {
        return adView;
    }

    @Override
    public void notifyToData(Object data) {

    }

    @Override
    public void onAttachToScreen(Context context) {
        // The shown event fires before the null check, so it is reported even when no banner was
        // loaded.
        onAdShowedEvent(mCurrentAdID);
        if (adView != null) {
            Point point = DisplayUtil.getScreenMetrics(mContext);
            int w = point.x;
            // Converts 50 dp to pixels to match the banner's 50 dp height.
            int h = DisplayUtil.dip2px(mContext, 50.0F);
            LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(w, h);
            // A top margin of screen height minus banner height puts the banner at the bottom. For
            // example, a 1920 px tall screen with a 150 px banner (50 dp at density 3) gives a
            // 1770 px top margin.
            bannerParams.setMargins(0, point.y - h, 0, 0);
            mRootView.addView(adView, bannerParams);
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoad(String adID, int loadMode) {
        // Provide the ad view with the ad unit ID
        adView = new AdView(mContext);
        adView.setAdUnitId(adID);
        adView.setAdSize(new AdSize(320, 50));
        // Set an AdListener on the AdView to respond to lifecycle events.
        adView.setAdListener(adListener);

        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        if (logEnabled) {
            Log.e(tag, "|GP|开始加载:" + getAdShowType() + "|" + getAdID());
        }
    }
}
