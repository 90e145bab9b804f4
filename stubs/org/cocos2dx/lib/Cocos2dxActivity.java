// Stand-in for the cocos2d-x engine's Cocos2dxActivity (native engine, not served by any registry): just what this project calls.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    // There is no GL thread here: the main looper plays the part of the game's thread of events.
    private final Handler mGLThreadHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }

    public void runOnGLThread(Runnable runnable) {
        mGLThreadHandler.post(runnable);
    }

    /**
     * This sets window flags directly, on the calling thread, whereas cocos2d-x posts to the UI
     * thread and sets keep-screen-on on its GL view.
     */
    public void setKeepScreenOn(boolean value) {
        if (value) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
