package com.dralelix.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.thread.CoreThreadManager;
import com.dralelix.util.ACache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import adserver.ConfigServer;

/**
 * Test helpers: one SDK init per test JVM (the SDK keeps its state in statics), the main looper run
 * while the SDK's threads work, and a listener that records each ad callback.
 */
public final class SdkTests {

    public static Activity activity;
    public static ConfigServer server;
    public static final List<String> sdkEvents = new ArrayList<>();

    private SdkTests() {
    }

    /**
     * Inits the SDK once with an Activity: from the server stand-in when the configuration is null,
     * else from the cache filled with it (and a host with no server behind it).
     */
    public static void initOnce(String res, String ads) throws Exception {
        // The activity marks the init as done, so the arguments of later calls are ignored.
        if (activity != null) {
            return;
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (res == null) {
            server = ConfigServer.start(0);
            System.setProperty("hippo.host", server.host());
        } else {
            // Nothing answers at this host, so init falls back to the cache filled next.
            System.setProperty("hippo.host", "http://127.0.0.1:9");
            ACache.get(activity).put("sdk_config_res", new JSONObject(res));
            ACache.get(activity).put("sdk_config_ads", new JSONObject(ads));
        }
        // Sent before the analytics configuration is loaded: it waits in the SDK's queue.
        AnalyticsManager.sendCustomEvent(2, "test", "before", "init");
        HippoSdk.setSdkListener(new SdkListener() {
            @Override
            public void onLoadSuccess() {
                sdkEvents.add("success");
            }

            @Override
            public void onLoadFailed(String errorMsg) {
                sdkEvents.add("failed " + errorMsg);
            }
        });
        HippoSdk.init(activity, "", "", "test");
        // A failed init is recorded as "failed ..." and not thrown, so callers check sdkEvents.
        waitFor(() -> !sdkEvents.isEmpty());
    }

    /**
     * Runs the main looper until the condition holds, failing after 20 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The main looper runs only when idled here, so SDK callbacks posted to it wait for
            // this loop.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets the SDK's own threads get on between idles.
            Thread.sleep(5);
        }
    }

    /**
     * Returns once every task handed to CoreThreadManager's threads before this call has run: its
     * three threads, taking tasks in order, all meet here.
     */
    public static void drainThreads() throws InterruptedException {
        // Each task blocks until all three have counted down, so all three threads are busy with
        // them at once and every earlier task is done. The 3 must match the thread count: with
        // fewer threads the latch never reaches zero and this times out.
        CountDownLatch met = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            CoreThreadManager.runOnThread(() -> {
                met.countDown();
                try {
                    met.await();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored so the pool thread still sees it.
                    Thread.currentThread().interrupt();
                }
            });
        }
        if (!met.await(20, TimeUnit.SECONDS)) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * Moves the main looper's clock on, running what falls due.
     */
    public static void idleFor(long seconds) {
        // Only the looper's clock moves, and no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Records the callbacks of every kind of ad, in order.
     */
    public static class Recorder implements InterstitialAdListener, BannerAdListener,
            RewardedVideoAdListener, NativeAdListener {
        public final List<String> events = new ArrayList<>();

        public boolean has(String event) {
            return events.contains(event);
        }

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdError(int type, String errMsg) {
            // Errors are recorded as "error <code> <message>", for example "error 2 Ad Timeout".
            events.add("error " + type + " " + errMsg);
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onVideoPlayStart() {
            events.add("start");
        }

        @Override
        public void onVideoReward() {
            events.add("reward");
        }
    }
}
