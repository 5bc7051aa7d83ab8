package com.dralelix.ads;

import static com.dralelix.ads.SdkTests.idleFor;
import static com.dralelix.ads.SdkTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralelix.Core;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.util.ACache;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules every placement loads by, on a test network whose ads answer when told to.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadRulesTest {

    /**
     * The network is named by class in "clz_name", so the SDK builds ManualAdEnginer from the
     * configuration.
     */
    private static final String RES = "{\"ad_networks\":[{\"platform\":\"MANUAL\",\"clz_name\":\"com.dralelix.ads.ManualAdEnginer\"}]}";
    /**
     * The references are listed out of ecpm order (1, 5, 3) so the tests can see the SDK reorder
     * them.
     */
    private static final String ADS = "{\"ads\":[{\"id\":\"manual_interest\",\"type\":\"interest\",\"enable\":true,\"reference\":["
            + "{\"platform_name\":\"MANUAL\",\"id\":\"low\",\"ecpm\":1},"
            + "{\"platform_name\":\"MANUAL\",\"id\":\"high\",\"ecpm\":5},"
            + "{\"platform_name\":\"MANUAL\",\"id\":\"mid\",\"ecpm\":3}]}]}";

    private final SdkTests.Recorder recorder = new SdkTests.Recorder();

    @Before
    public void init() throws Exception {
        SdkTests.initOnce(RES, ADS);
        // The SDK is inited once per JVM, but loads is cleared so each test counts only its own
        // starts.
        ManualAdEnginer.loads.clear();
    }

    private HippoInterstitialAd load(boolean serial, long timeout, long expired, long frequency) throws Exception {
        // The timeout is in seconds. Expired is in minutes: 1 expires after 60 s. Frequency is the
        // number of loads allowed per day.
        AdsExtraConfig.init(serial, timeout, expired, frequency, 0, 35);
        HippoInterstitialAd ad = new HippoInterstitialAd("manual_interest");
        ad.setAdListener(recorder);
        ad.load();
        // A serial load starts one reference at a time, and a parallel load starts all three at
        // once.
        waitFor(() -> ManualAdEnginer.loads.size() == (serial ? 1 : 3));
        return ad;
    }

    @Test
    public void parallelLoadsStartHighestEcpmFirstAndShowTheHighestLoaded() throws Exception {
        HippoInterstitialAd ad = load(false, 0, 0, 0);
        // Loads start by ecpm, highest first: 5, 3, 1.
        assertEquals(Arrays.asList("high", "mid", "low"), ManualAdEnginer.loads);

        ManualAdEnginer.ad("low").onAdLoadFinishEvent(null);
        ManualAdEnginer.ad("high").onAdLoadFinishEvent(null);
        // Two ads loaded, but the listener hears "loaded" only once.
        assertEquals(Arrays.asList("loaded"), recorder.events);

        assertTrue(ad.show());
        // show takes the highest ecpm among the loaded ads and leaves "low" loaded.
        assertEquals(AbsBaseAdRealize.AD_LOADSTATE_SHOW, ManualAdEnginer.ad("high").getAdLoadstate());
        assertEquals(AbsBaseAdRealize.AD_LOADSTATE_LOADED, ManualAdEnginer.ad("low").getAdLoadstate());
    }

    @Test
    public void serialLoadsTheNextNetworkOnlyAfterAFailureAndReportsOnceAllFailed() throws Exception {
        load(true, 0, 0, 0);
        assertEquals(Arrays.asList("high"), ManualAdEnginer.loads);

        // A failure moves on to the next reference. Only the last failure reaches the listener,
        // with its own code and message.
        ManualAdEnginer.ad("high").onAdErrorEvent(3, "no fill");
        waitFor(() -> ManualAdEnginer.loads.size() == 2);
        ManualAdEnginer.ad("mid").onAdErrorEvent(3, "no fill");
        waitFor(() -> ManualAdEnginer.loads.size() == 3);
        assertTrue(recorder.events.isEmpty());
        ManualAdEnginer.ad("low").onAdErrorEvent(1001, "last");

        assertEquals(Arrays.asList("high", "mid", "low"), ManualAdEnginer.loads);
        assertEquals(Arrays.asList("error 1001 last"), recorder.events);
    }

    @Test
    public void aLoadThatDoesNotAnswerInTimeFailsWithCode2() throws Exception {
        load(false, 10, 0, 0);
        // At 9 of 10 s there is still no error, and the error comes exactly at 10 s.
        idleFor(9);
        assertTrue(recorder.events.isEmpty());
        idleFor(1);
        assertEquals(Arrays.asList("error 2 Ad Timeout"), recorder.events);

        // A late answer is not passed on.
        ManualAdEnginer.ad("high").onAdLoadFinishEvent(null);
        assertEquals(1, recorder.events.size());
    }

    @Test
    public void aLoadedAdExpiresWithCode5() throws Exception {
        HippoInterstitialAd ad = load(false, 0, 1, 0);
        ManualAdEnginer.ad("mid").onAdLoadFinishEvent(null);
        // With expired at 1 minute, the ad is still loaded at 59 s and expires at 60 s.
        idleFor(59);
        assertTrue(ad.isload());
        idleFor(1);

        assertFalse(ad.isload());
        assertEquals(Arrays.asList("loaded", "error 5 Ad has expried!"), recorder.events);
    }

    @Test
    public void loadsPastTheDailyLimitFailWithCode6() throws Exception {
        // Loads are counted per UTC day under "load_num" plus the day number since the epoch
        // (millis / 86,400,000). The cache outlives each test, so today's count is read first.
        long day = System.currentTimeMillis() / (24 * 60 * 60 * 1000);
        long loadsToday = ACache.get(Core.getContext()).getAsLong("load_num" + day);
        // The limit is one above today's count. For example, with 4 loads so far the limit is 5:
        // this load makes 5, and the next would be 6 and is refused.
        load(false, 0, 0, loadsToday + 1);

        HippoInterstitialAd again = new HippoInterstitialAd("manual_interest");
        again.setAdListener(recorder);
        again.load();
        waitFor(() -> !recorder.events.isEmpty());

        assertEquals("error 6 Too Much Ad Load In One Day|Num:" + (loadsToday + 2), recorder.events.get(0));
        // The refused load starts nothing, so the 3 starts are all from the first parallel load.
        assertEquals(3, ManualAdEnginer.loads.size());
    }

    @Test
    public void aMissingPlacementOrAnotherTypeFails() throws Exception {
        // setAdListener alone reports the missing placement (-2), without any load call.
        new HippoInterstitialAd("no_such_placement").setAdListener(recorder);
        HippoBannerAd banner = new HippoBannerAd("manual_interest");
        banner.setAdListener(recorder);
        // A banner on an interstitial placement fails with -1 when loaded.
        banner.load();
        waitFor(() -> recorder.events.size() == 2);

        assertEquals(Arrays.asList("error -2 placementID is not found", "error -1 placementId type error"), recorder.events);
        assertTrue(ManualAdEnginer.loads.isEmpty());
    }
}
