/*
 * Process-wide holder for ad tuning values. init overwrites all six fields at once, and
 * getInstance lazily creates the single object. Its fields stay false or 0 until init runs or code
 * writes them directly.
 */
package com.dralelix.ads.extra;

public class AdsExtraConfig {
    public boolean serial;
    public long timeout;
    public long expired;
    public long frequency;
    public long reportInterval;
    public long reLoadInterval;

    private static AdsExtraConfig instance;

    private AdsExtraConfig() {
    }

    public static void init(
            boolean serial,
            long timeout,
            long expired,
            long frequency,
            long reportInterval,
            long reLoadInterval
    ) {
        getInstance().serial = serial;
        getInstance().timeout = timeout;
        getInstance().expired = expired;
        getInstance().frequency = frequency;
        getInstance().reportInterval = reportInterval;
        getInstance().reLoadInterval = reLoadInterval;
    }

    public static AdsExtraConfig getInstance() {
        // Created on first use, whether that comes through init or a direct getInstance call.
        if (instance == null) {
            instance = new AdsExtraConfig();
        }
        return instance;
    }

}
