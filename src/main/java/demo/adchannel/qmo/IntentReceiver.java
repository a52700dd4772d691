/*
 * Handles connectivity broadcasts by showing a toast with the new state and passing 1 for
 * connected or 0 for disconnected to JSBridge. It then keeps the broadcast context for
 * toSetNetwork.
 */
package demo.adchannel.qmo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

import demo.JSBridge;

public class IntentReceiver extends BroadcastReceiver {

    /**
     * Null until the first broadcast arrives, so toSetNetwork does nothing before then.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        //这个监听网络连接的设置

        //获取联网状态的NetworkInfo对象
        ConnectivityManager manager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info=manager.getActiveNetworkInfo();
        // A missing active network counts as disconnected, and so does one that reports itself
        // unavailable.
        if (info != null && info.isAvailable()) {
            Toast.makeText(context, "網絡連接成功",Toast.LENGTH_SHORT).show();
            JSBridge.hw_jsbridge_network_changes("1");
        } else {
            Toast.makeText(context, "網絡斷開",Toast.LENGTH_SHORT).show();
            JSBridge.hw_jsbridge_network_changes("0");
        }
        this.context=context;

    }

    public void toSetNetwork(){
        if(context!=null){
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            context.startActivity(intent);
        }


    }
}
