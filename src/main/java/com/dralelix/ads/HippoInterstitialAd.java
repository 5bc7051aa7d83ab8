/*
 * Interstitial placement that adapts an InterstitialAdListener to the base AdListener. It forwards
 * the first load of each round plus click, show, close and error, and drops video events.
 */
package com.dralelix.ads;

public class HippoInterstitialAd extends CanShowedAd {

    public HippoInterstitialAd(String placementID) {
        super(placementID);
    }

    public void setAdListener(final InterstitialAdListener listener) {

        super.setListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!loaded) {
                    loaded = true;
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoReward() {

            }

            @Override
            public void onAdError(int errorCode, String errorMsg) {
                listener.onAdError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public boolean show() {
        boolean show = super.show();
        // Cleared whether or not show found an ad, so the next load's first onAdLoaded reaches the
        // listener again.
        loaded = false;
        return show;
    }

    @Override
    public void load() {
        // The type that loadTask checks against the placement's configured type.
        this.adType = AdsConfig.ADS_TYPE_INTERSTITIAL;
        super.load();
    }
}
