package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import adserver.ConfigServer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Unity bridge as Unity calls it: the calls of a file (system property "calls", default
 * example/unity-calls.txt), one a line, "Class method [info]", made by name on a thread of their
 * own like Unity's CallStatic, each followed by two seconds of game time. The stand-ins print what
 * Unity receives (UnitySendMessage) and the analytics calls; each call's line shows its answer, the
 * toasts, the vibrator and the banner:
 * mvn -q test -Dtest=example.UnityExample -Dcalls=example/unity-calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    /** Wall time the game runs between two calls; the SDK's first init takes about one second here. */
    private static final long GAME_TIME_MS = 2000;

    @Test
    public void run() throws Exception {
        ConfigServer server = ConfigServer.start(0);
        System.setProperty("hippo.host", server.host());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before any call, as Unity does, so the bridge has an activity to use.
        UnityPlayer.currentActivity = activity;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // One named thread, so the calls run in file order and off the main thread, like
        // CallStatic.
        ExecutorService unityThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "UnityMain"));

        String file = System.getProperty("calls", "example/unity-calls.txt");
        System.out.println("calls from " + file);
        for (String line : Files.readAllLines(Paths.get(file))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Splits into at most three parts, so the info keeps its spaces. For example, "Ads
            // show banner top" gives "Ads", "show" and "banner top". A line with only one word has
            // no method name and throws.
            String[] parts = line.split("\\s+", 3);
            String info = parts.length > 2 ? parts[2] : "";
            Method method = find(Class.forName("com.SeltaLix.SDK." + parts[0]), parts[1]);
            boolean takesInfo = method.getParameterCount() == 1;
            String answer;
            try {
                // get() blocks until the call ends, so two calls never overlap.
                Object result = unityThread.submit(() -> takesInfo ? method.invoke(null, info) : method.invoke(null)).get();
                answer = method.getReturnType() == void.class ? "void" : String.valueOf(result);
            } catch (ExecutionException e) {
                // Unity would raise it as an AndroidJavaException in the game's C#.
                Throwable t = e.getCause();
                // Reflection wraps the bridge's own exception, so it is unwrapped to show the real
                // cause.
                answer = "threw " + (t instanceof InvocationTargetException ? t.getCause() : t);
            }
            System.out.println("> " + parts[0] + "." + parts[1] + "(" + (takesInfo ? info : "") + ") = " + answer);
            // Runs the looper so that callbacks posted by the call have arrived before the state
            // is printed.
            runFor(GAME_TIME_MS);
            // The toast count is the total for the whole run, not just for this call.
            System.out.println("  toasts: " + ShadowToast.shownToastCount()
                    + (ShadowToast.shownToastCount() > 0 ? ", latest \"" + ShadowToast.getTextOfLatestToast() + "\"" : "")
                    + " | vibrating: " + shadowOf(vibrator).isVibrating()
                    + " (" + shadowOf(vibrator).getMilliseconds() + " ms)"
                    + " | banner: " + Objects.toString(banner(activity.getWindow().getDecorView()), "none"));
        }
        unityThread.shutdown();
        server.stop();
    }

    /** The method Unity's CallStatic would find by name: the one taking an info string, else none. */
    private static Method find(Class<?> c, String name) throws NoSuchMethodException {
        try {
            return c.getMethod(name, String.class);
        } catch (NoSuchMethodException e) {
            return c.getMethod(name);
        }
    }

    /** Runs the main looper, while the SDK's threads work, for about the given wall time. */
    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** "shown" or "hidden" for the first ad network view (class name ending in AdView), else null. */
    private static String banner(View view) {
        // Matched by class name, so any network's AdView counts; the search is depth-first and the
        // first match wins.
        if (view.getClass().getName().endsWith("AdView")) {
            // isShown is false when the view or any ancestor is not visible.
            return view.isShown() ? "shown" : "hidden";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = banner(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
