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
 * listener gets an ad whose texts are made from the ad unit id and whose images are plain colour
 * drawables. The content-ad listener is never answered.
 */
public final class AdLoader {

    private final String adUnitId;
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.appInstallListener = builder.appInstallListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd("Ad " + adUnitId,
                        "Body of ad " + adUnitId, imageList(Color.GRAY), image(Color.BLUE)));
            } else {
                adListener.onAdFailedToLoad(3);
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
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallListener = listener;
            return this;
        }

        /**
         * The listener is dropped, while Google's AdLoader delivers content ads to it.
         */
        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        /**
         * The options are ignored and change nothing in the ads this stub makes.
         */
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
