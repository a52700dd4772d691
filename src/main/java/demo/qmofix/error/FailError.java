/*
 * Carries an ErrorCode, an optional secondary code string and a description, and renders them as
 * text or as JSON.
 */
package demo.qmofix.error;

import demo.qmofix.enums.ErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

public class FailError {
    protected ErrorCode code;
    protected String otherCode;
    protected String desc;

    public FailError(ErrorCode code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public FailError(ErrorCode code, String otherCode, String desc) {
        this.code = code;
        this.otherCode = otherCode;
        this.desc = desc;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getOtherCode() {
        return otherCode;
    }

    public String getDesc() {
        return desc;
    }

    public String toJsonString() {
        JSONObject jo = this.toJsonObject();
        return jo.toString();
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            // The enum constant is stored as an object and appears in the JSON text as its name
            // string.
            json.put("code", this.code);
            json.put("desc", this.desc);
            // put with a null value removes the key. So after the two-argument constructor, where
            // otherCode is null, the JSON has no otherCode entry; a null desc is dropped the same
            // way.
            json.put("otherCode", this.otherCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return "code:" + this.code + "desc: " + this.desc + "otherCode:" + this.otherCode;
    }
}
