package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook Audience Network banner AdView: a plain grey FrameLayout. loadAd
 * answers on the main thread, posted: onError(1001 "No fill") for an empty placement id,
 * otherwise onAdLoaded. A tap on a loaded banner calls onAdClicked. Nothing is delivered after
 * destroy.
 */
public class AdView extends FrameLayout implements Ad {

    private final BaseAd<AdListener> ad;

    /**
     * adSize is ignored here, while the Audience Network AdView sizes the banner from it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad = new BaseAd<>(this, placementId);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> ad.click());
    }

    @Override
    public String getPlacementId() {
        return ad.getPlacementId();
    }

    public void setAdListener(AdListener adListener) {
        ad.setAdListener(adListener);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void destroy() {
        ad.destroy();
    }
}
