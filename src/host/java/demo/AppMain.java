/*
 * Runs AppHost's one test through JUnitCore, prints each failure's trace to standard error, and
 * turns the result into exit code 0 or 1.
 */
package demo;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs AppHost, which boots the app under Robolectric, the Android host.
 */
public class AppMain {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves a non-daemon main thread behind, so the JVM is ended here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
