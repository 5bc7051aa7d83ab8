/*
 * Collects string constants for app channels, ad network codes and ad types. The type values are
 * what BaseHippoAd compares with a placement's configured adType, so a placement configured as a
 * banner loads only through HippoBannerAd and fails with "placementId type error" otherwise.
 */
package com.dralelix.ads;

public class AdsConfig {

    public static final String APP_CHANNEL_GP = "gp";
    public static final String APP_CHANNEL_9APPS = "9Apps";

    public static final String ADS_APPLOVIN = "LV";
    public static final String ADS_UNITY = "UT";
    public static final String ADS_ADMOB = "GP";
    public static final String ADS_CHESTNUT = "CHE";
    public static final String ADS_BATMOBI = "BT";
    public static final String ADS_FACEBOOK = "FB";
    public static final String ADS_MOPUB = "mopub";
    public static final String ADS_INCHESTNUT = "in_chs";

    public static final String ADS_TYPE_BANNER = "banner";
    public static final String ADS_TYPE_INTERSTITIAL = "interest";
    public static final String ADS_TYPE_REWARDED = "reward";
    public static final String ADS_TYPE_NATIVE = "native";

}
