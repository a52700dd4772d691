/*
 * Plain stand-in for the WeChat SDK (no WeChat client here): sendReq logs the request it got under
 * the tag "WXAPI". The client's supported API level is 0, as with no WeChat installed, unless a
 * test sets it.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    private static int supportApiForTest;

    /** For tests only: the API level that the WeChat client supports. */
    public static void setSupportApiForTest(int supportApi) {
        supportApiForTest = supportApi;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // registerApp and sendReq here return true whether or not WeChat is installed, unlike the
        // real SDK.
        return new IWXAPI() {
            public boolean registerApp(String id) {
                Log.i("WXAPI", "registerApp " + id);
                return true;
            }

            public int getWXAppSupportAPI() {
                return supportApiForTest;
            }

            public boolean sendReq(SendMessageToWX.Req req) {
                Log.i("WXAPI", "sendReq " + req);
                return true;
            }
        };
    }
}
