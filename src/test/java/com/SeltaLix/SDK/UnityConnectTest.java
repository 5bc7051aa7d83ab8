package com.SeltaLix.SDK;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.SeltaLix.QiuQiu.BuildConfig;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * UnityConnect as Unity calls it: what Unity receives back, what the analytics get, the toast and
 * the vibrator.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityConnectTest {

    private Activity activity;

    @Before
    public void setUp() {
        // UnityPlayer and MobclickAgent keep what they record in statics, so both lists are
        // cleared before every test. Otherwise calls from an earlier test would show up in these
        // assertions.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        UnityPlayer.messages.clear();
        MobclickAgent.calls.clear();
    }

    @Test
    public void onCreateInitsGameAnalyticsWithTheKeyAndTheFlavorAsChannel() {
        UnityConnect.onCreate();
        // The channel is BuildConfig.FLAVOR, so the expected line follows whichever flavor the
        // tests are built for. The analytics init must come before the two game agent calls.
        assertEquals(Arrays.asList(
                "UMConfigure.init YOUR_UMENG_APPKEY " + BuildConfig.FLAVOR + " 1 null",
                "UMGameAgent.init",
                "UMGameAgent.setScenarioType E_UM_GAME"), MobclickAgent.calls);
    }

    @Test
    public void accountCallsAnswerUnityAndExitSignsTheProfileOff() {
        UnityConnect.callSDKLogin("");
        UnityConnect.callSDKChangeAccount("");
        // Login and change-account only send a message back to Unity. No analytics call is made
        // until exit.
        assertTrue(MobclickAgent.calls.isEmpty());
        UnityConnect.callSDKExit("");
        assertEquals(Arrays.asList("Login", "ChangeAccount", "Exit"), UnityPlayer.messages);
        assertEquals(Collections.singletonList("UMGameAgent.onProfileSignOff"), MobclickAgent.calls);
    }

    @Test
    public void postEventSendsEventAndOneParameterAndRejectsFewerThanThreeParts() {
        UnityConnect.postEvent("level#id#3");
        // "level#id#3" splits on "#" into the event "level" with the single parameter id=3.
        assertEquals(Collections.singletonList("UMGameAgent.onEvent level {id=3}"), MobclickAgent.calls);

        // With only two parts the call throws before anything reaches the analytics or Unity, so
        // the count stays at one.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> UnityConnect.postEvent("level#id"));
        assertEquals(1, MobclickAgent.calls.size());
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void resumeAndPauseReachTheGameAgent() {
        UnityConnect.onResume();
        UnityConnect.onPause();
        assertEquals(Arrays.asList("UMGameAgent.onResume", "UMGameAgent.onPause"), MobclickAgent.calls);
    }

    @Test
    public void toastFromUnitysThreadShowsOnceTheUiThreadRuns() throws Exception {
        // The toast is asked for from a thread other than the main one.
        Thread unity = new Thread(() -> UnityConnect.showToast("hi"));
        unity.start();
        unity.join();
        // The thread has finished, yet nothing is shown until the main looper is idled.
        assertEquals(0, ShadowToast.shownToastCount());

        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vibrateTakesMillisecondsAndCloseVibrateStopsIt() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The argument is a duration in milliseconds, as a decimal string. Text that is not a
        // number throws NumberFormatException.
        UnityConnect.vibrate("200");
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(200, shadowOf(vibrator).getMilliseconds());

        UnityConnect.closeVibrate("");
        assertFalse(shadowOf(vibrator).isVibrating());
        assertThrows(NumberFormatException.class, () -> UnityConnect.vibrate("abc"));
    }
}
