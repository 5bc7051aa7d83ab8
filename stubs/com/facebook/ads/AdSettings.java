package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network AdSettings; the app only checks that the class
 * exists, so it has no members.
 */
public final class AdSettings {

    /**
     * Has no members at all, unlike the Audience Network class with its static settings.
     */
    private AdSettings() {
    }
}
