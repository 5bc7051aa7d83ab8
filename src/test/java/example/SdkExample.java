package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dralelix.ads.HippoInterstitialAd;
import com.dralelix.ads.HippoNativeAd;
import com.dralelix.ads.HippoSdk;
import com.dralelix.ads.InterstitialAdListener;
import com.dralelix.ads.NativeAdListener;
import com.dralelix.ads.SdkListener;
import com.dralelix.ads.base.NativeView;

import adserver.ConfigServer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The ad SDK as an app uses it, with Robolectric as the Android host:
 * mvn -q test -Dtest=example.SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() throws Exception {
        // Port 0 takes any free port, so runs never clash over a fixed one.
        ConfigServer server = ConfigServer.start(0);
        System.setProperty("hippo.host", server.host());
        System.out.println("configuration server at " + server.host());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the anonymous listeners set flags that the test thread reads.
        final boolean[] ready = new boolean[1];
        HippoSdk.setSdkListener(new SdkListener() {
            @Override
            public void onLoadSuccess() {
                System.out.println("SdkListener.onLoadSuccess");
                ready[0] = true;
            }

            @Override
            public void onLoadFailed(String errorMsg) {
                System.out.println("SdkListener.onLoadFailed: " + errorMsg);
            }
        });
        HippoSdk.init(activity, "", "", "example");
        // Ads are made only after onLoadSuccess. onLoadFailed never sets the flag, so a failed
        // init ends in the 20 s timeout.
        waitFor(() -> ready[0]);

        final HippoInterstitialAd interstitial = new HippoInterstitialAd("test_interest");
        final boolean[] closed = new boolean[1];
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                // show() is called from onAdLoaded, so the close that ends the wait below follows
                // a successful load and display.
                System.out.println("interstitial onAdLoaded; show() = " + interstitial.show());
            }

            @Override
            public void onAdClick() {
                System.out.println("interstitial onAdClick");
            }

            @Override
            public void onAdShow() {
                System.out.println("interstitial onAdShow");
            }

            @Override
            public void onAdError(int type, String errMsg) {
                System.out.println("interstitial onAdError " + type + " " + errMsg);
            }

            @Override
            public void onAdClose() {
                System.out.println("interstitial onAdClose");
                closed[0] = true;
            }
        });
        interstitial.load();
        // Only onAdClose ends this wait; an error leaves the flag false and times out.
        waitFor(() -> closed[0]);

        final HippoNativeAd nativeAd = new HippoNativeAd("test_native");
        final boolean[] loaded = new boolean[1];
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("native onAdLoaded");
                loaded[0] = true;
            }

            @Override
            public void onAdClick() {
                System.out.println("native onAdClick");
            }

            @Override
            public void onAdError(int type, String errMsg) {
                System.out.println("native onAdError " + type + " " + errMsg);
            }
        });
        nativeAd.load();
        waitFor(() -> loaded[0]);
        NativeView view = nativeAd.getNativeView();
        // The casts hold only if the headline and body views are TextViews.
        System.out.println("native view: " + view.getChildCount() + " child view(s), headline \""
                + ((TextView) view.getHeadlineView()).getText() + "\", body \""
                + ((TextView) view.getBodyView()).getText() + "\"");

        // Six or more uploads are expected by now; fewer ends in the timeout.
        waitFor(() -> server.uploads().size() >= 6);
        System.out.println("the server kept " + server.uploads().size() + " upload(s):");
        for (String upload : server.uploads()) {
            // Each upload body is JSON holding a "perf" array under "data".
            System.out.println("  " + new org.json.JSONObject(upload).getJSONObject("data").getJSONArray("perf"));
        }
    }

    /**
     * Runs the main looper while the SDK's threads work, until the condition holds (20 s at most).
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Robolectric does not run the main looper by itself, so posted listener callbacks are
            // delivered only when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the SDK's background threads time to progress between checks.
            Thread.sleep(10);
        }
    }
}
