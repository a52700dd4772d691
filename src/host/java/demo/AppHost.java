/*
 * Drives the app from lines on standard input, with no device. run reads each line and boots the
 * activity on the first line that isn't a network setting. It sends '@' events to the activity
 * controller or the shadows, and every other line to a static JSBridge method through reflection.
 * After each line, settle moves the looper's clock forward and lets real time pass. It then prints
 * only what changed on screen, keeping the last state it printed in the fields.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The host's part, under Robolectric: starts MyApplication and MainActivity as a device would,
 * then reads the game's bridge calls from standard input, one "hw_jsbridge_name {json}" per line,
 * and calls JSBridge with each as the game's JS would. Lines starting with '@' are the device's
 * events (see the README). The app's log, every script that reaches the engine and what the
 * screen shows are printed. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private ActivityController<MainActivity> app;
    /**
     * The number of toasts already printed; ShadowToast's count only grows, so a higher count
     * means a new toast.
     */
    private int toasts;
    /**
     * The latest dialog settle saw and whether it was showing then; click looks for buttons on
     * this dialog.
     */
    private AlertDialog dialog;
    private boolean dialogShowing;
    /**
     * Set once the activity is finishing, so the finish is printed a single time.
     */
    private boolean finishing;
    private boolean navigationHidden;

    @Test
    public void run() throws Exception {
        // Sends the app's android.util.Log output to standard output, so app log lines appear
        // among the host's lines.
        ShadowLog.stream = System.out;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            // Only the first word is a command; the rest of the line is taken whole below, so JSON
            // or button text that holds spaces stays intact.
            String[] words = line.split(" ");
            // @online and @offline before any other line set the network that the app starts with.
            if (app == null && !words[0].matches("@(on|off)line")) {
                start();
            }
            // The line is echoed before it is acted on, so the output it causes follows it.
            System.out.println("[host] " + line);
            switch (words[0]) {
                case "@pause": app.pause(); break;
                case "@resume": app.resume(); break;
                case "@focus": app.windowFocusChanged(true); break;
                case "@online": case "@offline": network(words[0].equals("@online")); break;
                case "@permissions": permissions(words); break;
                case "@dialog": click(line.substring(words[0].length()).trim()); break;
                // Any other first word is taken as a JSBridge method name, e.g.
                // 'hw_jsbridge_loadinterstitialad {"code":"i1"}' passes the JSON text as the
                // argument.
                default: call(words[0], line.substring(words[0].length()).trim());
            }
            settle();
        }
        // Input with only network lines, or no lines at all, still boots the app once.
        if (app == null) {
            start();
        }
        System.out.println("[host] end of input");
    }

    private void start() throws InterruptedException {
        System.out.println("[host] start");
        // setup drives create, start, resume and visible, as a launch would.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
    }

    private static void call(String name, String arg) throws Exception {
        Method method = null;
        // Matches on the name alone among JSBridge's public methods; with overloads the last one
        // listed wins. The call uses a null receiver, so the method must be static, and any
        // exception it throws ends the run.
        for (Method m : JSBridge.class.getMethods()) {
            if (m.getName().equals(name)) {
                method = m;
            }
        }
        if (method == null) {
            System.out.println("[host] JSBridge has no " + name);
            return;
        }
        // A method with no parameters is called without the text; any other gets the text as its
        // one argument.
        Object result = method.getParameterCount() == 0 ? method.invoke(null) : method.invoke(null, arg);
        if (method.getReturnType() == String.class) {
            System.out.println("[host] " + name + " returned '" + result + "'");
        }
    }

    private static void network(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online is a connected Wi-Fi network; offline is no active network at all, which
        // NetworkSetting.isOpenNetwork reads as false.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The broadcast goes out as the system sends it, so any receiver the app registered for
        // connectivity changes sees the change.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** "@permissions CODE NAME=RESULT...": the results of a permission request. */
    private void permissions(String[] words) {
        // The pairs start at index 2, after the command and the request code; e.g. '@permissions 7
        // A=0 B=-1' gives names [A, B] and results [0, -1]. A pair without '=' throws, and so does
        // a line of fewer than two words.
        String[] names = new String[words.length - 2];
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            String[] pair = words[i + 2].split("=");
            names[i] = pair[0];
            results[i] = Integer.parseInt(pair[1]);
        }
        app.get().onRequestPermissionsResult(Integer.parseInt(words[1]), names, results);
    }

    /** "@dialog TEXT": the user taps the button with that text on the dialog shown. */
    private void click(String text) {
        // The positive button is checked first, then the negative; the first whose text matches
        // exactly is clicked.
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog == null ? null : dialog.getButton(which);
            if (button != null && text.equals(button.getText().toString())) {
                button.performClick();
                return;
            }
        }
        System.out.println("[screen] no button " + text);
    }

    /** Runs the main looper while the app's own timers and worker threads fire, then shows the screen. */
    private void settle() throws InterruptedException {
        // The seven rounds move the looper clock 700 ms in all, so delayed posts within that span
        // fire. The real sleeps give worker threads, such as HTTP callbacks, time to post back,
        // and the final idle runs what they posted.
        for (int i = 0; i < 7; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (app == null) {
            return;
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            // Only the latest toast's text is printed, so two toasts within one settle show as one
            // line.
            System.out.println("[screen] toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        boolean showing = latest != null && latest.isShowing();
        // Printed when a showing dialog is new, or is the same dialog shown again after it closed.
        if (showing && (latest != dialog || !dialogShowing)) {
            System.out.println("[screen] dialog: " + shadowOf(latest).getTitle() + " / " + shadowOf(latest).getMessage());
        }
        dialog = latest;
        dialogShowing = showing;
        // Reading started activities removes them from the shadow, so each is printed once.
        for (Intent intent; (intent = shadowOf(app.get()).getNextStartedActivity()) != null; ) {
            System.out.println("[screen] opens: " + intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData()));
        }
        if (app.get().isFinishing() && !finishing) {
            finishing = true;
            System.out.println("[screen] the activity finishes");
        }
        ShadowVibrator vibrator = shadowOf((Vibrator) app.get().getSystemService(Context.VIBRATOR_SERVICE));
        if (vibrator.getPattern() != null) {
            System.out.println("[screen] vibrates " + Arrays.toString(vibrator.getPattern()) + " ms");
            // The shadow keeps the last pattern, so it is cleared after printing; otherwise the
            // next settle would print it again.
            ShadowVibrator.reset();
        }
        // Only the hide-navigation bit is tested, the bit VirtualMenuSetting sets when the window
        // gains focus.
        boolean hidden = (app.get().getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
        if (hidden != navigationHidden) {
            navigationHidden = hidden;
            System.out.println("[screen] navigation keys " + (hidden ? "hidden" : "shown"));
        }
    }
}
