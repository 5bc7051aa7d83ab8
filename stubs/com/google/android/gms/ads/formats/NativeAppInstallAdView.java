package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' NativeAppInstallAdView: a FrameLayout that only remembers
 * which child views were registered for which asset and which ad it shows.
 */
public class NativeAppInstallAdView extends FrameLayout {

    private View imageView;
    private View iconView;
    private View headlineView;
    private View bodyView;
    private NativeAd nativeAd;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public void setImageView(View view) {
        this.imageView = view;
    }

    public void setIconView(View view) {
        this.iconView = view;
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

    public void destroy() {
        imageView = null;
        iconView = null;
        headlineView = null;
        bodyView = null;
        nativeAd = null;
    }
}
