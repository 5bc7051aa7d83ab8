/*
 * Declares the banner callbacks for load, click, show and error, with no close or video events.
 */
package com.dralelix.ads;

public interface BannerAdListener {

    void onAdLoaded();

    void onAdClick();

    void onAdShow();

    void onAdError(int errorCode,String errorMsg);

}
