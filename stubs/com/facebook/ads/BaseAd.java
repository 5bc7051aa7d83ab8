package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Shared by the stand-ins of the Facebook Audience Network InterstitialAd, RewardedVideoAd and
 * NativeAd, and used by AdView: loadAd answers on the main thread, posted: onError(1001 "No fill")
 * for an empty placement id, otherwise onAdLoaded, after which the ad is loaded; a click on a
 * loaded ad calls onAdClicked. Nothing is delivered after destroy.
 */
class BaseAd<L extends AdListener> implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Ad ad;
    private final String placementId;
    private L listener;
    boolean loaded;
    private boolean destroyed;

    BaseAd(String placementId) {
        this.ad = this;
        this.placementId = placementId;
    }

    /** For a stand-in that cannot extend this class: the callbacks name {@code ad}. */
    BaseAd(Ad ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fill = placementId != null && !placementId.isEmpty();
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, new AdError(1001, "No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    void click() {
        if (loaded && !destroyed && listener != null) {
            listener.onAdClicked(ad);
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** show: only when loaded; the ad is then no longer loaded and the calls are posted in order. */
    @SafeVarargs
    final void showWith(Consumer<L>... calls) {
        if (!loaded) {
            return;
        }
        loaded = false;
        for (Consumer<L> call : calls) {
            mainHandler.post(() -> {
                if (!destroyed && listener != null) {
                    call.accept(listener);
                }
            });
        }
    }
}
