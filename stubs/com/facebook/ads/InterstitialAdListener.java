package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network InterstitialAdListener: the common callbacks plus
 * displayed and dismissed.
 */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
