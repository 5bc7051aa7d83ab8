package com.dralelix.ads;

import android.content.Context;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;

import java.util.ArrayList;
import java.util.List;

/**
 * A test ad network, named by class in the configuration: its ads answer only when a test tells
 * them to.
 */
public class ManualAdEnginer extends BaseAdEnginer {

    /**
     * The ad ids in the order their loads started.
     */
    public static final List<String> loads = new ArrayList<>();
    /**
     * Every ad made in this JVM is kept and never cleared. ad() searches newest first so each test
     * finds its own ad.
     */
    private static final List<ManualAd> ads = new ArrayList<>();

    @Override
    public String getPlatformName() {
        return "MANUAL";
    }

    @Override
    public AbsBaseAdRealize create(String adType) {
        ManualAd ad = new ManualAd(adType, getPlatformName());
        ads.add(ad);
        return ad;
    }

    /**
     * The newest ad made for that ad id.
     */
    public static AbsBaseAdRealize ad(String adId) {
        for (int i = ads.size() - 1; i >= 0; i--) {
            if (adId.equals(ads.get(i).getAdID())) {
                return ads.get(i);
            }
        }
        // Returns null when no ad has been made for that id.
        return null;
    }

    static class ManualAd extends AbsBaseAdRealize {
        ManualAd(String adType, String platform) {
            super(adType, platform);
        }

        @Override
        public void onLoad(String id, int mode) {
            // A load only records its id. No answer comes until a test calls onAdLoadFinishEvent
            // or onAdErrorEvent.
            loads.add(id);
        }

        @Override
        public void onAttachToScreen(Context activityContext) {
            // Showing reports the ad as shown at once.
            onAdShowedEvent(getAdID());
        }

        @Override
        public void notifyToData(Object object) {
        }
    }
}
