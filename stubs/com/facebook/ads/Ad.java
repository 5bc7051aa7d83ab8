package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network Ad interface: what every ad object reports to its
 * listener.
 */
public interface Ad {

    /**
     * Declares only this; the Audience Network interface also declares loadAd and destroy.
     */
    String getPlacementId();
}
