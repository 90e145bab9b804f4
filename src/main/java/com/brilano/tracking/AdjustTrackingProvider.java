/*
 * Sends game events to Adjust, mapping each event name to an Adjust event token through a map
 * given at construction or replaced by setEventTokens. Every event method looks up its token first
 * and only logs a failure when there is none, so an event without a configured token is dropped.
 * onCreate forwards the launch intent's URI for deep-link attribution, and onPause and onResume
 * forward the activity's pause and resume so Adjust can track sessions.
 */
package com.brilano.tracking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brilano.zensdk.ZenLog;

import java.util.HashMap;
import java.util.Map;

public class AdjustTrackingProvider extends ZenTrackingProviderBase
{
    Activity mActivity = null;
    String mAppToken = null;

    /**
     * Maps event name to Adjust token. It may be null, in which case no event is sent.
     */
    Map<String, String> mEventTokens = null;

    public AdjustTrackingProvider(Activity activity, String appToken,
                                  Map<String, String> eventTokens,
                                  boolean isInSandBoxMode)
    {

        mActivity = activity;
        mAppToken = appToken;
        mEventTokens = eventTokens;
    }

    /**
     * Returns null when no map is set or the name has no entry, and every caller treats that null
     * as not configured and skips the event.
     */
    private String GetEventToken(String eventName)
    {
        if ( mEventTokens != null)
        {
            return  mEventTokens.get(eventName);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getData is null when the activity was not started with a URI, and that null is passed to
        // appWillOpenUrl unchanged.
        Intent intent = mActivity.getIntent();
        Uri data = intent.getData();
        Adjust.appWillOpenUrl(data);
    }

    public void onStart()
    {
        // intentionally left blank;
    }

    public void onStop()
    {
        // intentionally left blank;
    }

    @Override
    public void onDestroy()
    {
        // intentionally left blank;
    }

    @Override
    public void onPause()
    {
        Adjust.onPause();
    }

    @Override
    public void onResume()
    {
        Adjust.onResume();
    }

    public void setExistingUser(boolean isExisting)
    {
        // intentionally left blank;
    }

    /**
     * Replaces the whole map rather than merging, so any name missing from the new map stops being
     * sent.
     */
    public void setEventTokens(Map<String, String> eventTokens)
    {
        ZenLog.print("zentracking", "reset Adjust event tokens!!!");
        mEventTokens = eventTokens;
    }

    @Override
    public void onEventCommon(String eventName, HashMap<String, String> mInfo)
    {
        String eventToken = GetEventToken(eventName);
        if(eventToken == null)
        {
            ZenLog.print("zentracking", "Failed to get event token for common event");
        }
        else
        {
            ZenLog.print("zentracking", "Send event token successful: " + eventName);
            AdjustEvent event = new AdjustEvent(eventToken);

            // Every map entry becomes a callback parameter. The map must be non-null once a token
            // is found, since keySet is called on it.
            for (String key : mInfo.keySet())
            {
                event.addCallbackParameter(key, mInfo.get(key));
            }

            Adjust.trackEvent(event);
        }
    }

    @Override
    public void onEventSocialLogin(String socialUserId, String userId)
    {
        // Looked up under the fixed name social_login, and userId is sent under the key udid.
        String eventToken = GetEventToken("social_login");
        if(eventToken == null)
        {
            ZenLog.print("zentracking", "Failed to get event token for social_login");
        }
        else
        {
            ZenLog.print("zentracking", "Send event token successful: social_login");
            AdjustEvent event = new AdjustEvent(eventToken);

            event.addCallbackParameter("social_user_id", socialUserId);
            event.addCallbackParameter("udid", userId);

            Adjust.trackEvent(event);
        }
    }

    @Override
    public void onEventPurchase(String productId, String transactionId, float revenue, String currencyCode, String socialUserId, String userId)
    {
        String eventToken = GetEventToken("Purchase");
        if(eventToken == null)
        {
            ZenLog.print("zentracking", "Failed to get event token for Purchase");
        }
        else
        {
            ZenLog.print("zentracking", "Send event token successful: Purchase");

            // setOrderId carries the transaction id, which lets Adjust recognize a purchase that
            // is reported twice.
            AdjustEvent event = new AdjustEvent(eventToken);
            event.setRevenue(revenue, "USD");
            event.setOrderId(transactionId);
            event.addCallbackParameter("transaction_id", transactionId);
            event.addCallbackParameter("product_id", productId);
            event.addCallbackParameter("currency_code", currencyCode);
            event.addCallbackParameter("social_user_id", socialUserId);
            event.addCallbackParameter("udid", userId);
            Adjust.trackEvent(event);
        }
    }

    @Override
    public void onEventLevelRecord(String levelId, String socialUserId, String userId)
    {
        // Builds the lookup name from the level, e.g. levelId "3" gives "level3_achieved", so each
        // level needs its own entry in the token map.
        String eventName = "level" + levelId + "_achieved";

        String eventToken = GetEventToken(eventName);
        if(eventToken == null)
        {
            ZenLog.print("zentracking", "Failed to get event token for event: " + eventName);
        }
        else
        {
            ZenLog.print("zentracking", "Send event token successful: " + eventName);

            AdjustEvent event = new AdjustEvent(eventToken);
            event.addCallbackParameter("level_id", levelId);
            event.addCallbackParameter("social_user_id", socialUserId);
            event.addCallbackParameter("udid", userId);

            Adjust.trackEvent(event);
        }
    }

}
