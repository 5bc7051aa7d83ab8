/*
 * Declares callbacks for ad load, click, show, close, video start, reward and error.
 */
package com.dralelix.ads;

public interface AdListener {

    void onAdLoaded();

    void onAdClick();

    void onAdShow();

    void onAdClose();

    void onVideoPlayStart();

    void onVideoReward();

    void onAdError(int errorCode, String errorMsg);

}
