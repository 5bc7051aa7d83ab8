/*
 * Bridges calls from Unity scripts to native services: Umeng game analytics setup and lifecycle
 * hooks, toasts, vibration, and account commands that answer by sending an event name back to the
 * Unity object NativeConnect through InvokeEvent. Every method reads UnityPlayer.currentActivity,
 * so a Unity activity must be current. onCreate must run before the other analytics calls.
 */
package com.SeltaLix.SDK;

import android.app.Service;
import android.os.Vibrator;
import android.widget.Toast;

import com.SeltaLix.QiuQiu.BuildConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityConnect {

    public static void onCreate(){
        String UMENG_KEY = "YOUR_UMENG_APPKEY";
        // The build flavor is passed as the channel, so analytics are split by flavor; the last
        // argument is passed as null.
        UMConfigure.init(UnityPlayer.currentActivity, UMENG_KEY, BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(UnityPlayer.currentActivity);
        // Set after the agent is initialised, so sessions are recorded as game sessions.
        UMGameAgent.setScenarioType(UnityPlayer.currentActivity, MobclickAgent.EScenarioType.E_UM_GAME);
    }

    public static void callSDKLogin(String info) {
        UnityPlayer.UnitySendMessage("NativeConnect","InvokeEvent", "Login");
    }

    private static void callSDKReportRoleInfo(String roleInfoStr) {

    }

    public static void callSDKChangeAccount(String info) {
        UnityPlayer.UnitySendMessage("NativeConnect","InvokeEvent", "ChangeAccount");
    }

    public static void callSDKExit(String info) {
        // Signs off the analytics profile before Unity is told to exit, so the sign-off is
        // recorded first.
        UMGameAgent.onProfileSignOff();
        UnityPlayer.UnitySendMessage("NativeConnect","InvokeEvent", "Exit");
    }

    public static void callSDKPay(String payInfo) {

    }

    /**
     * Expects name#key#value: "level#stage#3" sends event level with the map {stage=3}. Parts
     * after the third are ignored. Fewer than three parts throw ArrayIndexOutOfBoundsException,
     * and so does "a#b#", because split drops trailing empty strings.
     */
    public static void postEvent(String eventInfo){
        String[] eventStr = eventInfo.split("#");
        Map<String,String> map =new HashMap<String, String>();
        map.put(eventStr[1], eventStr[2]);
        UMGameAgent.onEvent(UnityPlayer.currentActivity, eventStr[0], map);
    }

    /**
     * Pair with onPause from the activity lifecycle so the agent can time sessions.
     */
    public static void onResume(){
        UMGameAgent.onResume(UnityPlayer.currentActivity);
    }

    public static void onPause(){
        UMGameAgent.onPause(UnityPlayer.currentActivity);
    }

    public static void showToast(final String message){
        // A toast must be created on the UI thread, and Unity calls arrive on another thread.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * info is the duration in milliseconds, so "250" vibrates for 250 ms; text that is not a
     * number throws NumberFormatException.
     */
    public static void vibrate(String info) {
        Vibrator vib = (Vibrator) UnityPlayer.currentActivity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(Long.parseLong(info));
    }

    /**
     * Stops any vibration in progress; info is ignored.
     */
    public static void closeVibrate(String info){
        Vibrator vib = (Vibrator) UnityPlayer.currentActivity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.cancel();
    }
}
