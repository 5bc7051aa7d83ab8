package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' NativeAppInstallAdView: a FrameLayout that only remembers
 * which child views were registered for which asset and which ad it shows.
 */
public class NativeAppInstallAdView extends BaseNativeAdView {

    private View iconView;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public void destroy() {
        imageView = null;
        iconView = null;
        headlineView = null;
        bodyView = null;
        nativeAd = null;
    }
}
