package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner AdView: a plain grey FrameLayout. loadAd answers on the
 * main thread, posted: onAdFailedToLoad(3) when no ad unit id is set, otherwise onAdLoaded.
 * A tap on a loaded banner calls onAdOpened, then onAdLeftApplication, as a tapped ad does.
 * Nothing is delivered after destroy.
 */
public class AdView extends FrameLayout {

    private final BaseAd<AdListener> ad = new BaseAd<>();
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> {
            if (ad.loaded && !ad.destroyed && ad.listener != null) {
                ad.listener.onAdOpened();
                ad.listener.onAdLeftApplication();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored here; the real AdView throws on loadAd when no size is set.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        ad.listener = adListener;
    }

    public void loadAd(AdRequest request) {
        ad.load(adUnitId, AdListener::onAdLoaded, l -> l.onAdFailedToLoad(3));
    }

    public void destroy() {
        ad.destroyed = true;
    }
}
