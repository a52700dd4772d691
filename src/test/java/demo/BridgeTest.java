/*
 * Exercises JSBridge entry points one call at a time. Each test starts the app, using startReady
 * when the answer must reach the engine, then checks the scripts sent back, the EmbedSDK log, or
 * Android state read through Robolectric shadows: clipboard, vibrator, toast, views and started
 * intents. Callback names often carry the request's index as a suffix, so tests match on a prefix
 * and decode the quoted argument with arg.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.play.core.review.ReviewManager;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The game's bridge calls. */
public class BridgeTest extends AppTestSupport {

    private static String login() {
        // The answer is posted to the main looper, hence the idle. Taking the last logincomplete
        // script lets a second login read its own answer rather than the first one.
        JSBridge.hw_jsbridge_login("{}");
        idle();
        List<String> answers = scripts("hw_jsbridge_logincomplete(");
        return arg(answers.get(answers.size() - 1));
    }

    @Test
    public void loginCreatesTheAccountOnceAndKeepsIt() throws Exception {
        startReady();
        JSONObject first = new JSONObject(login());
        String openid = first.getJSONObject("account").getString("openid");
        // The openid is 32 lowercase hex chars, unionid repeats it, and userinfo is an empty
        // object.
        assertTrue(openid.matches("[0-9a-f]{32}"));
        assertEquals(openid, first.getJSONObject("account").getString("unionid"));
        assertEquals(0, first.getJSONObject("userinfo").length());
        // The account is kept in the private preferences file "demo.MainActivity" under
        // QMO_ACCOUNT, which is what lets it survive the restart below.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("demo.MainActivity", Context.MODE_PRIVATE)
                .getString("QMO_ACCOUNT", "").contains(openid));
        // A second login in the same run must return identical JSON, so no new account is made.
        assertEquals(first.toString(), login());

