/*
 * Plain stand-in for the Embed analytics SDK (a service, not rebuilt here): each event is logged
 * under the tag "EmbedSDK" with its parameters, so a run shows what was reported.
 */
package we.studio.embed;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EmbedImpl {

    private static final EmbedImpl INSTANCE = new EmbedImpl();

    public static EmbedImpl getInstance() {
        return INSTANCE;
    }

    public void reportCustomEvent(Context context, String eventName, Map<String, String> params) {
        Log.i("EmbedSDK", eventName + " " + params);
    }
}
