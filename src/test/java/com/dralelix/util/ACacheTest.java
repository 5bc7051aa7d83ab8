package com.dralelix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

    @Test
    public void valuesAreKeptInFilesUntilTheyExpire() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ACache cache = ACache.get(context);
        assertEquals(0, cache.getAsLong("load_num1"));
        assertNull(cache.getAsJSONObject("config"));

        cache.put("load_num1", 7L);
        cache.put("config", new JSONObject("{\"a\":1}"), 1);
        assertEquals(7, cache.getAsLong("load_num1"));
        assertEquals(1, cache.getAsJSONObject("config").getInt("a"));
        assertEquals(2, new File(AppUtil.getCacheDir(context), "hippo_cache").list().length);

        Thread.sleep(1100);
        assertNull(cache.getAsJSONObject("config"));
        assertEquals(7, cache.getAsLong("load_num1"));
    }
}
