/*
 * Holds an ad's id, play id, ECPM, click flag, app name, package name, icon, description and
 * platform type string, and writes them to JSON under the field names. Strings start as "" and
 * ecpm as 0, so a fresh object still yields every key, each with an empty or zero value.
 */
package demo.qmofix.info;

import org.json.JSONObject;

public class QMOAdInfo {
    public String id = "";
    public String playId = "";
    public double ecpm = 0;
    public boolean isClickAd = false;
    public String playAdAppName = "";
    public String playAdPackageName = "";
    public String playAdAppIcon = "";
    public String playAdAppDesc = "";
    public String playAdPlatformType = "";

    public QMOAdInfo() {

    }


    public String toJsonString() {
        return this.toJsonObject().toString();
    }

    public JSONObject toJsonObject() {
        JSONObject jo = new JSONObject();
        // Catching Throwable stops a failing put, such as one given a NaN ecpm, from escaping. The
        // keys put before it remain in the result.
        try {
            jo.put("id", this.id);
            jo.put("playId", this.playId);
            jo.put("ecpm", this.ecpm);
            jo.put("isClickAd", this.isClickAd);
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
