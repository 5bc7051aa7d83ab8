package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's UnityPlayer: holds the current activity and, instead of
 * sending messages into a running game, prints each one and keeps its text in {@link #messages}.
 */
public final class UnityPlayer {

    /** The activity the game runs in; set by whoever starts the game (or a test). */
    public static Activity currentActivity;

    /** The message text of every UnitySendMessage call, in call order. */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    private UnityPlayer() {
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage(" + gameObject + "." + method + "): " + message);
        messages.add(message);
    }
}
