/*
 * Loads a Facebook native ad and fills a NativeView that the caller supplies. onLoad starts the
 * load with the shared listener, and onAttachToScreen does nothing. upDateNativeAdView builds a
 * DefaltNativeView with image, icon, headline and body slots. Each slot uses the caller's view if
 * one is given, and otherwise a view built from the loaded ad's assets. The result is then added
 * to the caller's view.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.dralelix.ads.base.AbstractNativeAd;
import com.dralelix.ads.base.DefaltNativeView;
import com.dralelix.ads.base.NativeView;

public class FacebookNativeAd extends AbstractNativeAd {

    private static String TAG = FacebookConstants.TAG;
    private boolean logEnabled = FacebookConstants.logEnabled;
    private com.facebook.ads.NativeAd nativeAd;
    private FacebookInterstitialListener listener = new FacebookInterstitialListener(this);

    FacebookNativeAd(String mType, String platformName) {
        super(mType, platformName);
    }

    @Override
    public void onLoad(String adID, int loadMode) {

        nativeAd = new com.facebook.ads.NativeAd(mContext, adID);
        nativeAd.loadAd();
        nativeAd.setAdListener(listener);

        if (logEnabled) {
            Log.i(TAG, "|FB|开始加载:" + getAdShowType() + "|" + adID);
        }
    }

    @Override
    public void onAttachToScreen(Context context) {

    }

    @Override
    public void notifyToData(Object o) {

    }

    @Override
    public void detachAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.detachAd();
    }

    @Override
    public void upDateNativeAdView(NativeView adView, int loadMode) {
        DefaltNativeView nativeView = new DefaltNativeView(mContext);

        // In native-info mode no images are created for the ad
        if (adView.getMainImageView() != null) {
            nativeView.setMainImageView(adView.getMainImageView());
        } else {
            // In LOAD_MODE_NATIVE_INFO, when the caller supplies no image view, the main image
            // slot stays unset and nothing is downloaded.
            if (loadMode != LOAD_MODE_NATIVE_INFO) {
                ImageView imageView = new ImageView(mContext);
                NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), imageView);
                nativeView.setMainImageView(imageView);
            }
        }

        if (adView.getIconView() != null) {
            nativeView.setIconView(adView.getIconView());
        } else {
            if (loadMode != LOAD_MODE_NATIVE_INFO) {
                ImageView imageView = new ImageView(mContext);
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), imageView);
                nativeView.setIconView(imageView);
            }
        }

        if (adView.getHeadlineView() != null) {
            nativeView.setHeadlineView(adView.getHeadlineView());
        } else {
            // Headline and body always get a fallback TextView, whatever the load mode.
            TextView textView = new TextView(mContext);
            textView.setText(nativeAd.getAdTitle());
            nativeView.setHeadlineView(textView);
        }

        if (adView.getBodyView() != null) {
            nativeView.setBodyView(adView.getBodyView());
        } else {
            TextView textView = new TextView(mContext);
            textView.setText(nativeAd.getAdBody());
            nativeView.setBodyView(textView);
        }
        // The assembled view is added as a new child each time this runs, so repeated calls add
        // further children to the caller's view.
        adView.addView(nativeView);
    }
}
