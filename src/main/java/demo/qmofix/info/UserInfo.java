/*
 * Each call returns a new empty JSONObject, so a caller that adds to it changes no later output.
 */
package demo.qmofix.info;

import org.json.JSONObject;

/**
 * The user's profile. No code fills one yet, so it is written as an empty object.
 */
public class UserInfo {

    public UserInfo() {

    }

    public JSONObject toJsonObject() {
        return new JSONObject();
    }
}
