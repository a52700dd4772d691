/*
 * Coordinates app-wide startup, lifecycle forwarding and script execution for the Cocos2d-x
 * JavaScript engine through one lazily created instance. preInit must run before afterInit and the
 * lifecycle calls, because it creates the setting objects they use. preInit also stores the
 * context and, when the installed version code differs from the one saved, deletes the hot update
 * cache directories. runJS sends scripts to the GL thread while the engine is ready. Between
 * onPause and onResume it queues them in _pausePool, and a Timer runs them 500 ms after resume.
 */
package demo.sys;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;

import config.PackageConfig;

import demo.MainActivity;
import demo.sys.setting.GameEngineSetting;
import demo.sys.setting.NetworkSetting;
import demo.sys.setting.PermissionsSetting;
import demo.sys.setting.UpdateSetting;
import demo.sys.setting.VirtualMenuSetting;
import demo.utils.DeleteUtil;
import demo.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SysMgr {

    private final static String TAG = "SysMgr";
    private static SysMgr _inst = null;

    private Context _context;
    /**
     * Synchronized because runJS adds from callers' threads while the resume task removes on a
     * Timer thread.
     */
    private List<String> _pausePool = Collections.synchronizedList(new ArrayList<>());
    public static SysMgr getInst() {
        if (_inst == null) {
            _inst = new SysMgr();
        }
        return _inst;
    }

    private VirtualMenuSetting _virtualMenuSetting;
    private PermissionsSetting _permissionsSetting;
    private NetworkSetting _networkSetting;
    private GameEngineSetting _gameEngineSetting;
    private UpdateSetting _updateSetting;

    /**
     * Zero means not yet recorded, so only the first call to setAndroidReadyStamp has any effect.
     */
    private long _androidReadyStamp = 0;

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, such as the main thread.
     */
    public void setAndroidReadyStamp(){
        if(_androidReadyStamp == 0){
            _androidReadyStamp = System.currentTimeMillis();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Runs 8000 ms later and only logs when the engine is still not ready;
                    // _gameEngineSetting must have been created by preInit before then.
                    if(!_gameEngineSetting.getGameEngineReady()){
                        Log.e(TAG, "setGameReadyStamp->8秒内游戏还没有初始化好,清除游戏缓存");
                    }

                }
            }, 8000);
        }
    }

    /**
     * checkHotDelVersion runs right after the context is stored because getVersionCode reads the
     * package info through _context.
     */
    public void preInit(Context context) {
        _context = context;

        checkHotDelVersion();

        _virtualMenuSetting = new VirtualMenuSetting();
        _permissionsSetting = new PermissionsSetting();
        _networkSetting = new NetworkSetting();
        _gameEngineSetting = new GameEngineSetting();
        _updateSetting = new UpdateSetting();
    }

    /**
     * Requires preInit first, or every field used here is null. The OkHttp client is installed
     * before any setting's Init, and NetworkSetting.Init runs before UpdateSetting.Init, whose
     * update check calls isOpenNetwork.
     */
    public void afterInit() {
        initHttps();
        _virtualMenuSetting.Init();
        _permissionsSetting.Init();
        _gameEngineSetting.Init();
        _networkSetting.Init();
        _updateSetting.Init();
    }

    public void initLayaEngin(){
        
    }

    public GameEngineSetting getGameEngineSetting() {
        return _gameEngineSetting;
    }

    private void initHttps() {
        // A default-configured client, registered globally so OkHttpUtils requests share it.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        OkHttpClient client = builder.build();

        OkHttpUtils.initClient(client);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Tolerates focus changes that arrive before preInit has created the settings.
        if(_virtualMenuSetting != null) _virtualMenuSetting.onWindowFocusChanged(hasFocus);
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        _permissionsSetting.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean isOpenNetwork() {
        return _networkSetting.isOpenNetwork();
    }

    /**
     * Volatile because the drain loop reads it on the Timer thread while lifecycle calls write it
     * on another.
     */
    private volatile boolean _pause;
    public void onPause() {
        Log.i(TAG, "onPause");
        _gameEngineSetting.onPause();
        // Sent before _pause is set, so this hook is evaluated at once instead of being queued.
        getInst().runJS("hw_jsbridge_onpause()");
        _pause = true;
    }

    public void onDestroy() {
        _gameEngineSetting.onDestroy();
    }


    public void onResume() {
        /*
        1. 暂停的时候 不再直接runJs，把执行的JS暂存在_pausePool
        2. 把 _pause 设为 false
        3. Timer延迟500毫秒执行 runJS(hw_jsbridge_onresume())
        4. Timer结束后,把Pool里的代码全部执行
        * */
        Log.i(TAG, "onResume");
        // Cleared before the timer fires, so scripts sent during the 500 ms delay run directly,
        // ahead of those still queued.
        _pause = false;
        _gameEngineSetting.onResume();

        class CTimerTask extends TimerTask {
            @Override
            public void run() {
                // Executes on the Timer thread; runJS itself posts the evaluation to the GL
                // thread.
                getInst().runJS("hw_jsbridge_onresume()");

                try {
                    // Drains oldest first. Scripts added during draining are also run. A pause
                    // stops the draining; the rest waits for the next resume.
                    while (!_pause && _pausePool.size() > 0){
                        if(_pausePool.size() > 0){
                            SysMgr.getInst().runJS(_pausePool.remove(0));
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Log.i(TAG, "ArrayIndexOutOfBoundsException1");
                } catch (Exception e){
                    e.printStackTrace();
                    Log.i(TAG, "ArrayIndexOutOfBoundsException2");
                }
            }
        }
        // A new Timer is created on each resume, and its task runs once after 500 ms.
        new Timer().schedule(new CTimerTask(), 500);
    }


    /**
     * Has three outcomes: the script is queued while paused, posted to the GL thread when the
     * engine is ready, or dropped with an error log otherwise. For example, a script sent before
     * the engine is ready is not kept for later.
     */
    public void runJS(final String jsstr) {

        if(_pause){
            Log.i(TAG, "_pause:"+jsstr);
            _pausePool.add(jsstr);
            return;
        }

        if(_gameEngineSetting != null && _gameEngineSetting.getGameEngineReady()){
            Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "runJS:"+jsstr);
                try{
                    Cocos2dxJavascriptJavaBridge.evalString(jsstr);
                }catch (Exception e1){
                    // Evaluation errors are logged on the GL thread and not passed back to the
                    // caller.
                    Log.e("js执行报错", e1.getMessage());
                }
            }
        });
        }else{
            Log.e(TAG, "cocos还未启动,不能执行js");
        }
    }

    /**
     * Returns null until the engine is ready. Otherwise it returns a JSON string with gameid,
     * gamepath, hotupdateurl, gameserverurl and, when package info is found, versionCode. If a
     * JSON put or the package lookup throws, readyParam is never assigned and null is returned.
     */
    public String getGameReadyParam() {
        boolean ready = SysMgr.getInst().getGameEngineSetting().getGameEngineReady();
        if (!ready) {
            return null;
        }
        JSONObject tbl = new JSONObject();

        String packname = MainActivity.Inst.getPackageName();
        String readyParam = null;
        try {
            tbl.put("gameid", PackageConfig.gameId);
            tbl.put("gamepath", PackageConfig.gamePath);
            tbl.put("hotupdateurl", PackageConfig.hotUpdateUrl);
            tbl.put("gameserverurl", PackageConfig.gameServerUrl);
            PackageInfo packageInfo = MainActivity.Inst.getPackageManager().getPackageInfo(packname, 0);
            if(packageInfo != null) {
                tbl.put("versionCode", packageInfo.versionCode);
            }
            readyParam = tbl.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return readyParam;
    }

    /**
     * Compares the installed version code, as a string, with the one saved under
     * "hotdelet_versioncode", which defaults to "0". For example, saved "0" and installed "12"
     * differ, so the cache is deleted and "12" is saved; on the next launch they match and nothing
     * happens. If the deletion throws, saving is skipped and the check repeats on the next launch.
     */
    private void checkHotDelVersion() {
        try {
            //获取版本号
            String verCode = getVersionCode();
            // 读取保存的版本号
            String savedVerCode = Utils.getData("hotdelet_versioncode","0");
            Log.i(TAG, "checkHotDelVersion: nowVerCode: "+verCode+ " cacheVerCode:"+savedVerCode);
            // 判断版本号是否切换
            if(!savedVerCode.equals(verCode)){
                activeDeleteHotCache();
                Utils.saveData("hotdelet_versioncode",verCode);
            }
        }catch(Exception e){
            Log.d(TAG, e.getMessage());
        }
    }

    // 激活并删除热更文件
    public void activeDeleteHotCache(){
        // 启动删除代码
        String deletePath = Cocos2dxHelper.getWritablePath() + "/hotupdate-remotecache-path";
        String filePath_temp = Cocos2dxHelper.getWritablePath() + "/hotupdate-remotecache-path_temp";
        DeleteUtil.delete(deletePath);
        DeleteUtil.delete(filePath_temp);
        Log.i(TAG, "checkHotDelVersion(Active): deletePath: "+deletePath + " filePath_temp:"+filePath_temp);
    }

    private String getVersionCode() throws Exception{
        // The int versionCode is turned into a string so it can be compared with the saved string
        // value.
        String versionCode =  ""+_context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionCode;
        Log.d(TAG, "getVersionCode:"+versionCode);
        return versionCode;
    }



}
