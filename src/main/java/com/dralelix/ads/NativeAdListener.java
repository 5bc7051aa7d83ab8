package com.dralelix.ads;

/**
 * 原生广告事件监听回调
 */

public interface NativeAdListener {
    void onAdLoaded();

    void onAdClick();

    void onAdError(int errorCode, String errMsg);
}
