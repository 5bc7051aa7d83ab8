package com.dralelix.ads;

import com.dralelix.util.AESHelp;

/**
 * The built-in configuration that an app carrying the SDK supplies, here for the tests: two
 * server answers, encrypted with the SDK's AESHelp as HippoSdk.initFromHardcode reads them.
 */
public class HardcodeSdkConfig {
    /**
     * There is one network, GP, and one interstitial placement "built_in" that refers to it.
     * HippoSdkFailureTest looks for that placement id.
     */
    public static final String STRING_RES = AESHelp.encrypt("{\"data\":{\"ad_networks\":[{\"platform\":\"GP\"}]}}");
    public static final String STRING_ADS = AESHelp.encrypt("{\"data\":{\"ads\":[{\"id\":\"built_in\",\"type\":\"interest\",\"enable\":true,"
            + "\"reference\":[{\"platform_name\":\"GP\",\"id\":\"ca-app-pub-3940256099942544/1033173712\"}]}]}}");
}
