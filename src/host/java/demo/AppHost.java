package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The host's part, under Robolectric: starts MyApplication and MainActivity as a device would,
 * then reads the game's bridge calls from standard input, one "hw_jsbridge_name {json}" per line,
 * and calls JSBridge with each as the game's JS would. Lines starting with '@' are the device's
 * events: @pause, @resume, @focus, @online, @offline, @permissions CODE NAME=RESULT...
 * The app's log and every script that reaches the engine are printed.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("[host] " + line);
            String[] words = line.split(" ");
            switch (words[0]) {
                case "@pause": app.pause(); break;
                case "@resume": app.resume(); break;
                case "@focus": app.windowFocusChanged(true); break;
                case "@online": case "@offline": network(words[0].equals("@online")); break;
                case "@permissions": permissions(app.get(), words); break;
                default: call(words[0], line.substring(words[0].length()).trim());
            }
            settle();
        }
        System.out.println("[host] end of input");
    }

    private static void call(String name, String arg) throws Exception {
        Method method;
        Object result;
        try {
            method = JSBridge.class.getMethod(name, String.class);
            result = method.invoke(null, arg);
        } catch (NoSuchMethodException e) {
            method = JSBridge.class.getMethod(name);
            result = method.invoke(null);
        }
        if (method.getReturnType() == String.class) {
            System.out.println("[host] " + name + " returned '" + result + "'");
        }
    }

    private static void network(boolean connected) {
        Context context = MainActivity.Inst;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static void permissions(MainActivity activity, String[] words) {
        String[] names = new String[words.length - 2];
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            String[] pair = words[i + 2].split("=");
            names[i] = pair[0];
            results[i] = Integer.parseInt(pair[1]);
        }
        activity.onRequestPermissionsResult(Integer.parseInt(words[1]), names, results);
    }

    /** Runs the main looper while the app's own timers and worker threads fire, for 700 ms. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 7; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
