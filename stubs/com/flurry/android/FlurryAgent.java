// Stand-in for the Flurry Analytics SDK (not served by any registry): just what this project calls.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private static volatile boolean sInSession = false;

    public static void init(Context context, String apiKey) {
        Log.i(TAG, "init key=" + apiKey);
    }

    public static void onStartSession(Context context, String apiKey) {
        sInSession = true;
        Log.i(TAG, "onStartSession key=" + apiKey);
    }

    public static void onEndSession(Context context) {
        sInSession = false;
        Log.i(TAG, "onEndSession");
    }

    /**
     * Only writes to logcat, where the real agent records the event and sends it to Flurry.
     */
    public static void logEvent(String eventName, Map<String, String> parameters) {
        // Sorted, so the line is the same whatever the map's order.
        String params = parameters == null ? "null" : new TreeMap<>(parameters).toString();
        String line = "logEvent name=" + eventName + " params=" + params;
        if (!sInSession) {
            line += " (outside a session)";
        }
        Log.i(TAG, line);
    }
}
