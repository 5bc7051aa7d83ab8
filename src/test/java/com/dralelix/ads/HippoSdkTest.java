package com.dralelix.ads;

import static com.dralelix.ads.SdkTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralelix.ads.base.NativeView;
import com.dralelix.util.ACache;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK as an app uses it, against the configuration server stand-in and the ad networks' stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class HippoSdkTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty recorder.
     */
    private final SdkTests.Recorder recorder = new SdkTests.Recorder();

    @Before
    public void init() throws Exception {
        // Only the first test in the JVM really inits. Later tests share the SDK state, the server
        // and sdkEvents.
        SdkTests.initOnce(null, null);
    }

    @Test
    public void initLoadsTheConfigurationFromTheServerAndCachesIt() {
        assertEquals(Arrays.asList("success"), SdkTests.sdkEvents);
        assertEquals(HippoSdk.STATE_SUCCESS, HippoSdk.getInitState());
        // Init stores the server's answers under "sdk_config_res" and "sdk_config_ads", the same
        // keys SdkTests fills for an init from the cache.
        assertEquals("Umeng", ACache.get(SdkTests.activity).getAsJSONObject("sdk_config_res")
                .optJSONObject("analytics").optString("platform"));
        assertNotNull(ACache.get(SdkTests.activity).getAsJSONObject("sdk_config_ads"));
    }

    @Test
    public void anEventSentBeforeTheAnalyticsConfigurationReachesThePlatformAfterIt() throws Exception {
        // The "test" passed to HippoSdk.init appears in the analytics init line.
        String configured = "UMConfigure.init UMENG_APPKEY test 1 ";
        waitFor(() -> MobclickAgent.calls.contains(configured));
        SdkTests.drainThreads(); // the analytics task has handed its queue on
        SdkTests.drainThreads(); // and the queue has run

        // The last "test" event is the one initOnce sent before init. It must land after the
        // analytics init line, not before it or not at all.
        int sentBeforeInit = -1;
        for (int i = 0; i < MobclickAgent.calls.size(); i++) {
            if (MobclickAgent.calls.get(i).startsWith("MobclickAgent.onEvent test ")) {
                sentBeforeInit = i;
            }
        }
        assertTrue(MobclickAgent.calls.toString(), sentBeforeInit > MobclickAgent.calls.indexOf(configured));
    }

    @Test
    public void anInterstitialLoadsShowsClosesAndIsReported() throws Exception {
        HippoInterstitialAd ad = new HippoInterstitialAd("test_interest");
        ad.setAdListener(recorder);
        ad.load();
        waitFor(() -> recorder.has("loaded"));

        assertTrue(ad.show());
        waitFor(() -> recorder.has("close"));

        assertEquals(Arrays.asList("loaded", "show", "close"), recorder.events);
        // The close is uploaded with the platform, ad type, ad id and type "closed". The "/" in
        // the ad id is escaped as "\/" in the uploaded JSON.
        waitFor(() -> SdkTests.server.uploads().toString().contains("\"platform\":\"GP\",\"adtype\":\"interest\",\"adid\":\"ca-app-pub-3940256099942544\\/1033173712\",\"type\":\"closed\""));
    }

    @Test
    public void aBannerShowsHidesShowsAgainAndANewerLoadReplacesIt() throws Exception {
        HippoBannerAd banner = new HippoBannerAd("test_banner");
        banner.setAdListener(recorder);
        banner.load();
        waitFor(() -> recorder.has("loaded"));

        assertTrue(banner.show());
        ViewGroup first = banner.getAdView();
        assertTrue(first.isShown());
        // With an Activity, the banner goes into the activity's own window.
        assertSame(SdkTests.activity.getWindow().getDecorView(), first.getRootView());
        banner.hideBanner();
        // hideBanner makes the view INVISIBLE, not GONE, and reShow shows that same view again.
        assertEquals(View.INVISIBLE, first.getVisibility());
        banner.reShow();
        assertTrue(first.isShown());

        banner.load();
        // A second load swaps in a new view, which is shown without another show().
        waitFor(() -> banner.getAdView() != first);
        assertNotSame(first, banner.getAdView());
        assertTrue(banner.getAdView().isShown());
    }

    @Test
    public void aTappedBannerReportsEveryClickAndOneClickPerShow() throws Exception {
        HippoBannerAd banner = new HippoBannerAd("fb_banner");
        banner.setAdListener(recorder);
        banner.load();
        waitFor(() -> recorder.has("loaded"));
        assertTrue(banner.show());

        banner.getAdView().performClick();
        banner.getAdView().performClick();

        assertEquals(Arrays.asList("loaded", "show", "click", "click"), recorder.events);
        // Every tap uploads "click2", but only the first tap of a show uploads "click".
        waitFor(() -> uploaded("click2") == 2);
        assertEquals(1, uploaded("click"));
    }

    private static int uploaded(String type) {
        // With limit -1, split keeps trailing empty pieces, so a match at the very end still
        // counts. For example, "aXbX" split on "X" gives 3 pieces, which means 2 matches.
        return SdkTests.server.uploads().toString().split("\"type\":\"" + type + "\"", -1).length - 1;
    }

    @Test
    public void aRewardedVideoPlaysAndRewards() throws Exception {
        HippoRewardedVideoAd video = HippoRewardedVideoAd.getInstance("test_reward");
        // There is one object per placement id.
        assertSame(video, HippoRewardedVideoAd.getInstance("test_reward"));
        video.setAdListener(recorder);
        video.load();
        waitFor(() -> recorder.has("loaded"));

        assertTrue(video.show());
        waitFor(() -> recorder.has("close"));
        assertEquals(Arrays.asList("loaded", "show", "start", "reward", "close"), recorder.events);
    }

    @Test
    public void aNativeViewIsFilledByTheNetworksAdWithImagesUnlessOnlyItsInfoIsLoaded() throws Exception {
        HippoNativeAd full = new HippoNativeAd("test_native");
        full.setAdListener(recorder);
        full.load();
        HippoNativeAd info = new HippoNativeAd("test_native");
        info.setAdListener(recorder);
        info.justLoadNativeInfo();
        // Both ads report into the same recorder, so two events means both loads finished.
        waitFor(() -> recorder.events.size() == 2);

        NativeView view = full.getNativeView();
        assertEquals(1, view.getChildCount());
        assertEquals("Ad ca-app-pub-3940256099942544/2247696110", ((TextView) view.getHeadlineView()).getText());
        assertNotNull(view.getMainImageView());
        NativeView infoView = info.getNativeView();
        assertEquals(1, infoView.getChildCount());
        assertNotNull(infoView.getBodyView());
        // justLoadNativeInfo fills the text but no main image.
        assertNull(infoView.getMainImageView());
    }
}
