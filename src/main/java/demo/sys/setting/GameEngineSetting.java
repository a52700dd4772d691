/*
 * Keeps one readiness flag that is set once and read by the code sending scripts; the lifecycle
 * hooks only log.
 */
package demo.sys.setting;

import android.util.Log;

/**
 * Holds whether the game engine is ready. SysMgr.runJS drops scripts until it is.
 */
public class GameEngineSetting {

    private final static String TAG = "GameEngineSetting";

    // Set on the main thread, read by the Timer threads that send scripts.
    private volatile boolean _gameEngineReady = false;

    public void Init() {
        Log.i(TAG, "Init");
    }

    public void setGameEngineReady() {
        Log.i(TAG, "setGameEngineReady");
        // Nothing in this class clears the flag, so once the engine is ready it stays ready for
        // this object's life.
        _gameEngineReady = true;
    }

    public boolean getGameEngineReady() {
        return _gameEngineReady;
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
