// Stand-in for the cocos2d-x engine's Cocos2dxHelper (native engine, not served by any registry): just what this project calls.
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxHelper {
    // The engine keeps its settings (UserDefault) in this preferences file.
    private static final String PREFS_NAME = "Cocos2dxPrefsFile";

    public static String getStringForKey(String key, String defaultValue) {
        SharedPreferences settings = Cocos2dxActivity.getContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    public static String getCocos2dxWritablePath() {
        return Cocos2dxActivity.getContext().getFilesDir().getAbsolutePath();
    }

    public static void terminateProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
