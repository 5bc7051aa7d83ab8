package com.dralelix.ads;

import static com.dralelix.ads.SdkTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class HippoSdkFailureTest {

    @Test
    public void initFailsOnTheMainThreadWhenTheServerDoesNotAnswerThenTakesTheBuiltInConfiguration() throws Exception {
        // Nothing answers at this host, so the configuration request comes back with no result.
        System.setProperty("hippo.host", "http://127.0.0.1:9");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An app whose label is plain text rather than a string resource.
        ApplicationInfo app = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
        app.labelRes = 0;
        app.nonLocalizedLabel = "QiuQiu";
        SdkTests.Recorder recorder = new SdkTests.Recorder();
        HippoSdk.setSdkListener(new SdkListener() {
            @Override
            public void onLoadSuccess() {
                recorder.events.add("success");
            }

            @Override
            public void onLoadFailed(String errorMsg) {
                // The "main: " prefix records whether the failure was reported on the main thread,
                // which the assertion below requires.
                recorder.events.add((Looper.myLooper() == Looper.getMainLooper() ? "main: " : "") + errorMsg);
            }
        });
        HippoSdk.init(activity, "", "", "test");
        waitFor(() -> !recorder.events.isEmpty());

        // Only the start is compared, since the text after the cause may carry more. The message
        // is passed so a failure shows what actually arrived.
        assertTrue(recorder.events.get(0), recorder.events.get(0).startsWith("main: resource data is invalid! cause:java.io.IOException: Result is null!"));
        assertEquals(HippoSdk.STATE_FAILED, HippoSdk.getInitState());

        // Thirty seconds on, the configuration the app carries is taken instead.
        SdkTests.idleFor(30);
        // The fallback is due on the main looper's clock, which idleFor moved on, so no real
        // thirty seconds pass.
        waitFor(() -> recorder.has("success"));
        assertEquals(HippoSdk.STATE_SUCCESS, HippoSdk.getInitState());
        // "built_in" is the placement in HardcodeSdkConfig.STRING_ADS, so finding it shows the
        // built-in configuration was taken.
        assertNotNull(SdkConfig.getInstance().adPlacements.get("built_in"));
    }
}
