package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' NativeAppInstallAdView: a plain FrameLayout.
 */
public class NativeAppInstallAdView extends BaseNativeAdView {

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public void setIconView(View view) {
    }
}
