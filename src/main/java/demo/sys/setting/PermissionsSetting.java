/*
 * Logs, one line per permission, whether each was granted for permission requests made with
 * request code 999 on Android M or later. The last results are stored so they can be logged again
 * later.
 */
package demo.sys.setting;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class PermissionsSetting {


    private final static String TAG = "PermissionsSetting";


    private int[] mGrantResults = null;
    private String[] mPermissions = null;
    public void Init() {
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 999 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // An empty result array leaves any previously stored results unchanged.
            if(grantResults.length > 0){
                mGrantResults = grantResults;
                mPermissions = permissions;
                reportPermissionResult();
            }
        }
    }

    /**
     * Can be called again at any time to log the last stored results; it does nothing before any
     * results have arrived. The arrays are read by the same index.
     */
    public void reportPermissionResult() {
        if(mGrantResults == null || mPermissions == null){
            return;
        }
        for (int i = 0; i < mGrantResults.length; i++) {
            int granted = mGrantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            Log.e(TAG, "权限申请:" + mPermissions[i]  + ", 结果:" + granted);
        }
    }

}
