package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Stand-in for Google Mobile Ads' NativeContentAd: a native ad with a logo. The AdLoader stand-in
 * answers with app-install ads only, so none is made here.
 */
public abstract class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    NativeContentAd(CharSequence headline, CharSequence body, List<NativeAd.Image> images) {
        super(headline, body, images);
    }

    public abstract NativeAd.Image getLogo();
}
