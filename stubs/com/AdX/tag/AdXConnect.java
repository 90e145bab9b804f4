// Stand-in for the AdX Connect tracking SDK (not served by any registry): just what this project calls.
package com.AdX.tag;

import android.content.Context;
import android.util.Log;

public class AdXConnect {
    private static final String TAG = "AdXConnect";

    public static void getAdXConnectInstance(Context context, boolean isExistingUser, int mode) {
        // Only logs here; the tracking SDK sends this to its service.
        Log.i(TAG, "getAdXConnectInstance existingUser=" + isExistingUser + " mode=" + mode);
    }

    public static void getAdXConnectEventInstance(Context context, String event, String data,
                                                  String currency) {
        Log.i(TAG, "getAdXConnectEventInstance event=" + event + " data=" + data
                + " currency=" + currency);
    }
}
