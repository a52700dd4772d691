/*
 * Stores and reads string values in the private preferences of the activity held in
 * MainActivity.Inst, through one lazily created instance. Both calls only log and do nothing until
 * that activity reference is set.
 */
package demo.qmofix.localstroge;

import android.content.Context;
import android.util.Log;

import demo.MainActivity;

public class LocalStorageMgr {

    private static LocalStorageMgr _inst = null;
    private static String TAG = "LocalStorageMgr";

    public static LocalStorageMgr getInst() {
        if (_inst == null) {
            _inst = new LocalStorageMgr();
        }
        return _inst;
    }

    public Object getData(String key) {
        if(MainActivity.Inst == null){
            Log.e(TAG, "getActivity未准备好");
            return null;
        }
        // Returns null when the key has never been stored, as well as when the activity is
        // missing.
        return MainActivity.Inst.getPreferences(Context.MODE_PRIVATE).getString(key, null);
    }

    public void setData(String key, String value) {
        if(MainActivity.Inst == null){
            Log.e(TAG, "getActivity未准备好");
            return;
        }
        Log.i(TAG, "存储数据 key: " + key + " value: " + value);
        // commit() writes to disk synchronously on the calling thread before returning.
        MainActivity.Inst.getPreferences(Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
