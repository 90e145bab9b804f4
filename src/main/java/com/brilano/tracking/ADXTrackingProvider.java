/*
 * Opens the AdX connection at construction and sends only common events, each on its own thread
 * with two values taken from the event map. Every other lifecycle and event hook does nothing.
 */
package com.brilano.tracking;

import android.app.Activity;
import android.content.Context;

import com.AdX.tag.AdXConnect;

import java.util.HashMap;
import java.util.Map;

public class ADXTrackingProvider extends ZenTrackingProviderBase{

    /**
     * Static, so the activity from the most recent construction is the one every instance uses
     * when sending events.
     */
    private static Activity mActivity = null;

    public ADXTrackingProvider(Context context, Activity theActivity, boolean isExistingUser)
    {
        mActivity = theActivity;
        AdXConnect.getAdXConnectInstance(context, isExistingUser, 0);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void setExistingUser(boolean isExisting) {

    }

    @Override
    public void setEventTokens(Map<String, String> eventTokens) {

    }

    @Override
    public void onEventSocialLogin(String socialUserId, String userId) {

    }

    @Override
    public void onEventPurchase(String productId, String transactionId, float revenue, String currencyCode, String socialUserId, String userId) {

    }

    @Override
    public void onEventLevelRecord(String levelId, String socialUserId, String userId) {

    }

    @Override
    public void onEventCommon(final String eventName, final HashMap<String, String> mInfo) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // A new thread is started for each event. Any exception, including a
                // NullPointerException from a null map, is printed rather than thrown to the
                // caller.
                try {
                    // Only the values under param1 and param2 are sent. Other keys are ignored,
                    // and a missing key gives null.
                    AdXConnect.getAdXConnectEventInstance(mActivity, eventName, mInfo.get("param1"), mInfo.get("param2"));
                } catch (Exception e) {
                    if (e != null) {
                        e.printStackTrace();
                    }
                }
            }
        })).start();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
