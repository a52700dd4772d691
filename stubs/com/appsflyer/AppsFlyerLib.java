/*
 * Plain stand-in for the AppsFlyer SDK (an attribution service, not rebuilt here). It reports
 * nothing; the install's AppsFlyer id is made once per process.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    /**
     * New on each process start, where AppsFlyer keeps one id per install across launches.
     */
    private final String uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        Log.i("AppsFlyerLib", "init " + devKey);
        return this;
    }

    public void start(Context context) {
        Log.i("AppsFlyerLib", "start");
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }
}
