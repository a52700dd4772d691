/*
 * Covers app start and the activity lifecycle: what start builds, clearing the hot update cache
 * against a stored version code, the forced update fetched from PackageConfig.forceConfigUrl, the
 * offline dialog, scripts held across pause and resume, connectivity broadcasts, immersive mode
 * and permission results. Preferences, files, the mock server and network state are set up before
 * start, because start reads them while the activity is created.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import config.PackageConfig;

import demo.adchannel.qmo.IntentReceiver;
import demo.sys.SysMgr;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Start and lifecycle. */
public class StartTest extends AppTestSupport {

    @Test
    public void startCreatesAndJoinsEveryPart() throws Exception {
        // After start, the application is MyApplication, and a Cocos2dxGLSurfaceView is the
        // frame's first child. An IntentReceiver is registered for connectivity changes, billing
        // setup finished with code 0, and AppLovin and EmbedSDK logged their init.
        MainActivity activity = start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver instanceof IntentReceiver
                        && r.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));
        assertTrue(logs("PurchaseMgr").contains("onBillingSetupFinished: Response Code: 0, Debug Message: "));
        assertTrue(logs("MainActivity").contains("onCreate->AppLovinSdk 初始化成功"));
        assertTrue(logs("EmbedSDK").contains("init"));
        // The GAID lookup ends in GooglePlayServicesNotAvailableException, which is logged only
        // later, so the test waits for it.
        waitFor(() -> logs("getGAID").contains("GooglePlayServicesNotAvailableException"));
    }

    private static File cache(String name) {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Gives the directory a child, so its absence afterwards proves the whole tree was
        // deleted.
        new File(dir, "sub").mkdirs();
        return dir;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("demo.MainActivity", Context.MODE_PRIVATE);
    }

    @Test
    public void newVersionCodeDeletesTheHotUpdateCache() {
        // With no stored hotdelet_versioncode, start deletes both the cache directory and its
        // _temp twin, then stores the version code "1".
        File dir = cache("hotupdate-remotecache-path");
        File temp = cache("hotupdate-remotecache-path_temp");
        start();
        assertFalse(dir.exists());
        assertFalse(temp.exists());
        assertEquals("1", prefs().getString("hotdelet_versioncode", null));
    }

    @Test
    public void sameVersionCodeKeepsTheHotUpdateCache() {
        // commit writes synchronously, so the value is in place before start reads it. A matching
        // "1" leaves the cache alone.
        prefs().edit().putString("hotdelet_versioncode", "1").commit();
        File dir = cache("hotupdate-remotecache-path");
        start();
        assertTrue(new File(dir, "sub").exists());
    }

    private MainActivity startWithForceConfig(MockResponse response) throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(response);
            // The enqueued response answers the app's first request. takeRequest blocks until the
            // app makes it, then the test waits for the UpdateSetting line starting with ">>>".
            // Closing the server happens before returning.
            PackageConfig.forceConfigUrl = server.url("/forceupdate.json").toString();
            MainActivity activity = start();
            server.takeRequest();
            waitFor(() -> logs("UpdateSetting").stream().anyMatch(msg -> msg.startsWith(">>>")));
            return activity;
        }
    }

    private static String updateResult() {
        // The first ">>>" line reports the check result; ending in ":1" means no update is needed.
        return logs("UpdateSetting").stream().filter(msg -> msg.startsWith(">>>")).findFirst().get();
    }

    @Test
    public void newerVersionShowsTheForcedUpdateUntilItIsDone() throws Exception {
        MainActivity activity = startWithForceConfig(new MockResponse()
                .setBody("{\"versionCode\": 2, \"apkUrl\": \"http://localhost/demo-2.apk\"}"));
        // versionCode 2 is above the app's 1, so the result does not end in ":1" and a
        // non-cancelable dialog shows.
        assertFalse(updateResult().endsWith(":1"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        // The positive button opens the apk URL with ACTION_VIEW and closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost/demo-2.apk", intent.getDataString());
        assertFalse(dialog.isShowing());

        // Pausing and resuming shows the dialog again, so the update cannot be skipped.
        app.pause().resume();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void currentVersionGivesOne() throws Exception {
        // A versionCode equal to the app's gives ":1" and no dialog.
        startWithForceConfig(new MockResponse().setBody("{\"versionCode\": 1, \"apkUrl\": \"http://localhost/demo.apk\"}"));
        assertTrue(updateResult().endsWith(":1"));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedFetchOrBadConfigLetsTheGameGoOn() throws Exception {
        // Both a 500 response and a body with no versionCode and a numeric apkUrl end without
        // ":1", without a dialog, and with the activity still running. Each pass clears the
        // singletons and ShadowLog, so updateResult reads that pass's own line.
        for (MockResponse response : List.of(new MockResponse().setResponseCode(500), new MockResponse().setBody("{\"apkUrl\": 1}"))) {
            newProcess();
            org.robolectric.shadows.ShadowLog.clear();
            MainActivity activity = startWithForceConfig(response);
            assertFalse(updateResult().endsWith(":1"));
            assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
            assertFalse(activity.isFinishing());
        }
    }

    private MainActivity startOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes start show the offline dialog, whose title is checked.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = start();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        return activity;
    }

    @Test
    public void offlineYesOpensWirelessSettings() {
        MainActivity activity = startOffline();
        // Yes starts wireless settings for a result with request code 1, while No finishes the
        // activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started.intent.getAction());
        assertEquals(1, started.requestCode);
    }

    @Test
    public void offlineNoFinishesTheActivity() {
        MainActivity activity = startOffline();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clientReadyAnswersWithTheGameParameters() throws Exception {
        start();
        // The answer is sent only later, hence waitFor. It arrives without startReady and carries
        // PackageConfig's game id, path, hot update and server URLs, plus versionCode 1.
        JSBridge.hw_jsbridge_clientready();
        waitFor(() -> !scripts("hw_jsbridge_clientreadyback(").isEmpty());
        JSONObject param = new JSONObject(only("hw_jsbridge_clientreadyback("));
        assertEquals(PackageConfig.gameId, param.getString("gameid"));
        assertEquals(PackageConfig.gamePath, param.getString("gamepath"));
        assertEquals(PackageConfig.hotUpdateUrl, param.getString("hotupdateurl"));
        assertEquals(PackageConfig.gameServerUrl, param.getString("gameserverurl"));
        assertEquals(1, param.getInt("versionCode"));
    }

    @Test
    public void scriptsSentWhilePausedRunAfterResumeInOrder() throws Exception {
        startReady();
        // Pausing sends hw_jsbridge_onpause() once. Scripts requested while paused are held, so
        // none appear yet.
        app.pause();
        assertEquals(1, scripts("hw_jsbridge_onpause()").size());
        JSBridge.hw_jsbridge_mpsdk_getsafe("{\"index\":1}");
        JSBridge.hw_jsbridge_mpsdk_getsafe("{\"index\":2}");
        assertTrue(scripts("hw_jsbridge_mpsdk_getsafeback").isEmpty());

        app.resume();
        // After resume, the held scripts run right after hw_jsbridge_onresume(), in the order they
        // were sent.
        waitFor(() -> scripts("hw_jsbridge_mpsdk_getsafeback").size() == 2);
        List<String> all = scripts("");
        int first = all.indexOf("hw_jsbridge_mpsdk_getsafeback_1('true')");
        assertEquals("hw_jsbridge_onresume()", all.get(first - 1));
        assertEquals("hw_jsbridge_mpsdk_getsafeback_2('true')", all.get(first + 1));
    }

    @Test
    public void aPauseBeforeTheQueuedScriptsRunKeepsThemForTheNextResume() throws Exception {
        startReady();
        app.pause();
        JSBridge.hw_jsbridge_mpsdk_getsafe("{\"index\":1}");
        // Resuming then pausing at once must leave no thread running a CTimerTask after a second,
        // and the held script still unsent. The next resume sends it exactly once.
        app.resume().pause();
        Thread.sleep(1000);
        assertFalse("the resume's task still runs", Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().endsWith("CTimerTask")));
        assertTrue(scripts("hw_jsbridge_mpsdk_getsafeback").isEmpty());

        app.resume();
        waitFor(() -> !scripts("hw_jsbridge_mpsdk_getsafeback").isEmpty());
        assertEquals(List.of("hw_jsbridge_mpsdk_getsafeback_1('true')"), scripts("hw_jsbridge_mpsdk_getsafeback"));
    }

    @Test
    public void connectivityChangeShowsAToastAndTellsTheGame() {
        MainActivity activity = startReady();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first broadcast, on the default connected network, toasts that the network is
        // connected and sends network_changes('1'). After a disconnected wifi network is set, the
        // second broadcast toasts that it is disconnected and sends '0'.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("網絡連接成功", ShadowToast.getTextOfLatestToast());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("網絡斷開", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("hw_jsbridge_network_changes('1')", "hw_jsbridge_network_changes('0')"),
                scripts("hw_jsbridge_network_changes"));
    }

    @Test
    public void windowFocusHidesTheNavigationKeys() {
        MainActivity activity = start();
        View decor = activity.getWindow().getDecorView();
        // Clearing the flags first proves that gaining focus is what sets hide-navigation and
        // immersive-sticky.
        decor.setSystemUiVisibility(0);
        app.windowFocusChanged(true);
        int flags = decor.getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Test
    public void permissionResultsOfCode999AreLoggedOnePerPermission() {
        MainActivity activity = start();
        // Only request code 999 is logged, so another code and an empty 999 result log nothing.
        // Each permission is then logged with 1 for granted and 0 for denied.
        activity.onRequestPermissionsResult(1, new String[] {"a"}, new int[] {PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(999, new String[0], new int[0]);
        assertTrue(logs("PermissionsSetting").isEmpty());
        activity.onRequestPermissionsResult(999, new String[] {"a", "b"},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("权限申请:a, 结果:1", "权限申请:b, 结果:0"), logs("PermissionsSetting"));
    }
}
