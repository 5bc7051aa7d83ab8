package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Stand-in for the Umeng game analytics agent: sends nothing; it prints each call as one line
 * and appends it to {@link MobclickAgent#calls}.
 */
public final class UMGameAgent {

    private UMGameAgent() {
    }

    public static void init(Context context) {
        record("UMGameAgent.init");
    }

    public static void setScenarioType(Context context, MobclickAgent.EScenarioType type) {
        record("UMGameAgent.setScenarioType " + type);
    }

    public static void onProfileSignOff() {
        record("UMGameAgent.onProfileSignOff");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("UMGameAgent.onEvent " + eventId + " " + map);
    }

    public static void onResume(Context context) {
        record("UMGameAgent.onResume");
    }

    public static void onPause(Context context) {
        record("UMGameAgent.onPause");
    }

    private static void record(String line) {
        System.out.println(line);
        MobclickAgent.calls.add(line);
    }
}
