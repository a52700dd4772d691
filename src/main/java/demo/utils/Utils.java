/*
 * Two static shortcuts to LocalStorageMgr's shared instance.
 */
package demo.utils;

import demo.qmofix.localstroge.LocalStorageMgr;

public class Utils {

    /**
     * A string kept in the activity's private preferences, through LocalStorageMgr.
     */
    public static String getData(String key, String defValue) {
        Object value = LocalStorageMgr.getInst().getData(key);
        // An absent key gives defValue; a stored value that isn't a String comes back as its
        // toString.
        return value == null ? defValue : value.toString();
    }

    public static void saveData(String key, String value) {
        LocalStorageMgr.getInst().setData(key, value);
    }
}
