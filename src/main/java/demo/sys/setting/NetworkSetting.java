/*
 * Asks the ConnectivityManager, obtained through MainActivity.Inst, whether the active network is
 * connected.
 */
package demo.sys.setting;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import demo.MainActivity;

/**
 * Answers whether the device has a connected network.
 */
public class NetworkSetting {

    private final static String TAG = "NetworkSetting";

    public void Init() {
        Log.i(TAG, "Init: isOpenNetwork " + isOpenNetwork());
    }

    public boolean isOpenNetwork() {
        ConnectivityManager manager = (ConnectivityManager) MainActivity.Inst.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, as in airplane mode, gives false, and so does a network that is still
        // connecting.
        return info != null && info.isConnected();
    }
}
