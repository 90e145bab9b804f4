/*
 * Declares the lifecycle and event hooks that each tracking provider implements, so
 * ZenTrackingManager can keep providers in one list and forward every call to each of them.
 */
package com.brilano.tracking;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public interface ITrackingProvider {
    /**
     * Interface fields are implicitly static and final, so this log tag is one constant shared by
     * all implementers.
     */
    final public static String TAG = "zentracking";

    /**
     * Interface methods are public and abstract whatever modifiers are written, so all of these
     * are public in implementing classes.
     */
    abstract void onDestroy();

    abstract void onCreate(Bundle savedInstanceState);
    public abstract void onStart();
    public abstract void onStop();
    public abstract void onPause();
    public abstract void onResume();
    abstract void setExistingUser(boolean isExisting);
    abstract void setEventTokens(Map<String, String> eventTokens);
    abstract void onEventSocialLogin(String socialUserId, String userId);
    abstract void onEventPurchase(String productId, String transactionId, float revenue, String currencyCode, String socialUserId, String userId);
    abstract void onEventLevelRecord(String levelId, String socialUserId, String userId);
    abstract void onEventCommon(String eventName, HashMap<String, String> m_info);
}
