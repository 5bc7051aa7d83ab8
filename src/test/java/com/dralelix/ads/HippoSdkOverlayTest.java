package com.dralelix.ads;

import static com.dralelix.ads.SdkTests.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class HippoSdkOverlayTest {

    @Test
    public void withoutAnActivityABannerShowsInItsOwnWindowClosesOnHomeAndShowsAgain() throws Exception {
        // The test sets its own server and host because it inits with the Application rather than
        // through SdkTests.initOnce.
        ConfigServer server = ConfigServer.start(0);
        System.setProperty("hippo.host", server.host());
        Application app = RuntimeEnvironment.getApplication();
        // With an Application and no Activity there is no activity window, so the banner shows in
        // a window of its own.
        HippoSdk.init(app, "", "", "test");
        waitFor(() -> HippoSdk.getInitState() == HippoSdk.STATE_SUCCESS);

        SdkTests.Recorder recorder = new SdkTests.Recorder();
        HippoBannerAd banner = new HippoBannerAd("fb_banner");
        banner.setAdListener(recorder);
        banner.load();
        waitFor(() -> recorder.has("loaded"));
        assertTrue(banner.show());
        ViewGroup first = banner.getAdView();
        assertTrue(first.isShown());

        // ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast sent when Home is pressed, and the banner's
        // window closes on it.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        waitFor(() -> !first.isShown());

        banner.load();
        // isload is polled because the recorder already holds "loaded" from the first load.
        waitFor(banner::isload);
        assertTrue(banner.show());
        // The second show must be in a new window, not the one closed on Home.
        assertNotSame(first.getRootView(), banner.getAdView().getRootView());
        assertTrue(banner.getAdView().isShown());
        server.stop();
    }
}
