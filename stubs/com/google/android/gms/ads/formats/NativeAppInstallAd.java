package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Stand-in for Google Mobile Ads' NativeAppInstallAd: fixed headline, body, images and icon.
 */
public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    private final CharSequence headline;
    private final CharSequence body;
    private final List<NativeAd.Image> images;
    private final NativeAd.Image icon;

    public NativeAppInstallAd(CharSequence headline, CharSequence body, List<NativeAd.Image> images,
                              NativeAd.Image icon) {
        this.headline = headline;
        this.body = body;
        this.images = images;
        this.icon = icon;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }
}
