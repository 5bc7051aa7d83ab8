package com.SeltaLix.SDK;

import static android.os.Looper.getMainLooper;
import static com.dralelix.ads.SdkTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dralelix.ads.HippoBannerAd;
import com.dralelix.ads.HippoSdk;
import com.unity3d.player.UnityPlayer;

import adserver.ConfigServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * AdsManager as Unity calls it, with the ad SDK on the configuration server stand-in: one
 * AdsManager.onCreate for the class, since the SDK keeps its state in statics.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    /**
     * Static so the SDK starts once for the whole class; later tests reuse the same activity and
     * SDK state.
     */
    private static Activity activity;

    @Before
    public void setUp() throws Exception {
        if (activity == null) {
            // The host property is set before onCreate so the SDK sends its requests to the local
            // ConfigServer.
            System.setProperty("hippo.host", ConfigServer.start(0).host());
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            UnityPlayer.currentActivity = activity;
            AdsManager.onCreate();
        }
        // Messages are cleared for each test because the SDK, and what it sends, outlives each
        // test.
        UnityPlayer.messages.clear();
    }

    /** Runs the call on a thread of its own, as Unity does, then lets the UI thread run it out. */
    private static void unity(Runnable call) throws Exception {
        Thread thread = new Thread(call, "UnityMain");
        thread.start();
        thread.join();
        // Work the call posted to the main looper runs only when the looper is idled, so the
        // assertions see its result.
        shadowOf(getMainLooper()).idle();
    }

    /** Waits until the SDK is up and both of the bridge's ads have loaded. */
    private static void waitForAds() throws Exception {
        // bannerAd is a private static field of AdsManager, read by reflection.
        Field field = AdsManager.class.getDeclaredField("bannerAd");
        field.setAccessible(true);
        waitFor(() -> AdsManager.getVideo_State("") && ((HippoBannerAd) field.get(null)).isload());
    }

    /** The network's banner view under the Activity's decor view. */
    private static View bannerView() {
        View view = find(activity.getWindow().getDecorView());
        assertNotNull("no banner view", view);
        return view;
    }

    private static View find(View view) {
        // Returns the first view, depth first, whose class name ends in "AdView".
        if (view.getClass().getName().endsWith("AdView")) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void onCreateStartsTheSdkAndLoadsTheBannerAndTheVideo() throws Exception {
        waitForAds();
        assertEquals(HippoSdk.STATE_SUCCESS, HippoSdk.getInitState());
    }

    @Test
    public void showBannerShowsItHideBannerHidesItAndShowBannerShowsItAgain() throws Exception {
        waitForAds();
        unity(() -> AdsManager.showBanner(""));
        assertTrue(bannerView().isShown());
        unity(() -> AdsManager.hideBanner(""));
        assertFalse(bannerView().isShown());
        unity(() -> AdsManager.showBanner(""));
        assertTrue(bannerView().isShown());
    }

    @Test
    public void showVideoRewardsALoadedVideoOnceAndItLoadsAgainAfterItCloses() throws Exception {
        waitForAds();
        // The second call comes while the first video plays, when no video is loaded.
        Thread unity = new Thread(() -> {
            AdsManager.showVideo("");
            AdsManager.showVideo("");
        });
        unity.start();
        unity.join();
        assertFalse(AdsManager.getVideo_State(""));
        assertEquals(Collections.singletonList("Video|False"), UnityPlayer.messages);

        // waitFor polls until the video has loaded again; the list then holds both messages in the
        // order they were sent.
        waitFor(() -> AdsManager.getVideo_State(""));
        assertEquals(Arrays.asList("Video|False", "Video|True"), UnityPlayer.messages);
    }

    @Test
    public void showBlockAnswersBlock() {
        // Called directly on the test thread without idling the looper; the message is expected at
        // once.
        AdsManager.showBlock("");
        assertEquals(Collections.singletonList("Block"), UnityPlayer.messages);
    }
}
