/*
 * Fetches the forced-update config on OkHttp's worker thread and compares its versionCode with the
 * installed one. Every outcome goes to the main thread through one Handler, so the callback and
 * showDialog run there in the order they were posted. _apkUrl is set only on the main thread, and
 * later onResume calls test it. The constructor starts the check, so creating the object is the
 * only call needed; getInstance returns the latest instance.
 */
package demo.forceupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The forced APK update. The config, {"versionCode": N, "apkUrl": "..."}, is fetched from
 * configUrl; when N is above the installed versionCode, a dialog that can't be dismissed sends the
 * user to apkUrl and comes back on every resume. The callback gets RESULT_CURRENT when the APK is
 * current, RESULT_UPDATE when the update is owed, and RESULT_FAIL when the config can't be had, in
 * which case the game goes on. Results and dialogs come on the main thread.
 */
public class AutoUpdateAPK {

    private final static String TAG = "AutoUpdateAPK";
    private static final int RESULT_CURRENT = 1;
    private static final int RESULT_UPDATE = 2;
    private static final int RESULT_FAIL = -1;

    /**
     * The most recently constructed instance; null until the constructor first runs.
     */
    private static AutoUpdateAPK _inst = null;

    private final Context _context;
    private final ValueCallback<Integer> _callback;
    /**
     * OkHttp calls back on its own thread, so every step that touches the dialog or the callback
     * is posted through this handler.
     */
    private final Handler _handler = new Handler(Looper.getMainLooper());
    private String _apkUrl;
    private AlertDialog _dialog;

    public static AutoUpdateAPK getInstance() {
        return _inst;
    }

    public AutoUpdateAPK(Context context, String configUrl, ValueCallback<Integer> callback) {
        _inst = this;
        _context = context;
        _callback = callback;
        Request request;
        try {
            // A malformed or non-HTTP address throws here; the check then fails at once, without
            // sending a request.
            request = new Request.Builder().url(configUrl).build();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "配置地址错误: " + configUrl);
            finish(RESULT_FAIL);
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "获取强更配置失败: " + e);
                finish(RESULT_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is turned into an exception, so it takes the same fail path
                    // as bad JSON or a missing key.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    JSONObject config = new JSONObject(response.body().string());
                    int versionCode = config.getInt("versionCode");
                    String apkUrl = config.getString("apkUrl");
                    int installed = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionCode;
                    Log.i(TAG, "强更配置 versionCode: " + versionCode + " 已安装: " + installed);
                    // E.g. a config versionCode of 12 over an installed 11 means the update is
                    // owed; 11 against 11 means the APK is current.
                    if (versionCode > installed) {
                        // Posted before finish, so on the main thread _apkUrl is set and the
                        // dialog is up before the callback receives RESULT_UPDATE.
                        _handler.post(() -> {
                            _apkUrl = apkUrl;
                            showDialog();
                        });
                        finish(RESULT_UPDATE);
                    } else {
                        finish(RESULT_CURRENT);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "强更配置错误: " + e);
                    finish(RESULT_FAIL);
                } finally {
                    // The response is closed on every path, including after an exception.
                    response.close();
                }
            }
        });
    }

    private void finish(int result) {
        _handler.post(() -> _callback.onReceiveValue(result));
    }

    /**
     * The dialog comes back while the update is still owed.
     */
    public void onResume() {
        // _apkUrl stays set once the update is owed, so the dialog returns after each trip to the
        // download page.
        if (_apkUrl != null) {
            showDialog();
        }
    }

    private void showDialog() {
        // Returns early while a dialog is already showing, so a resume at that moment doesn't
        // stack a second one.
        if (_dialog != null && _dialog.isShowing()) {
            return;
        }
        _dialog = new AlertDialog.Builder(_context)
                .setTitle("发现新版本")
                .setMessage("请更新到最新版本后继续游戏")
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The system downloads and installs the APK.
                        _context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(_apkUrl)));
                    }
                })
                .create();
        // Together with setCancelable(false), this leaves the button as the only way to close the
        // dialog; tapping the button dismisses it, and the next onResume builds a new one.
        _dialog.setCanceledOnTouchOutside(false);
        _dialog.show();
    }
}
