/*
 * Banner placement that tracks whether the caller wants it visible and, once shown, swaps in a
 * different implementation when that one becomes the first loaded. setAdListener adapts a
 * BannerAdListener to the base AdListener, forwarding the first load, clicks, shows and errors.
 * show, reShow and hideBanner set the flag the swap logic reads, and getAdView supplies the view
 * they toggle.
 */
package com.dralelix.ads;

import android.view.View;
import android.view.ViewGroup;

import com.dralelix.Core;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.AbstractBannerAd;
import com.dralelix.debug.Console;
import com.dralelix.debug.IDebugLog;

public class HippoBannerAd extends CanShowedAd {

    /**
     * What the caller last asked for; it carries over when the shown implementation is swapped.
     */
    private boolean visible ;

    public HippoBannerAd(String placementID) {
        super(placementID);
    }

    public void setAdListener(final BannerAdListener listener) {

        super.setListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!loaded) {
                    loaded = true;
                    listener.onAdLoaded();
                }

                // Once a banner is on screen, a newly loaded implementation that comes earlier in
                // list order replaces it: the old one is detached and the new one attached, then
                // hidden again if hideBanner was the last call.
                if (shownAd != null) {
                    AbsBaseAdRealize adRealize = getLoadedAd();

                    if (adRealize != shownAd) {
                        shownAd.detachAd();
                        shownAd = adRealize;
                        shownAd.attachToScreen(getPlacementID(), Core.getContext());
                        if(!visible){
                            getAdView().setVisibility(View.INVISIBLE);
                        }
                    }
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
        if(show){
            visible = true;
        }
        return show;
    }
    @Override
    public void load() {
        // Must be set before super.load, since loadTask compares it with the placement's
        // configured type.
        this.adType = AdsConfig.ADS_TYPE_BANNER;
        super.load();
    }

    public void reShow() {
        // Does nothing while no banner view exists, so a call before show leaves visible
        // unchanged.
        if(getAdView() != null){
            visible = true;
            getAdView().setVisibility(View.VISIBLE);
        }
    }

    public void hideBanner() {
        if(getAdView() != null){
            visible = false;
            getAdView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Prefers the shown implementation and falls back to the first loaded one. Returns null, with
     * a log, when that is not a banner; each call marks the implementation used.
     */
    public ViewGroup getAdView() {
        AbsBaseAdRealize baseAdRealize;
        if (shownAd != null) {
            baseAdRealize = shownAd;
        } else {
            baseAdRealize = getLoadedAd();
        }
        ViewGroup adView = null;
        if (baseAdRealize instanceof AbstractBannerAd) {
            baseAdRealize.used();
            adView = ((AbstractBannerAd) baseAdRealize).getBannerView();
        } else {
            Console.console(IDebugLog.ERROR, "no bannerView:" + (baseAdRealize == null ? null : baseAdRealize.getAdID()));
        }

        return adView;
    }
}
