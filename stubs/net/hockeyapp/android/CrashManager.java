// Stand-in for the HockeyApp SDK's CrashManager (AAR only, not usable here): just what this project calls.
package net.hockeyapp.android;

import android.content.Context;
import android.util.Log;

public class CrashManager {
    private static final String TAG = "CrashManager";

    /**
     * Only logs, where the real manager also looks for saved crash reports to send.
     */
    public static void register(Context context, String appId, CrashManagerListener listener) {
        boolean autoUpload = listener != null && listener.shouldAutoUploadCrashes();
        Log.i(TAG, "register appId=" + appId + " autoUpload=" + autoUpload);
    }
}
