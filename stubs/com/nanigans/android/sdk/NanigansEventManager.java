// Stand-in for the Nanigans SDK's event manager (not served by any registry): just what this project calls.
package com.nanigans.android.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Each call is only written to the log, and calls made before onApplicationCreate or after
 * onDestroy are marked as dropped; the Nanigans SDK itself sends the events it tracks to its
 * service.
 */
public class NanigansEventManager {
    private static final String TAG = "NanigansEventManager";
    private static final String DROPPED = " dropped (before onApplicationCreate)";

    public enum TYPE {
        USER,
        PURCHASE
    }

    private static NanigansEventManager sInstance = null;

    // Set by onApplicationCreate, cleared by onDestroy; calls while it is false are dropped.
    private boolean mCreated = false;

    public static synchronized NanigansEventManager getInstance() {
        if (sInstance == null) {
            sInstance = new NanigansEventManager();
        }
        return sInstance;
    }

    public synchronized void onApplicationCreate(Context context, String fbAppId, int nanAppId) {
        mCreated = true;
        Log.i(TAG, "onApplicationCreate fbAppId=" + fbAppId + " nanAppId=" + nanAppId);
    }

    public synchronized void setUserId(String userId) {
        record("setUserId", "userId=" + userId);
    }

    public synchronized void setDebug(boolean debug) {
        record("setDebug", "debug=" + debug);
    }

    public synchronized void trackAppLaunch(String value) {
        record("trackAppLaunch", "value=" + value);
    }

    public synchronized void onDestroy() {
        record("onDestroy", null);
        mCreated = false;
    }

    public synchronized void trackNanigansEvent(TYPE type, String name,
                                                NanigansEventParameter... parameters) {
        record("trackNanigansEvent", "type=" + type + " name=" + name
                + " params=" + Arrays.toString(parameters));
    }

    public synchronized void trackPurchase(float valueInCents, String sku, double quantity) {
        record("trackPurchase", "valueInCents=" + valueInCents + " sku=" + sku
                + " quantity=" + quantity);
    }

    private void record(String method, String values) {
        String line = mCreated ? method : method + DROPPED;
        if (values != null) {
            line += " " + values;
        }
        Log.i(TAG, line);
    }
}
