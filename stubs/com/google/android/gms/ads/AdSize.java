package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize: a banner size in dp, which the AdView stand-in does not need.
 */
public final class AdSize {

    /**
     * Both sizes are ignored here; the real AdSize keeps them.
     */
    public AdSize(int width, int height) {
    }
}
