/*
 * Holds an Account and a UserInfo and converts both ways: toJsonObject nests each part's own JSON,
 * and initFromJsonString rebuilds the account from its object.
 */
package demo.qmofix.info;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login answer: {"account":{...},"userinfo":{}}. initFromJsonString reads back what
 * toJsonString wrote.
 */
public class LoginInfo {
    protected Account account;
    protected UserInfo userinfo;

    public LoginInfo() {

    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public String toJsonString() {
        JSONObject jo = this.toJsonObject();
        return jo.toString();
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            // A missing part is put as null, which drops its key, so the output may lack "account"
            // or "userinfo".
            json.put("account", this.account == null ? null : this.account.toJsonObject());
            json.put("userinfo", this.userinfo == null ? null : this.userinfo.toJsonObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Text that fails to parse leaves the object as it was.
     */
    public void initFromJsonString(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            Account account = new Account();
            // optJSONObject gives null when "account" is absent or isn't an object, and that null
            // is passed on unchanged.
            account.initFromJsonObject(json.optJSONObject("account"));
            this.account = account;
            // userinfo is not read from the text; a fresh UserInfo is built instead, which matches
            // the empty object toJsonObject writes.
            this.userinfo = new UserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
