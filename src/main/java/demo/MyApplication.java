/*
 * Runs once per process before any activity: it starts Bugly crash reporting with the app id from
 * PackageConfig, then initializes and starts AppsFlyer with this application as the context.
 */
package demo;

import android.app.Application;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.tencent.bugly.crashreport.CrashReport;

import config.PackageConfig;

public class MyApplication extends Application { 
    private static final String TAG = "MyApplication";

    @Override  
    public void onCreate() {  
        super.onCreate();  
        Log.i(TAG, "onCreate");

        initConfig();
        CrashReport.initCrashReport(getApplicationContext(), PackageConfig.buglyAppId, false);
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this);
        AppsFlyerLib.getInstance().start(this);

    }

    public void initConfig(){
    }

}
