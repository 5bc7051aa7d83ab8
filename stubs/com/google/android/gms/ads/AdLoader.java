package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads' native AdLoader. loadAd answers on the main thread, posted:
 * with an empty ad unit id the ad listener gets onAdFailedToLoad(3); otherwise the app-install
 * listener (or, if only that is set, the content listener) gets an ad whose texts are made from
 * the ad unit id and whose images are plain colour drawables.
 */
public final class AdLoader {

    private final String adUnitId;
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    private final NativeContentAd.OnContentAdLoadedListener contentListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.appInstallListener = builder.appInstallListener;
        this.contentListener = builder.contentListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean fill = adUnitId != null && !adUnitId.isEmpty();
            if (fill && appInstallListener != null) {
                appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd("Ad " + adUnitId,
                        "Body of ad " + adUnitId, imageList(Color.GRAY), image(Color.BLUE)));
            } else if (fill && contentListener != null) {
                contentListener.onContentAdLoaded(new NativeContentAd("Ad " + adUnitId,
                        "Body of ad " + adUnitId, imageList(Color.GRAY), image(Color.BLUE)));
            } else if (adListener != null) {
                // No ad unit id, or nobody to hand a native ad to.
                adListener.onAdFailedToLoad(fill ? 0 : 3);
            }
        });
    }

    private static NativeAd.Image image(int color) {
        return new NativeAd.Image(new ColorDrawable(color));
    }

    private static List<NativeAd.Image> imageList(int color) {
        return Collections.singletonList(image(color));
    }

    public static final class Builder {

        private final String adUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
