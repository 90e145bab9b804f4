/*
 * Logs common events to Flurry and ties a Flurry session to the activity's start and stop; the
 * other event and lifecycle hooks do nothing. onCreate has to run before onStart, because init
 * sets up the agent with the stored key that onStartSession then reuses.
 */
package com.brilano.tracking;

import android.content.Context;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.brilano.zensdk.ZenLog;

import java.util.HashMap;
import java.util.Map;

public class FlurryTrackingProvider extends ZenTrackingProviderBase {

    private Context mContext;
    private String  mFlurryKey;

    public FlurryTrackingProvider(Context context, String flurryKey){
        mContext = context;
        mFlurryKey = flurryKey;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        ZenLog.print("zentracking", "FlurryTrackingProvider.onCreate");
        FlurryAgent.init(mContext, mFlurryKey);
    }

    @Override
    public void onStart() {
        ZenLog.print("zentracking", "FlurryTrackingProvider.onStart");
        // Pairs with onEndSession in onStop, so each activity start opens one session and each
        // stop closes it.
        FlurryAgent.onStartSession(mContext, mFlurryKey);
    }

    @Override
    public void onStop() {
        ZenLog.print("zentracking", "FlurryTrackingProvider.onStop");
        FlurryAgent.onEndSession(mContext);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void setExistingUser(boolean isExisting) {

    }

    @Override
    public void setEventTokens(Map<String, String> eventTokens) {

    }

    @Override
    public void onEventSocialLogin(String socialUserId, String userId){

    }

    @Override
    public void onEventPurchase(String productId, String transactionId, float revenue, String currencyCode, String socialUserId, String userId){

    }

    @Override
    public void onEventLevelRecord(String levelId, String socialUserId, String userId){

    }

    @Override
    public void onEventCommon(String eventName, HashMap<String, String> mInfo){
        // Any Exception from logging is printed and swallowed, so a tracking failure does not
        // reach the caller.
        try {
            ZenLog.print("zentracking", "Record Flurry Event: " + eventName);
            // The whole map goes as event parameters, and eventName becomes the Flurry event name.
            FlurryAgent.logEvent(eventName, mInfo);
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
    }
}
