package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' NativeContentAdView: a FrameLayout that only remembers which
 * child views were registered for which asset and which ad it shows.
 */
public class NativeContentAdView extends FrameLayout {

    private View imageView;
    private View logoView;
    private View headlineView;
    private View bodyView;
    private NativeAd nativeAd;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setImageView(View view) {
        this.imageView = view;
    }

    public void setLogoView(View view) {
        this.logoView = view;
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
