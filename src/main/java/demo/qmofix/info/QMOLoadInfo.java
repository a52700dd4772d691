/*
 * Holds the same fields as QMOAdInfo except isClickAd and writes them to JSON under the field
 * names. Strings default to "" and ecpm to 0, so a new object still produces every key.
 */
package demo.qmofix.info;

import org.json.JSONObject;

public class QMOLoadInfo {
    public String id = "";
    public String playId = "";
    public double ecpm = 0;
    public String playAdAppName = "";
    public String playAdPackageName = "";
    public String playAdAppIcon = "";
    public String playAdAppDesc = "";
    public String playAdPlatformType = "";

    public QMOLoadInfo() {

    }

    public String toJsonString() {
        return this.toJsonObject().toString();
    }

    public JSONObject toJsonObject() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", this.id);
            jo.put("playId", this.playId);
            jo.put("ecpm", this.ecpm);
            jo.put("playAdAppName", this.playAdAppName);
            jo.put("playAdPackageName", this.playAdPackageName);
            jo.put("playAdAppIcon", this.playAdAppIcon);
            jo.put("playAdAppDesc", this.playAdAppDesc);
            jo.put("playAdPlatformType", this.playAdPlatformType);
        }catch (Throwable e) {
            e.printStackTrace();
        }
        return jo;
    }
}
