package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shared by the stand-ins of Google Mobile Ads' NativeAppInstallAdView and NativeContentAdView:
 * a FrameLayout that only remembers the image, headline and body views and the ad it shows.
 */
abstract class BaseNativeAdView extends FrameLayout {

    View imageView;
    View headlineView;
    View bodyView;
    NativeAd nativeAd;

    BaseNativeAdView(Context context) {
        super(context);
    }

    public void setImageView(View view) {
        this.imageView = view;
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
    }
}
