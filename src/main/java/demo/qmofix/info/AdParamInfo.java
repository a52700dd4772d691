/*
 * Bundles an Activity with code, channel, layout and serial values. fromJsonString fills all of
 * these except the Activity from JSON. toJsonObject writes back only code, channel and layout,
 * with the layout nested as a JSON string, not an object.
 */
package demo.qmofix.info;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdParamInfo {
    public Activity activity = null;
    public String code = null;
    public String channel = null;
    public LayoutRate layout = null;
    public String serial = null;

    public AdParamInfo() {
    }

    public static AdParamInfo fromJsonString(String jsonStr) {
        // Text that fails to parse gives null. A missing serial becomes "", while a missing code,
        // channel or layout stays null. If a later read fails, the partly filled object is
        // returned.
        AdParamInfo paramInfo = null;
        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
            paramInfo = new AdParamInfo();
            paramInfo.code = json.has("code") ? json.getString("code") : null;
            paramInfo.channel = json.has("channel") ? json.getString("channel") : null;
            paramInfo.serial = json.has("serial") ? json.getString("serial") : "";
            paramInfo.layout = json.has("layout") ? LayoutRate.fromJsonString(json.getString("layout")) : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramInfo;
    }

    public String toJsonString() {
        JSONObject jo = this.toJsonObject();
        return jo.toString();
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", this.code);
            json.put("channel", this.channel);
            // The layout is stored as its JSON text, which matches fromJsonString reading it back
            // with getString. Serial and activity are not written.
            json.put("layout", this.layout != null ? this.layout.toJsonString() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
