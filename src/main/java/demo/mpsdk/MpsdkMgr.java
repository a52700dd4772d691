/*
 * Keeps process-wide SDK state in a lazily created singleton: an init flag, a UMS JSON config set
 * from outside, and the login info. getLoginInfo loads the account from local storage once, or
 * creates and stores a new one on first run. It then caches the result for later calls.
 */
package demo.mpsdk;

import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.satori.sdk.io.event.core.utils.Md5Util;

import demo.MainActivity;
import demo.qmofix.info.Account;
import demo.qmofix.info.LoginInfo;
import demo.qmofix.info.UserInfo;
import demo.qmofix.localstroge.LocalStorageDefine;
import demo.qmofix.localstroge.LocalStorageMgr;

import org.json.JSONObject;

public class MpsdkMgr {
    //region 内部变量
    private final static String TAG = "MpsdkMgr";
    private static MpsdkMgr _inst;
    private boolean _sdkinited = false;
    private LoginInfo _loginInfo;
    private JSONObject _umsJson;
    //endregion

    //region 单例init和getter
    public MpsdkMgr() {
    }

    /**
     * The first call creates the shared instance; the constructor is public, so other instances
     * can still be made apart from this one.
     */
    public static MpsdkMgr getInst() {
        if (_inst == null) {
            _inst = new MpsdkMgr();
        }
        return _inst;
    }

    public boolean getSdkInited() {
        return _sdkinited;
    }

    public void Init() {
        _sdkinited = true;
    }
    //endregion

    //region 启动地址配置方法
    public void setUMSConfig(JSONObject cfg) {
        this._umsJson = cfg;
    }

    public JSONObject getUMSConfig() {
        return this._umsJson;
    }

    public void _setLoginInfo(LoginInfo loginInfo) {
        _loginInfo = loginInfo;
    }

    public LoginInfo getLoginInfo() {
        if (_loginInfo != null) {
            return _loginInfo;
        }
        Object loginInfoStr = LocalStorageMgr.getInst().getData(LocalStorageDefine.QMO_ACCOUNT);
        LoginInfo loginInfo = new LoginInfo();
        // When nothing is stored, a new account is made and persisted, so the next launch reads
        // the same openid back.
        if (loginInfoStr == null) {
            Account account = new Account();
            // The long time and the random double add numerically before the string UID is
            // appended, so 1000 ms and 0.25 give "1000.25" followed by the UID, which is then MD5
            // hashed.
            account.openid = Md5Util.getMd5(System.currentTimeMillis() + Math.random() + AppsFlyerLib.getInstance().getAppsFlyerUID(MainActivity.Inst));
            account.unionid = account.openid;
            UserInfo userInfo = new UserInfo();
            loginInfo.setAccount(account);
            loginInfo.setUserinfo(userInfo);
            String toJsonString = loginInfo.toJsonString();
            LocalStorageMgr.getInst().setData(LocalStorageDefine.QMO_ACCOUNT, toJsonString);
            Log.d(TAG, "没有账号,创建账号:\n" + toJsonString);
        } else {
            loginInfo.initFromJsonString(String.valueOf(loginInfoStr));
            Log.d(TAG, "已有账号,使用老账号:\n" + loginInfoStr);
        }
        _loginInfo = loginInfo;
        return loginInfo;
    }


    public void reportEvent(String eventName) {

    }

    public void reportEvent(String eventName,String paramKey) {

    }

    public void reportEvent(String eventName, String paramKey, String paramVal) {
    }
    //endregion

}
