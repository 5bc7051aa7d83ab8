package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' NativeContentAdView: a FrameLayout that only remembers which
 * child views were registered for which asset and which ad it shows.
 */
public class NativeContentAdView extends BaseNativeAdView {

    private View logoView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setLogoView(View view) {
        this.logoView = view;
    }
}
