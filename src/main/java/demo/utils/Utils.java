package demo.utils;

import android.content.Context;

import demo.MainActivity;

public class Utils {

    /**
     * Reads a string from the activity's private preferences, as LocalStorageMgr does.
     */
    public static String getData(String key, String defValue) {
        return MainActivity.Inst.getPreferences(Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void saveData(String key, String value) {
        MainActivity.Inst.getPreferences(Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
