/*
 * Adds one duty to the view-hosted ad base: handing over the ad network's own view for the ad
 * container.
 */
package com.dralelix.ads.base;

import android.view.ViewGroup;

/**
 * View广告、比如banner等
 *
 */
public abstract class AbstractBannerAd extends AbsBaseAdViewRealize {
    public AbstractBannerAd(String adShowType, String platform) {
        super(adShowType, platform);
    }

    /**
     * 返回真实广告的广告View，用于显示在广告容器中
     */
    public abstract ViewGroup getBannerView();
}
