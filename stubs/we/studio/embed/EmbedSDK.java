/* Plain stand-in for the Embed analytics SDK's entry points; each report is logged by EmbedImpl. */
package we.studio.embed;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class EmbedSDK {

    private static final EmbedSDK INSTANCE = new EmbedSDK();

    public static EmbedSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.i("EmbedSDK", "init");
    }

    public static void reportGameMatch(Context context) {
        report(context, "GameMatch");
    }

    public static void reportStartPlay(Context context, String level) {
        report(context, "StartPlay", "level", level);
    }

    public static void reportEndPlay(Context context, String level, String result, int duration) {
        report(context, "EndPlay", "level", level, "result", result, "duration", String.valueOf(duration));
    }

    public static void reportAdSceneShow(Context context, String scene) {
        report(context, "AdSceneShow", "scene", scene);
    }

    public static void reportAdRewardClick(Context context, String scene) {
        report(context, "AdRewardClick", "scene", scene);
    }

    public static void reportPageView(Context context, String page) {
        report(context, "PageView", "page", page);
    }

    public static void reportButtonClick(Context context, String page, String button, String p3, String p4, String p5) {
        report(context, "ButtonClick", "page", page, "button", button, "param3", p3, "param4", p4, "param5", p5);
    }

    public static void reportCustomEvent(Context context, String eventName, Map<String, String> params) {
        EmbedImpl.getInstance().reportCustomEvent(context, eventName, params);
    }

    private static void report(Context context, String eventName, String... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        reportCustomEvent(context, eventName, params);
    }
}
