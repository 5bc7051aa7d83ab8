package com.dralelix.ads;

import static com.dralelix.ads.SdkTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class HippoSdkFailureTest {

    @Test
    public void initFailsWhenTheServerDoesNotAnswer() throws Exception {
        System.setProperty("hippo.host", "http://127.0.0.1:9");
        SdkTests.Recorder recorder = new SdkTests.Recorder();
        HippoSdk.setSdkListener(new SdkListener() {
            @Override
            public void onLoadSuccess() {
                recorder.events.add("success");
            }

            @Override
            public void onLoadFailed(String errorMsg) {
                recorder.events.add(errorMsg);
            }
        });
        HippoSdk.init(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "", "", "test");
        waitFor(() -> !recorder.events.isEmpty());

        assertTrue(recorder.events.get(0), recorder.events.get(0).startsWith("resource data is invalid! cause:java.io.IOException: Result is null!"));
        assertEquals(HippoSdk.STATE_FAILED, HippoSdk.getInitState());
    }
}
