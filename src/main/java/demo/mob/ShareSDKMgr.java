/*
 * A lazily created singleton: Init builds the WeChat API from MainActivity.Inst and wxAppId,
 * registers the app, and wraps the API in a ShareByMob. getShareByMob returns that ShareByMob, or
 * null until Init runs.
 */
package demo.mob;

import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.PackageConfig;

import demo.MainActivity;

/**
 * Registers the app with WeChat and keeps the ShareByMob that shares through it.
 */
public class ShareSDKMgr {

    private static String TAG = "ShareSDKMgr";
    private static ShareSDKMgr _inst = null;

    private ShareByMob _shareByMob;

    public static ShareSDKMgr getInst() {
        if (_inst == null) {
            _inst = new ShareSDKMgr();
        }
        return _inst;
    }

    public void Init() {
        // MainActivity.Inst must be set before Init runs.
        IWXAPI api = WXAPIFactory.createWXAPI(MainActivity.Inst, PackageConfig.wxAppId, true);
        api.registerApp(PackageConfig.wxAppId);
        _shareByMob = new ShareByMob(api);
        Log.i(TAG, "Init");
    }

    public ShareByMob getShareByMob() {
        return _shareByMob;
    }
}
