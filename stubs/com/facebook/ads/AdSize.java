package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network banner AdSize, which the AdView stand-in does not need.
 */
public final class AdSize {

    /**
     * Carries no width or height, unlike the Audience Network AdSize.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