        // newProcess clears the singletons but leaves the preferences, so the next login must read
        // back the saved openid.
        newProcess();
        startReady();
        assertEquals(openid, new JSONObject(login()).getJSONObject("account").getString("openid"));
    }

    @Test
    public void getSafeAnswersOnlyWithAnIndex() {
        startReady();
        // The call without an index gets no answer at all, while index 3 is answered on a name
        // ending _3.
        JSBridge.hw_jsbridge_mpsdk_getsafe("{}");
        JSBridge.hw_jsbridge_mpsdk_getsafe("{\"index\":3}");
        assertEquals(List.of("hw_jsbridge_mpsdk_getsafeback_3('true')"), scripts("hw_jsbridge_mpsdk_getsafeback"));
    }

    @Test
    public void umsConfigIsAnEmptyObject() {
        startReady();
        JSBridge.hw_jsbridge_mpsdk_getumsconfig("{}");
        assertEquals("{}", only("hw_jsbridge_mpsdk_getumsconfigback("));
    }

    @Test
    public void suggestListAnswersTheIndexOrZero() {
        startReady();
        JSBridge.hw_jsbridge_mpsdk_getsuggestlist("{\"index\":2}");
        // A missing index falls back to 0, giving the suffix _0. Both answers carry an empty JSON
        // array.
        JSBridge.hw_jsbridge_mpsdk_getsuggestlist("{}");
        assertEquals(List.of("hw_jsbridge_mpsdk_getsuggestlistcomplete_2('[]')", "hw_jsbridge_mpsdk_getsuggestlistcomplete_0('[]')"),
                scripts("hw_jsbridge_mpsdk_getsuggestlistcomplete"));
    }

    private static void embed(String json) {
        JSBridge.hw_jsbridge_mpsdk_reportEmbed(json);
    }

    @Test
    public void embedReportsReachTheSdkWithTheirParameters() {
        // Plain start is enough here, since the checks read the EmbedSDK log rather than engine
        // scripts.
        start();
        embed("{\"eventtype\":\"GameMatch\"}");
        embed("{\"eventtype\":\"StartPlay\",\"param1\":\"L1\"}");
        embed("{\"eventtype\":\"EndPlay\",\"param1\":\"L1\",\"param2\":\"win\",\"param3\":\"12\"}");
        embed("{\"eventtype\":\"AdSceneShow\",\"param1\":\"s1\"}");
        embed("{\"eventtype\":\"AdRewardClick\",\"param1\":\"s2\"}");
        embed("{\"eventtype\":\"Payment\",\"param4\":\"4.99\"}");
        embed("{\"eventtype\":\"PageView\",\"param1\":\"shop\"}");
        embed("{\"eventtype\":\"ButtonClick\",\"param1\":\"a\",\"param2\":\"b\",\"param3\":\"c\",\"param4\":\"d\",\"param5\":\"e\"}");
        List<String> events = logs("EmbedSDK");
        // The first entry is init, logged during start. Each event type maps param1 to param5 onto
        // its own keys; for example, EndPlay turns param1, param2 and param3 into level, result
        // and duration.
        assertEquals(List.of("init", "GameMatch {}", "StartPlay {level=L1}", "EndPlay {level=L1, result=win, duration=12}",
                "AdSceneShow {scene=s1}", "AdRewardClick {scene=s2}"), events.subList(0, 6));
        // Payment is logged as w_payment, with type gpa and the value from param4. The regex
        // accepts either key order.
        assertTrue(events.get(6), events.get(6).matches("w_payment \\{(type=gpa, value=4.99|value=4.99, type=gpa)\\}"));
        assertEquals(List.of("PageView {page=shop}", "ButtonClick {page=a, button=b, param3=c, param4=d, param5=e}"),
                events.subList(7, 9));
    }

    @Test
    public void webViewShowsOverTheGameAndHides() {
        MainActivity activity = start();
        // callbridge returns an empty string at once, but the view change is posted, hence the
        // idle before looking.
        assertEquals("", JSBridge.hw_jsbridge_callbridge("{\"cmd\":\"showwebview\",\"param\":\"http://localhost/page\"}"));
        idle();
        // The app's frame is the first child of the content view, and the web view is the frame's
        // last child, so it is drawn over the game view.
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        WebView web = (WebView) frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("http://localhost/page", shadowOf(web).getLastLoadedUrl());
        assertEquals("", JSBridge.hw_jsbridge_callbridge("{\"cmd\":\"hidewebview\"}"));
        idle();
        // hidewebview leaves the view in the frame with visibility GONE instead of removing it.
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void toastShowsTheText() {
        start();
        JSBridge.hw_jsbridge_showtoast("你好");
        idle();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vibrateLengthFollowsTheMessage() {
        MainActivity activity = start();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // No idle is needed because the vibrator is reached during the call. "1" gives 300 ms and
        // "2" gives 1000 ms. "3" gives a pattern of three 1000 ms steps with repeat -1, which
        // plays once.
        JSBridge.hw_jsbridge_vibrate("1");
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        JSBridge.hw_jsbridge_vibrate("2");
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        JSBridge.hw_jsbridge_vibrate("3");
        assertArrayEquals(new long[] {1000, 1000, 1000}, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void clipboardGetsTheTextThenSuccessAndComplete() {
        MainActivity activity = startReady();
        // The copy and both clipback answers happen within the call: success first, then complete.
        JSBridge.hw_jsbridge_setclipboarddata("code 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(List.of("hw_jsbridge_clipback('success')", "hw_jsbridge_clipback('complete')"), scripts("hw_jsbridge_clipback"));
    }

    @Test
    public void jumpToAnotherAppAnswersFailWithTheNameIntact() {
        startReady();
        // After JSON decoding, pkgname is x'y\z followed by a newline and a double quote. The fail
        // answer must escape each of these so that arg returns the name unchanged.
        JSBridge.hw_jsbridge_jumpotherapp("{\"pkgname\":\"x'y\\\\z\\n\\\"\",\"serial\":1,\"index\":5}");
        assertEquals("x'y\\z\n\"", only("hw_jsbridge_jumpotherfail_5("));
    }

    @Test
    public void installedAppsAreCheckedByName() throws Exception {
        MainActivity activity = startReady();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "a";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        // The call with index -1 gets no answer. With index 1, the comma-separated list is checked
        // name by name, so the answer holds one boolean per name: a is installed and b is not.
        JSBridge.hw_jsbridge_checkappinstall("{\"index\":-1,\"pkgnamelist\":\"a,b\"}");
        JSBridge.hw_jsbridge_checkappinstall("{\"index\":1,\"pkgnamelist\":\"a,b\"}");
        JSONObject answer = new JSONObject(only("hw_jsbridge_checkappinstallcomplete"));
        assertEquals(2, answer.length());
        assertTrue(answer.getBoolean("a"));
        assertTrue(!answer.getBoolean("b"));
    }

    @Test
    public void reviewAnswersOneWhenTheFlowCompletesAndZeroWhenItFails() {
        startReady();
        // With ReviewManager at its default the flow completes and answers '1'. After
        // setFailsForTest(true), the same call answers '0'.
        JSBridge.hw_jsbridge_showComment("");
        ReviewManager.setFailsForTest(true);
        JSBridge.hw_jsbridge_showComment("");
        assertEquals(List.of("hw_jsbridge_showComment_backcall('1')", "hw_jsbridge_showComment_backcall('0')"),
                scripts("hw_jsbridge_showComment_backcall"));
    }

    @Test
    public void networkSettingsOpenAndChangesGoBack() {
        MainActivity activity = startReady();
        // Opens settings with the wireless action. network_changes sends its argument straight
        // back in a script.
        JSBridge.hw_jsbridge_to_set_network("");
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        JSBridge.hw_jsbridge_network_changes("1");
        assertEquals("1", only("hw_jsbridge_network_changes("));
    }
}
