/*
 * Pairs a type string with a scene string, both "" by default, and writes them to JSON under the
 * same keys. toJsonString returns that object's text.
 */
package demo.qmofix.info;

import org.json.JSONObject;

public class RewardCustomGroupInfo {
    public String type = "";
    public String scene = "";

    public RewardCustomGroupInfo() {

    }

    public String toJsonString() {
        return this.toJsonObject().toString();
    }

    public JSONObject toJsonObject() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("type", this.type);
            jo.put("scene", this.scene);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jo;
    }


}
