package com.dralelix.ads;

/**
 * 插页广告事件监听回调
 */

public interface InterstitialAdListener {
    /**
     * 广告位加载成功，回调
     */
    void onAdLoaded();

    /**
     * 广告被点击
     */
    void onAdClick();

    /**
     * 广告展示成功
     */
    void onAdShow();

    /**
     * 广告有错误，请查看具体{@code errMsg}
     *
     * @param errorCode 错误码
     * @param errMsg 具体错误信息
     */
    void onAdError(int errorCode, String errMsg);

    /**
     * 广告关闭或消失
     */
    void onAdClose();
}
