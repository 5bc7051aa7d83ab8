package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Stand-in for Google Mobile Ads' NativeAppInstallAd: a native ad with an icon, as the AdLoader
 * stand-in makes it.
 */
public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    private final NativeAd.Image icon;

    public NativeAppInstallAd(CharSequence headline, CharSequence body, List<NativeAd.Image> images,
                              NativeAd.Image icon) {
        super(headline, body, images);
        this.icon = icon;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }
}
