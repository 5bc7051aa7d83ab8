package com.dralelix.report;

import static com.dralelix.ads.SdkTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dralelix.Core;
import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.database.dao.MediationEvent;
import com.dralelix.database.tool.TableOperate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class MediationReporterTest {

    private static ConfigServer server;
    private static Context context;
    private final List<MediationEvent> kept = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Started once per class. Later tests reuse this server and the reporter already started,
        // so each test checks only what it adds itself.
        if (server == null) {
            server = ConfigServer.start(0);
            context = RuntimeEnvironment.getApplication();
            Core.init(context);
            MediationReporter.start(context, true);
        }
        // Set again before every test, because aFailedUploadIsKept points the host at a port where
        // uploads fail.
        System.setProperty("hippo.host", server.host());
        // Resets the config each time, since the interval test changes the fifth argument to 1.
        AdsExtraConfig.init(false, 0, 0, 0, 0, 35);
    }

    private boolean keptInDatabase() {
        // Rows read here are gathered into kept, so a test can check them and, if needed, insert
        // them again.
        kept.addAll(TableOperate.getInstance(context).queryAndDeleteAll("mediation", MediationEvent.class));
        return !kept.isEmpty();
    }

    @Test
    public void withTheNetworkUpAndNoIntervalAnEventIsUploadedAtOnce() throws Exception {
        ReportManager.report(1, "GP", "interest", "at-once", "show");

        waitFor(() -> server.uploads().toString().contains("\"adid\":\"at-once\",\"type\":\"show\""));
        assertTrue(!keptInDatabase());
    }

    @Test
    public void withTheNetworkDownAnEventIsKept() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The network is down only for the report call and is restored right after, so whether the
        // event is stored is decided during report itself.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ReportManager.report(1, "FB", "banner", "offline", "click");
        shadowOf(connectivity).setActiveNetworkInfo(network);

        assertTrue(keptInDatabase());
        // The time is taken from the stored row because it is set when the event is reported.
        assertEquals("{\"platform\":\"FB\",\"adtype\":\"banner\",\"adid\":\"offline\",\"type\":\"click\",\"time\":\""
                + kept.get(0).getTime() + "\"}", kept.get(0).toJSONObject().toString());
    }

    @Test
    public void aFailedUploadIsKept() throws Exception {
        // No server answers here, so the upload fails and the event should end up in the database.
        System.setProperty("hippo.host", "http://127.0.0.1:9");
        ReportManager.report(1, "UT", "reward", "failed", "loaded");

        // Polled, because the failed upload finishes after report has returned.
        waitFor(this::keptInDatabase);
        assertEquals("failed", kept.get(0).getAdid());
    }

    @Test
    public void withAnIntervalEventsStayInTheDatabaseUntilTheIntervalTaskUploadsThem() throws Exception {
        // With 1 in this place, the events go to the database instead of being uploaded at once.
        AdsExtraConfig.init(false, 0, 0, 0, 1, 35);
        ReportManager.report(1, "GP", "native", "kept-1", "loaded");
        ReportManager.report(1, "GP", "native", "kept-2", "show");
        assertTrue(keptInDatabase());
        assertEquals("kept-1 kept-2", kept.get(0).getAdid() + " " + kept.get(1).getAdid());
        // Put back because reading them removed them, and the interval task needs something to
        // upload.
        TableOperate.getInstance(context).insertAll("mediation", kept);
        kept.clear();

        MediationReporter.start(context, false);

        waitFor(() -> server.uploads().toString().contains("kept-1") && server.uploads().toString().contains("kept-2"));
        assertTrue(!keptInDatabase());
    }
}
