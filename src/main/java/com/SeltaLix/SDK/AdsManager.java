package com.SeltaLix.SDK;

import com.unity3d.player.UnityPlayer;

/**
 * Bridge for ad calls from Unity; every method takes an info string from the Unity side, and most
 * ignore it.
 */
public class AdsManager {

    private static boolean RewardedVideoState = false;

    public static void onCreate(){
    }

    public static void onDestroy(){
    }

    public static void showBanner(String info) {
    }

    public static void hideBanner(String info) {
    }

    public static void showVideo(String info) {
        // Reports that the video did not play, because no rewarded video is ever loaded here.
        UnityPlayer.UnitySendMessage("NativeConnect","InvokeEvent", "Video|False");
    }

    public static boolean getVideo_State(String info) {
        // Nothing assigns this field, so the result is always false.
        return RewardedVideoState;
    }

    public static void showBlock(String info){
        // Tells the Unity NativeConnect object to raise its Block event.
        UnityPlayer.UnitySendMessage("NativeConnect","InvokeEvent", "Block");
    }

}
