package com.dralelix.ads;

import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HippoSdkContextTest {

    @Test
    public void initFailsWithAContextThatIsNeitherActivityNorApplication() {
        List<String> events = new ArrayList<>();
        HippoSdk.setSdkListener(new SdkListener() {
            @Override
            public void onLoadSuccess() {
                events.add("success");
            }

            @Override
            public void onLoadFailed(String errorMsg) {
                events.add(errorMsg);
            }
        });
        // A ContextWrapper is a Context but neither an Activity nor an Application. The failure is
        // reported before init returns, since events is checked with no waiting.
        HippoSdk.init(new ContextWrapper(RuntimeEnvironment.getApplication()), "", "", "test");

        assertEquals(Arrays.asList("context is not application or activity"), events);
        // A rejected context leaves the state FAILED, not merely unfinished.
        assertEquals(HippoSdk.STATE_FAILED, HippoSdk.getInitState());
    }
}
