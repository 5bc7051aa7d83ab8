package com.dralelix.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void collectsTheAppAndDeviceIntoTheInfoString() {
        // Must run before collectInfo, because until then the string is only this placeholder.
        assertEquals("Info is empty", DeviceInfo.getInfoString());
        Context context = RuntimeEnvironment.getApplication();

        DeviceInfo.collectInfo(context);
        String info = DeviceInfo.getInfoString();

        assertTrue(info, info.startsWith("info:\n"));
        assertTrue(info, info.contains("package_name:com.SeltaLix.QiuQiu\n"));
        assertTrue(info, info.contains("app_version:1.5.2\n"));
        assertTrue(info, info.contains("api_level:35\n"));
        assertTrue(info, info.contains("connect_type:"));
        // (?s) lets .* cross line breaks, so the display line can sit anywhere in the text.
        assertTrue(info, info.matches("(?s).*display:\\d+ X \\d+\n.*"));
        // Keeps only the digits after "install_time:". For example, "install_time:123\n" gives
        // "123".
        String installTime = info.replaceAll("(?s).*install_time:(\\d+)\n.*", "$1");
        DeviceInfo.collectInfo(context);
        // The install time is kept in the cache, so a second collection keeps the first value.
        assertTrue(DeviceInfo.getInfoString().contains("install_time:" + installTime + "\n"));
    }
}
