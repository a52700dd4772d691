/*
 * Stand-in for the Cocos2d-x engine's helper. There is no GL thread here, so runOnGLThread runs
 * the task at once; the writable path is the app's files folder.
 */
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {

    private static Context sContext;

    static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }

    public static String getWritablePath() {
        return sContext.getFilesDir().getAbsolutePath();
    }
}
