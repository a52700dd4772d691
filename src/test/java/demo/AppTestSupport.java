/*
 * Gives each test a fresh app launch under Robolectric and ways to read what the app did from its
 * log output. newProcess clears the listed singletons before each test so nothing from an earlier
 * test is reused, and resetStandIns turns off the test switches on BillingClient,
 * MaxFullscreenStandIn, ReviewManager and WXAPIFactory afterwards. Scripts sent to the engine are
 * read back from "SysMgr" log lines that start with "runJS:", and arg decodes their single-quoted
 * argument. A test must call start or startReady before reading any of them.
 */
package demo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.applovin.mediation.ads.MaxFullscreenStandIn;
import com.google.android.play.core.review.ReviewManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import demo.adchannel.AdChannelMgr;
import demo.forceupdate.AutoUpdateAPK;
import demo.mob.ShareSDKMgr;
import demo.mpsdk.MpsdkMgr;
import demo.purchase.PurchaseMgr;
import demo.sys.SysMgr;
import demo.view.ViewMgr;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Robolectric does, and reads what reached the engine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected ActivityController<MainActivity> app;

    /** A new start of the app: the singletons of the last one are gone, as in a new process. */
    @Before
    public void newProcess() throws Exception {
        // Each class must declare a static field named _inst. If one does not, getDeclaredField
        // throws NoSuchFieldException and the test fails before it begins.
        for (Class<?> c : new Class<?>[] {SysMgr.class, MpsdkMgr.class, PurchaseMgr.class, AdChannelMgr.class,
                ViewMgr.class, ShareSDKMgr.class, AutoUpdateAPK.class}) {
            Field inst = c.getDeclaredField("_inst");
            inst.setAccessible(true);
            inst.set(null, null);
        }
    }

    /**
     * Runs after every test, so a switch flipped by one test, such as a paying BillingClient or a
     * failing review, does not carry into the next test in the same JVM.
     */
    @After
    public void resetStandIns() {
        BillingClient.setPaysForTest(false);
        MaxFullscreenStandIn.failLoads = MaxFullscreenStandIn.failShows = MaxFullscreenStandIn.clickOnShow = false;
        ReviewManager.setFailsForTest(false);
        WXAPIFactory.setSupportApiForTest(0);
    }

    protected MainActivity start() {
        // setup drives the activity through create, start, post-create, resume and visible. idle
        // then runs the work posted to the main looper during those steps, so views and first
        // scripts exist before the test looks.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return app.get();
    }

    /** Starts the app with the engine marked ready, so scripts reach it. */
    protected MainActivity startReady() {
        start();
        SysMgr.getInst().getGameEngineSetting().setGameEngineReady();
        return app.get();
    }

    protected static void idle() {
        // Robolectric's paused main looper never runs posted tasks on its own. idle runs every
        // task that is due, including tasks that those tasks post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 5000 ms, idling the main looper between polls so work handed
        // back from background threads can finish. A condition that is already true returns at
        // once. The assert fails the test once the deadline passes.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    protected static List<String> logs(String tag) {
        // Returns only the messages logged under one tag, oldest first.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The scripts that reached the engine, in order, whose text starts with prefix. */
    protected static List<String> scripts(String prefix) {
        // An empty prefix returns every runJS script. The marker is cut off, so "runJS:f('x')"
        // yields "f('x')".
        return logs("SysMgr").stream().filter(msg -> msg.startsWith("runJS:" + prefix))
                .map(msg -> msg.substring("runJS:".length())).collect(Collectors.toList());
    }

    /** The value of a script's single-quoted argument, as the game's JS would read it. */
    protected static String arg(String script) {
        // Takes the text between the first "('" and the last "')". If there is no such pair,
        // indexOf gives -1 and substring throws.
        String literal = script.substring(script.indexOf("('") + 2, script.lastIndexOf("')"));
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            if (c == '\\') {
                c = literal.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(literal.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if (c == 'n' || c == 'r') {
                    c = c == 'n' ? '\n' : '\r';
                }
            } else {
                // A bare quote would end the JavaScript string early, so finding one fails the
                // test.
                assertTrue("unescaped quote in " + script, c != '\'');
            }
            value.append(c);
        }
        return value.toString();
    }

    /** The argument of the only script that starts with prefix. */
    protected static String only(String prefix) {
        List<String> found = scripts(prefix);
        // Fails, listing the prefix and every match, when there are no matches or more than one.
        assertTrue(prefix + ": " + found, found.size() == 1);
        return arg(found.get(0));
    }
}
