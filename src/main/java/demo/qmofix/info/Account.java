/*
 * Holds an account's identifiers, source details, timestamps and attribute number in public
 * fields, and copies them to and from a JSONObject under keys named like the fields. toJsonObject
 * writes every field, though put drops any key whose string is null. initFromJsonObject is its
 * reverse and overwrites only fields whose key is present, so it can merge a partial object into
 * an existing instance.
 */
package demo.qmofix.info;

import org.json.JSONException;
import org.json.JSONObject;

public class Account {
    public String openid;
    /**
     * lastLoginTime, createTime, shareTime and userAttr are longs that are 0 until set and go to
     * JSON as numbers, so unlike the string fields they are never omitted.
     */
    public long lastLoginTime;
    public long createTime;
    public long shareTime;
    public String unionid;
    public String sid;
    public String sourceType;
    public String sourceId;
    public String sourceOpenId;
    public String adTag;
    public String ip;
    public long userAttr;

    public Account() {

    }

    public String getOpenId() {
        return this.openid;
    }

    public String toJsonString() {
        JSONObject jo = this.toJsonObject();
        return jo.toString();
    }

    public JSONObject toJsonObject() {

        JSONObject json = new JSONObject();
        try {
            json.put("openid", this.openid);
            json.put("unionid", this.unionid);
            json.put("lastLoginTime", this.lastLoginTime);
            json.put("createTime", this.createTime);
            json.put("shareTime", this.shareTime);
            json.put("sid", this.sid);
            json.put("sourceType", this.sourceType);
            json.put("sourceId", this.sourceId);
            json.put("sourceOpenId", this.sourceOpenId);
            json.put("adTag", this.adTag);
            json.put("ip", this.ip);
            json.put("userAttr", this.userAttr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void initFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The reads run in field order inside one try. A value that cannot be read as the needed
        // type ends the pass, so earlier fields keep their new values and later ones keep their
        // old values.
        try {
            if (jsonObject.has("openid")) {
                this.openid = jsonObject.getString("openid");
            }

            if (jsonObject.has("unionid")) {
                this.unionid = jsonObject.getString("unionid");
            }
            if (jsonObject.has("lastLoginTime")) {
                this.lastLoginTime = jsonObject.getLong("lastLoginTime");
            }
            if (jsonObject.has("createTime")) {
                this.createTime = jsonObject.getLong("createTime");
            }
            if (jsonObject.has("shareTime")) {
                this.shareTime = jsonObject.getLong("shareTime");
            }
            if (jsonObject.has("sid")) {
                this.sid = jsonObject.getString("sid");
            }
            if (jsonObject.has("sourceType")) {
                this.sourceType = jsonObject.getString("sourceType");
            }
            if (jsonObject.has("sourceId")) {
                this.sourceId = jsonObject.getString("sourceId");
            }
            if (jsonObject.has("sourceOpenId")) {
                this.sourceOpenId = jsonObject.getString("sourceOpenId");
            }
            if (jsonObject.has("adTag")) {
                this.adTag = jsonObject.getString("adTag");
            }
            if (jsonObject.has("ip")) {
                this.ip = jsonObject.getString("ip");
            }
            if (jsonObject.has("userAttr")) {
                this.userAttr = jsonObject.getLong("userAttr");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
