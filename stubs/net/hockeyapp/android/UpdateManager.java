// Stand-in for the HockeyApp SDK's UpdateManager (AAR only, not usable here): just what this project calls.
package net.hockeyapp.android;

import android.app.Activity;
import android.util.Log;

public class UpdateManager {
    private static final String TAG = "UpdateManager";

    private static String sAppId = null;

    /**
     * Only stores and logs the id, where the real manager also checks for a newer app build.
     */
    public static synchronized void register(Activity activity, String appId) {
        sAppId = appId;
        Log.i(TAG, "register appId=" + appId);
    }

    public static synchronized void unregister() {
        if (sAppId == null) {
            Log.i(TAG, "unregister (nothing registered)");
        } else {
            Log.i(TAG, "unregister appId=" + sAppId);
            sAppId = null;
        }
    }
}
