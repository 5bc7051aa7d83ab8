package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shared by the stand-ins of Google Mobile Ads' NativeAppInstallAdView and NativeContentAdView:
 * a plain FrameLayout; the asset views and the ad registered with it are not needed here.
 */
abstract class BaseNativeAdView extends FrameLayout {

    BaseNativeAdView(Context context) {
        super(context);
    }

    public void setImageView(View view) {
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setNativeAd(NativeAd ad) {
    }

    public void destroy() {
    }
}
