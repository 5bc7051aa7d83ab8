package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Stand-in for Google Mobile Ads' NativeContentAd: fixed headline, body, images and logo.
 */
public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    private final CharSequence headline;
    private final CharSequence body;
    private final List<NativeAd.Image> images;
    private final NativeAd.Image logo;

    public NativeContentAd(CharSequence headline, CharSequence body, List<NativeAd.Image> images,
                           NativeAd.Image logo) {
        this.headline = headline;
        this.body = body;
        this.images = images;
        this.logo = logo;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public NativeAd.Image getLogo() {
        return logo;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }
}
