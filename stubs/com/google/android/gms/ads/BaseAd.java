package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Shared by the stand-ins of Google Mobile Ads' InterstitialAd and RewardedVideoAd, and used by
 * AdView (no class of the real SDK): loading and showing on the main thread, answering the
 * listener of type L.
 * Nothing is delivered after destroy or without a listener.
 */
public class BaseAd<L> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected L listener;
    protected boolean loading;
    protected boolean loaded;
    protected boolean destroyed;

    public boolean isLoaded() {
        return loaded;
    }

    /** Posts {@code onLoaded}, or {@code onFailed} for an empty ad unit id; isLoaded then tells which. */
    protected void load(String adUnitId, Consumer<L> onLoaded, Consumer<L> onFailed) {
        final boolean fill = adUnitId != null && !adUnitId.isEmpty();
        loading = true;
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            loading = false;
            loaded = fill;
            if (listener != null) {
                (fill ? onLoaded : onFailed).accept(listener);
            }
        });
    }

    /** show: only when loaded; the ad is then no longer loaded and the calls are posted in order. */
    @SafeVarargs
    protected final void showWith(Consumer<L>... calls) {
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
