/*
 * Keeps an ad error's four strings as given and turns them into a JSONObject; the fields are
 * protected, so subclasses can set them.
 */
package demo.qmofix.error;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad SDK's error, with the mediated network's own code and message.
 */
public class AdError {
    protected String code;
    protected String message;
    protected String networkCode;
    protected String networkMessage;

    public AdError(String code, String message, String networkCode, String networkMessage) {
        this.code = code;
        this.message = message;
        this.networkCode = networkCode;
        this.networkMessage = networkMessage;
    }

    /**
     * org.json's put with a null value removes the key, so a null value is left out of the
     * output.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", this.code);
            json.put("message", this.message);
            json.put("networkCode", this.networkCode);
            json.put("networkMessage", this.networkMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
