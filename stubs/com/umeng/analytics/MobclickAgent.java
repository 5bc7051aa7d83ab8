package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics MobclickAgent: sends nothing; it prints each call as one line
 * and appends that line to {@link #calls}, which UMConfigure and UMGameAgent also append to.
 */
public final class MobclickAgent {

    /** One line per call to MobclickAgent, UMGameAgent or UMConfigure, in call order. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public enum EScenarioType {
        E_UM_GAME
    }

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("MobclickAgent.onEvent " + eventId + " " + map);
    }

    private static void record(String line) {
        System.out.println(line);
        calls.add(line);
    }
}
