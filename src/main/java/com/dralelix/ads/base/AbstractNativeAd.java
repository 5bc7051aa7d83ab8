/*
 * Base for native ads, which get no view root; subclasses fill a given NativeView with the
 * network's content through upDateNativeAdView, with loadMode passed along.
 */
package com.dralelix.ads.base;

/**
 * 原生广告类，支持大小图/上中左右下字、有无icon、标题、描述等<br>
 * 需要先设置好nativieView, 具体见{@link NativeView}
 *
 */
public abstract class AbstractNativeAd extends AbsBaseAdRealize {
    public AbstractNativeAd(String adShowType, String platform) {
        super(adShowType, platform);
    }

    /**
     * 通过给定的设置好参数的真实广告view，将Core平台的广告putContent到该递归的AdView
     *
     * @param adView
     * @param loadMode
     */
    public abstract void upDateNativeAdView(NativeView adView, int loadMode);
}
