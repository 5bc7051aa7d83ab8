/*
 * Holds the parsed SDK configuration as one eagerly created singleton, filled in two phases.
 * initPlatforms reads the analytics settings and the enabled ad networks keyed by name. initAds
 * then reads optional extra tuning, which it passes to AdsExtraConfig, and the ad placements, each
 * holding references to those networks sorted by ecpm. Placements keep only references whose
 * network is already in the platform map, so initPlatforms must run first. isInited reports true
 * only after both phases have completed, and callers read the parsed results straight from public
 * fields.
 */
package com.dralelix.ads;

import android.text.TextUtils;

import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.analytics.AnalyticsConfig;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.debug.Console;
import com.dralelix.debug.IDebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig {

    /**
     * Key names for the JSON sections and fields; several pairs map to the same string, so either
     * constant of a pair reads the same field.
     */
    private static final String TYPE_KEY = "type";
    private static final String ID_KEY = "id";
    private static final String REFERENCE_KEY = "reference";
    private static final String ID_KEY_ALT = "id";
    private static final String ECPM_KEY = "ecpm";

    private static final String ANALYTICS_KEY = "analytics";
    private static final String AD_NETWORKS_KEY = "ad_networks";
    private static final String ADS_KEY = "ads";
    private static final String DEX_MD5_KEY = "dex_md5";
    private static final String DEX_LINK_KEY = "dex_link";
    private static final String DEX_FILE_KEY = "dex_file";
    private static final String CLZ_NAME_KEY = "clz_name";
    private static final String PLATFORM_KEY = "platform";

    private static final String PLATFORM_NAME_KEY = "platform_name";
    private static final String KEY_KEY = "key";
    private static final String KEY_KEY_ALT = "key";
    private static final String SECRET_KEY = "secret";
    private static final String LEVEL_KEY = "level";
    private static final String ENABLE_KEY = "enable";


    private static final String EXTRA_KEY = "extra";
    private static final String EXTRA_KEY_ALT = "extra";

    private static final String SERIAL_KEY = "serial";
    private static final String TIMEOUT_KEY = "timeout";
    /**
     * Expiry key, read exactly as spelled here.
     */
    private static final String EXPIRED_KEY = "expried";
    private static final String FREQUENCY_KEY = "frequency";
    private static final String REPORT_INTERVAL_KEY = "report_interval";
    private static final String RELOAD_INTERVAL_KEY = "reload_interval";
    private static final String LOCAL_KEY = "local";

    /**
     * Created at class load; getInstance always returns this one object.
     */
    private static final SdkConfig INSTANCE = new SdkConfig();


    /**
     * Separate states for the two phases; isInited needs both to be INITED.
     */
    private InitState initState = InitState.NONE;
    private InitState adsInitState = InitState.NONE;

    /**
     * The exact objects last passed to initPlatforms and initAds, held for the getters.
     */
    private JSONObject configJson;
    private JSONObject adsConfigJson;

    public enum InitState{
        NONE, INITED,ERROR
    }

    private SdkConfig() {
    }

    public boolean isInited() {
        return initState.equals(InitState.INITED) && adsInitState.equals(InitState.INITED);
    }


    /**
     * Filled by initPlatforms; null until it runs.
     */
    public AnalyticsConfig analytics;
    /**
     * Network name to config, holding only enabled entries with a non-empty name; null until
     * initPlatforms runs, and placement parsing relies on it.
     */
    public Map<String, PlatformConfig> platforms;

    /**
     * Placement id to placement, rebuilt on each initAds call; a later entry with the same id
     * replaces an earlier one.
     */
    public Map<String, AdPlacement> adPlacements;


    /**
     * A missing analytics section becomes an empty object, so every string falls back to the empty
     * string, level to 0 and enable to true.
     */
    private AnalyticsConfig buildAnalyticsConfig(JSONObject json) {
        if (json == null){
            json = new JSONObject();
        }

        String platformName = json.optString(PLATFORM_KEY);
        String appKey = json.optString(KEY_KEY);
        String appSecret = json.optString(SECRET_KEY);
        String className = json.optString(CLZ_NAME_KEY);
        String dexMd5 = json.optString(DEX_MD5_KEY);
        String dexLink = json.optString(DEX_LINK_KEY);
        String dexName = json.optString(DEX_FILE_KEY);
        int level = json.optInt(LEVEL_KEY, 0);
        boolean enable = json.optBoolean(ENABLE_KEY,true);
        return new AnalyticsConfig(platformName, className, dexMd5, dexLink, dexName, appKey, appSecret, level, enable);
    }

    /**
     * Requires a non-null json. Rebuilds the platform map from scratch on each call, so networks
     * dropped from the config disappear; with duplicate names the later array entry wins.
     */
    public boolean initPlatforms(JSONObject json){
        configJson = json;
        JSONObject analyticsJson = json.optJSONObject(ANALYTICS_KEY);
        this.analytics = buildAnalyticsConfig(analyticsJson);

        JSONArray platformsJsonArray = json.optJSONArray(AD_NETWORKS_KEY);
        // A missing or non-array ad_networks field gives zero networks while still marking this
        // phase INITED.
        int platformCount = platformsJsonArray != null ? platformsJsonArray.length() : 0;
        JSONObject currentPlatform;

        this.platforms = new HashMap<>();
        for(int i=0; i<platformCount; i++)
        {
            currentPlatform = platformsJsonArray.optJSONObject(i);
            PlatformConfig config = new PlatformConfig(currentPlatform);
            // Entries without a platform name are skipped first, then disabled ones; enable
            // defaults to true when absent.
            if(!TextUtils.isEmpty(config.platform))
            {
                if (config.enabled){

                    Console.console(IDebugLog.DEBUG, "create Platform platformName:"+config.platform);
                    this.platforms.put(config.platform, config);
                }
            }
        }

        initState = InitState.INITED;
        return true;
    }

    /**
     * Call after initPlatforms: references are filtered against the platform map while each
     * placement is built.
     */
    public boolean initAds(JSONObject json){
        adsConfigJson = json;

        // isNull is true for an absent key or a JSON null. optString turns a nested object into
        // its JSON text, so extra may be given as an object or as a string holding one; a parse
        // error is sent to analytics and the extra settings are skipped.
        if (!json.isNull(EXTRA_KEY)){
            String extraJsonString = json.optString(EXTRA_KEY_ALT);
            try {
                initExtra(new JSONObject(extraJsonString));
            } catch (JSONException e) {
                AnalyticsManager.errorEvent("error", "SdkConfig|initAds", e);
            }
        }

        JSONArray array = json.optJSONArray(ADS_KEY);

        // A missing ads array still yields the built-in test placements below.
        if (array == null){
            array = new JSONArray();
        }

        JSONObject currentPlacement;
        adPlacements = new HashMap<>();

        // built-in test placements are always appended
        try {
            JSONObject interest = new JSONObject("{\"id\":\"test_interest\",\"type\":\"interest\",\"enable\":true,\"reference\":[{\"platform_name\":\"FB\",\"id\":\"IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID\",\"ecpm\":1,\"enable\":true},{\"platform_name\":\"GP\",\"id\":\"ca-app-pub-3940256099942544/1033173712\",\"ecpm\":2,\"enable\":true},{\"platform_name\":\"mopub\",\"id\":\"YOUR_MOPUB_AD_UNIT_ID\",\"ecpm\":10,\"enable\":true}]}");
            JSONObject banner = new JSONObject("{\"id\":\"test_banner\",\"type\":\"banner\",\"enable\":true,\"reference\":[{\"platform_name\":\"FB\",\"id\":\"IMG_16_9_LINK#YOUR_PLACEMENT_ID\",\"ecpm\":1,\"enable\":true},{\"platform_name\":\"GP\",\"id\":\"ca-app-pub-3940256099942544/6300978111\",\"ecpm\":2,\"enable\":true}]}");
            JSONObject reward = new JSONObject("{\"id\":\"test_reward\",\"type\":\"reward\",\"enable\":true,\"reference\":[{\"platform_name\":\"FB\",\"id\":\"VID_HD_9_16_39S_APP_INSTALL#YOUR_PLACEMENT_ID\",\"ecpm\":1,\"enable\":true},{\"platform_name\":\"GP\",\"id\":\"ca-app-pub-3940256099942544/5224354917\",\"ecpm\":2,\"enable\":true},{\"platform_name\":\"UT\",\"id\":\"video\",\"ecpm\":3,\"enable\":true}]}]}");
            JSONObject native_ = new JSONObject("{\"id\":\"test_native\",\"type\":\"native\",\"enable\":true,\"reference\":[{\"platform_name\":\"FB\",\"id\":\"IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID\",\"ecpm\":3,\"enable\":true},{\"platform_name\":\"GP\",\"id\":\"ca-app-pub-3940256099942544/2247696110\",\"ecpm\":4,\"enable\":true}]}");

            // All four are parsed before any is appended, so if one fails to parse, none are added
            // and the failure is swallowed. Appended last, they replace any configured placement
            // with the same id.
            array.put(native_);
            array.put(banner);
            array.put(interest);
            array.put(reward);
        } catch (JSONException e) {

        }


        int length = array.length();
        for(int i=0; i<length; i++)
        {
            currentPlacement = array.optJSONObject(i);
            AdPlacement placement = new AdPlacement(currentPlacement);
            // A disabled placement leaves adType null and is dropped here, as is one with an empty
            // type.
            if(!TextUtils.isEmpty(placement.adType))
            {
                Console.console(IDebugLog.DEBUG, "create HippoAd id:" + placement.placementId);
                adPlacements.put(placement.placementId, placement);
            }
        }

        adsInitState = InitState.INITED;

        return true;
    }

    /**
     * Every field is optional: serial defaults to false, the durations to 0 and reload_interval to
     * 35. Any exception, including one from a null json, is swallowed, and AdsExtraConfig.init is
     * then not called.
     */
    public void initExtra(JSONObject json){

        try {

            boolean serial = json.optBoolean(SERIAL_KEY, false);
            long timeout = json.optLong(TIMEOUT_KEY, 0);
            long expried = json.optLong(EXPIRED_KEY, 0);
            long frequency = json.optLong(FREQUENCY_KEY, 0);
            long reportInterval = json.optLong(REPORT_INTERVAL_KEY, 0);
            long reloadInterval = json.optLong(RELOAD_INTERVAL_KEY, 35);

            AdsExtraConfig.init(serial, timeout, expried, frequency, reportInterval, reloadInterval);
        }catch (Exception e){

        }

    }

    /**
     * Returns null before initPlatforms has run.
     */
    public JSONObject getConfigJson(){
        return configJson;
    }

    public JSONObject getAdsConfigJson(){
        return adsConfigJson;
    }


    /**
     * Inner class tied to the SdkConfig instance. A missing or null platform key leaves every
     * field at its default, so platform stays null and initPlatforms drops the entry.
     */
    public class PlatformConfig{
        public String platform;

        public String key;
        public String className;
        public String dexFile;
        public String dexLink;
        public String dexMd5;
        public int priority;
        boolean enabled = true;

        public boolean local = true;

        PlatformConfig(JSONObject json){


            if (!json.isNull(PLATFORM_KEY)) {
                platform = json.optString(PLATFORM_KEY);

                key = json.optString(KEY_KEY);
                className = json.optString(CLZ_NAME_KEY);
                dexFile = json.optString(DEX_FILE_KEY);
                dexLink = json.optString(DEX_LINK_KEY);
                dexMd5 = json.optString(DEX_MD5_KEY);
                // local and enabled both default to true when absent.
                local = json.optBoolean(LOCAL_KEY, true);
                enabled = json.optBoolean(ENABLE_KEY, true);
            }

        }

    }

    /**
     * Inner class, so it can read the outer platforms map while filtering its references.
     */
    public class AdPlacement{
        public String placementId;
        public String adType;
        public List<AdReference> references;

        /**
         * Unlike a reference, a placement with no enable field counts as disabled, and then every
         * field stays null.
         */
        private AdPlacement(JSONObject json)
        {
            if(json.optBoolean(ENABLE_KEY))
            {
                placementId = json.optString(ID_KEY);
                adType = json.optString(TYPE_KEY);
                references = new ArrayList<>();

                JSONArray referenceArray = json.optJSONArray(REFERENCE_KEY);
                if(referenceArray != null) {
                    int referenceCount = referenceArray.length();
                    if (referenceCount > 0) {
                        for (int i = 0; i < referenceCount; i++) {
                            JSONObject item = referenceArray.optJSONObject(i);
                            if (item != null) {

                                boolean enable = item.optBoolean(ENABLE_KEY, true);
                                String platformName = item.optString(PLATFORM_NAME_KEY);

                                // A reference is kept only if enabled (default true) and its
                                // platform_name is a key of the outer platforms map, so a
                                // placement can end up with an empty list.
                                if (enable && platforms != null && platforms.get(platformName) != null) {
                                    String adPlacementId = item.optString(ID_KEY_ALT);
                                    // A missing ecpm counts as 0, which ranks the reference last.
                                    double ecpm = item.optDouble(ECPM_KEY, 0);
                                    AdReference reference = new AdReference(adPlacementId, ecpm, platformName);
                                    references.add(reference);
                                }
                            }
                        }

                        // highest ecpm first
                        Collections.sort(references, new Comparator<AdReference>() {
                            @Override
                            public int compare(AdReference lhs, AdReference rhs) {
                                // Returns 1 when lhs is lower, so lhs sorts later: ecpm values 1,
                                // 10, 2 become 10, 2, 1. Equal values return 0, and
                                // Collections.sort is stable, so ties keep their array order.
                                double sub = lhs.ecpm - rhs.ecpm;
                                if (sub < 0) {
                                    return 1;
                                } else if (sub > 0) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Plain holder for one network's ad unit id, its ecpm and the network name.
     */
    public class AdReference{
        public String adId;
        public double ecpm;
        public String platformName;

        AdReference(String adId, double ecpm, String platformName)
        {
            this.adId = adId;
            this.ecpm = ecpm;
            this.platformName = platformName;
        }
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }
}
