package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAd. loadAd answers on the main thread, posted:
 * onRewardedVideoAdFailedToLoad(3) for an empty ad unit id, otherwise onRewardedVideoAdLoaded,
 * after which isLoaded is true. show (only when loaded) posts opened, started, completed,
 * onRewarded("coins", 1) and closed. Nothing is delivered after destroy.
 */
public class RewardedVideoAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        final boolean fill = adUnitId != null && !adUnitId.isEmpty();
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(3);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        post(l -> l.onRewardedVideoAdOpened());
        post(l -> l.onRewardedVideoStarted());
        post(l -> l.onRewardedVideoCompleted());
        post(l -> l.onRewarded(new RewardItem("coins", 1)));
        post(l -> l.onRewardedVideoAdClosed());
    }

    public void destroy(Context context) {
        destroyed = true;
        loaded = false;
    }

    private interface Call {
        void on(RewardedVideoAdListener l);
    }

    /** Posts a call to the main thread; it is dropped if the ad was destroyed or has no listener. */
    private void post(final Call call) {
        mainHandler.post(() -> {
            if (!destroyed && listener != null) {
                call.on(listener);
            }
        });
    }
}
