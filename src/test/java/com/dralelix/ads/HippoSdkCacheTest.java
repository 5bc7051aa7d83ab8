package com.dralelix.ads;

import static com.dralelix.ads.SdkTests.waitFor;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HippoSdkCacheTest {

    @Test
    public void initFromTheCacheDropsTheReferencesOfDisabledAndUnmadeNetworks() throws Exception {
        SdkTests.Recorder recorder = new SdkTests.Recorder();
        // A placement made before init waits until the SDK is ready.
        HippoInterstitialAd ad = new HippoInterstitialAd("test_interest");
        ad.setAdListener(recorder);
        // This load is made before init. "loaded" arrives only after the SDK has its
        // configuration.
        ad.load();

        // initOnce does nothing if an earlier test in this JVM already ran it, so this cache
        // content counts only when this class inits first. FB is disabled and mopub is not made,
        // so only GP should remain in the placement's references.
        SdkTests.initOnce("{\"ad_networks\":[{\"platform\":\"GP\"},{\"platform\":\"FB\",\"enable\":false},{\"platform\":\"mopub\"}]}",
                "{\"extra\":{\"timeout\":10}}");
        waitFor(() -> recorder.has("loaded"));

        // No server answers, so the configuration came from the cache.
        assertEquals(Arrays.asList("success"), SdkTests.sdkEvents);
        List<String> platforms = new ArrayList<>();
        for (SdkConfig.AdReference reference : SdkConfig.getInstance().adPlacements.get("test_interest").references) {
            platforms.add(reference.platformName);
        }
        assertEquals(Arrays.asList("GP"), platforms);
        // The "extra" object in the ads configuration becomes AdsExtraConfig's timeout.
        assertEquals(10, com.dralelix.ads.extra.AdsExtraConfig.getInstance().timeout);
    }
}
