package com.dralelix.ads;

import com.dralelix.Core;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.AbstractNativeAd;
import com.dralelix.ads.base.NativeView;
import com.dralelix.debug.Console;
import com.dralelix.debug.IDebugLog;

/**
 * 原生广告
 */

public class HippoNativeAd extends BaseHippoAd {
    private NativeView nativeView;

    public HippoNativeAd(String placementId) {
        super(placementId);
    }

    @Override
    public void init(String placementId) {
        nativeView = new NativeView(Core.getContext());
        super.init(placementId);
    }


    public void setAdListener(final NativeAdListener listener) {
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
            public void onAdError(int errCode, String msg) {
                listener.onAdError(errCode, msg);
            }

            @Override
            public void onAdShow() {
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
        });
    }

    @Override
    public void load() {
        adType = AdsConfig.ADS_TYPE_NATIVE;
        super.load();
    }

    /**
     * 以加载模式1进行加载，该模式会在更新原生广告视图时传入
     */

    public void justLoadNativeInfo() {
        this.preloadMode = AbsBaseAdRealize.LOAD_MODE_NATIVE_INFO;
        load();
    }



    private void refreshNativeView() {
        nativeView.removeAllViews();
        AbsBaseAdRealize realize = getLoadedAd();
        if (realize != null) {
            loaded = false;
            if (realize instanceof AbstractNativeAd) {
                realize.used();
                ((AbstractNativeAd) realize).upDateNativeAdView(nativeView, preloadMode);
            } else {
                Console.console(IDebugLog.ERROR, "no native:" + realize.getAdID());
            }
        }
    }


    public NativeView getNativeView() {
        if (loaded) {
            refreshNativeView();
        }
        return nativeView;
    }



}
