/*
 * Runs an APK update check when Init is called. If the network is open, it starts AutoUpdateAPK
 * with PackageConfig.forceConfigUrl and passes its integer result to a callback. If not, it shows
 * a dialog that either opens the network settings screen or finishes the activity. A
 * REPORT_FORCEUPDATE event with a different value is reported at each step.
 */
package demo.sys.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.webkit.ValueCallback;

import com.bytedance.applog.tracker.Tracker;

import config.PackageConfig;

import demo.MainActivity;
import demo.forceupdate.AutoUpdateAPK;
import demo.mpsdk.MpsdkMgr;
import demo.mpsdk.ReportDef;
import demo.sys.SysMgr;

public class UpdateSetting {

    private final static String TAG = "UpdateSetting";

    public static final int AR_CHECK_UPDATE = 1;


    /**
     * Set to true once the settings screen has been launched from the dialog; nothing in this
     * class sets it back to false.
     */
    private boolean _netsetting = false;
    public void Init(){
        checkApkUpdate();
    }


    public boolean getNetSetting(){
        return _netsetting;
    }
    public void setNetSetting(boolean sett){
        this._netsetting = sett;
    }

    public void checkApkUpdate(){
        MpsdkMgr.getInst().reportEvent(ReportDef.REPORT_FORCEUPDATE,"1");
        checkApkUpdate(MainActivity.Inst, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                // A result of 1 and any other result are reported as two different events.
                if (integer == 1) {
                    MpsdkMgr.getInst().reportEvent(ReportDef.REPORT_FORCEUPDATE, "7");
                } else {
                    MpsdkMgr.getInst().reportEvent(ReportDef.REPORT_FORCEUPDATE,"8");
                }
            }
        });
    }


    /**
     * The callback is called only on the network-open path; the offline path shows the dialog and
     * never calls it.
     */
    public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback){
        final String configUrl = PackageConfig.forceConfigUrl;
        if(SysMgr.getInst().isOpenNetwork()){
            MpsdkMgr.getInst().reportEvent(ReportDef.REPORT_FORCEUPDATE, "2");
            Log.e(TAG, "==============Java流程 checkApkUpdate");
            new AutoUpdateAPK(context, configUrl, new ValueCallback<Integer>() {
                @Override
                public void onReceiveValue(Integer integer) {
                    Log.e(TAG, ">>>>>>>>>>>>>>>>>>1:" + integer);
                    callback.onReceiveValue(integer);
                }
            });
        } else {
            MpsdkMgr.getInst().reportEvent(ReportDef.REPORT_FORCEUPDATE,"4");
            // AR_CHECK_UPDATE is passed as the request code, so the activity can tell which result
            // comes back from the settings screen.
            settingNetwork(context, AR_CHECK_UPDATE);
        }
    }


    /**
     * context is cast to Activity in both button handlers, so it must be an Activity.
     */
    public void settingNetwork(final Context context, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Tracker.onClick(dialog, which);
                MpsdkMgr.getInst().reportEvent(ReportDef.REPORT_FORCEUPDATE,"5");
                try {
                    Intent intent;
                    // Above API 10 the public wireless settings action is used; older versions
                    // name the settings component directly.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction(Intent.ACTION_VIEW);
                    }
                    ((Activity)context).startActivityForResult(intent, requestCode);
                    // Set only when startActivityForResult returns without throwing.
                    _netsetting = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                Tracker.onClick(dialog, arg1);
                dialog.cancel();
                ((Activity)context).finish();
                MpsdkMgr.getInst().reportEvent(ReportDef.REPORT_FORCEUPDATE,"6");
            }
        });
        AlertDialog alertDialog = builder.create();
        // Taps outside the dialog do not dismiss it; setCancelable is left at its default.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
