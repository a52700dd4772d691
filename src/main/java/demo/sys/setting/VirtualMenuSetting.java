/*
 * Sets the decor view's immersive flags each time the window regains focus; Init only logs, so the
 * keys stay visible until the first focus gain.
 */
package demo.sys.setting;

import android.util.Log;
import android.view.View;

import demo.MainActivity;

/**
 * Hides the virtual navigation keys: the activity's window runs in immersive full screen.
 */
public class VirtualMenuSetting {

    private final static String TAG = "VirtualMenuSetting";

    public void Init() {
        Log.i(TAG, "Init");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // The system shows the keys again when the window loses focus, so they are hidden on
        // each regain.
        if (hasFocus) {
            hideVirtualMenu();
        }
    }

    private void hideVirtualMenu() {
        // The LAYOUT flags lay content out as if the bars were absent, HIDE_NAVIGATION and
        // FULLSCREEN hide them, and IMMERSIVE_STICKY lets a swipe show them briefly without
        // clearing these flags.
        MainActivity.Inst.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
