package com.dralelix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.dralelix.ads.network.ServerUrls;
import com.dralelix.debug.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdDebugFlagsTest {

    @Test
    public void enableLogTurnsOnTheConsoleAndEnableDebugTheDevelopmentHost() {
        Console.console(1000, "before");
        // Before enableLog, Console writes nothing under the "hippo_sdk" tag, and URLs are built
        // on the production host.
        assertTrue(ShadowLog.getLogsForTag("hippo_sdk").isEmpty());
        assertEquals(ServerUrls.PROD_HOST + ServerUrls.REQUEST_RES_PATH, ServerUrls.buildUrl(ServerUrls.REQUEST_RES_PATH));

        // Both flags change static state, so every later log and URL in this JVM sees them.
        new AdDebugFlags.DebugBuilder().enableLog().enableDebug();

        Console.console(1002, "after");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("hippo_sdk").get(0);
        // Once logging is on, Console messages go out at ERROR level.
        assertEquals(Log.ERROR, item.type);
        assertEquals("after", item.msg);
        assertEquals(ServerUrls.DEV_HOST + ServerUrls.UPLOAD_RESULT_PATH, ServerUrls.buildUrl(ServerUrls.UPLOAD_RESULT_PATH));
    }
}
