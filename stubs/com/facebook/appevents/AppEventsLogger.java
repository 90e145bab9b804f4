// Stand-in for the Facebook SDK's AppEventsLogger (sign-in service, not usable here): just what this project calls.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Only writes a logcat line, where the real logger records and uploads an app event.
     */
    public void logPushNotificationOpen(Bundle payload, String action) {
        Log.i(TAG, "logPushNotificationOpen payload=" + describe(payload) + " action=" + action);
    }

    // Sorted by key, so the line is the same whatever the bundle's order.
    private static String describe(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        Map<String, Object> values = new TreeMap<>();
        for (String key : bundle.keySet()) {
            values.put(key, bundle.get(key));
        }
        return values.toString();
    }
}
