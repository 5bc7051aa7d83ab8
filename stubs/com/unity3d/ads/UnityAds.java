package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Unity Ads SDK entry point. After initialize with a non-empty game id every
 * non-empty placement is ready; show plays nothing and reports start, then a completed finish
 * (the caller shows only a ready placement).
 * With an empty game id nothing becomes ready and initialize reports INITIALIZE_FAILED.
 * Callbacks are posted to the main thread.
 */
public final class UnityAds {

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    public enum PlacementState {
    }

    private static IUnityAdsListener listener;
    private static boolean initialized;

    private UnityAds() {
    }

    public static synchronized void initialize(Activity activity, String gameId,
                                               IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        // Never posts onUnityAdsReady; the real SDK calls it as each placement becomes ready.
        initialized = gameId != null && !gameId.isEmpty();
        if (!initialized) {
            post(l -> l.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Empty game id"));
        }
    }

    public static synchronized boolean isReady(String placementId) {
        return initialized && placementId != null && !placementId.isEmpty();
    }

    public static void show(Activity activity, final String placementId) {
        post(l -> l.onUnityAdsStart(placementId));
        post(l -> l.onUnityAdsFinish(placementId, FinishState.COMPLETED));
    }

    private interface Call {
        void on(IUnityAdsListener l);
    }

    /** Posts a call to the main thread, made on whichever listener is current when it runs. */
    private static void post(final Call call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            IUnityAdsListener l;
            synchronized (UnityAds.class) {
                l = listener;
            }
            if (l != null) {
                call.on(l);
            }
        });
    }
}
