/*
 * Reports launches, social logins, level completions and purchases to Nanigans. The constructor
 * only stores the ids, and onCreate should run before any event, since it is the one place the app
 * is registered with them, the user and debug mode are set and the first launch is reported. Later
 * launches come from onResume, with mIsLaunchTracked suppressing the resume that directly follows
 * onCreate. Each event is sent on a new thread with exceptions printed, so callers neither wait
 * for nor see a failure.
 */
package com.brilano.tracking;

import android.content.Context;
import android.os.Bundle;

import com.nanigans.android.sdk.NanigansEventManager;
import com.nanigans.android.sdk.NanigansEventParameter;
import com.brilano.zensdk.ZenLog;

import java.util.HashMap;
import java.util.Map;

public class NanigansTrackingProvider extends ZenTrackingProviderBase
{
    private Context mContext = null;

    /**
     * Static, so every construction overwrites these ids for all instances, and onCreate uses
     * whichever constructor ran last.
     */
    private static int    NAN_APP_ID = 0;
    private static String USER_ID = "";
    private static String FB_APP_ID = "";

    /**
     * Only true results in a setDebug call, so false leaves the manager's own default untouched.
     */
    private boolean mIsDebugMode = true;

    // Set by onCreate's launch, so the onResume that follows it does not report the launch again.
    private boolean mIsLaunchTracked = false;

    public NanigansTrackingProvider(Context context, int nanAppId,
                                    String facebookAppId, String userId,
                                    boolean isDebugMode)
    {
        mContext = context;

        FB_APP_ID = facebookAppId;
        NAN_APP_ID = nanAppId;
        USER_ID = userId;
        mIsDebugMode = isDebugMode;

        ZenLog.print(TAG, "NanigansTrackingProvider is initialized as "
                + (isDebugMode ? "debug mode": "production mode"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onApplicationCreate runs first, before the user id, debug flag and launch report below
        // use the manager.
        NanigansEventManager.getInstance().onApplicationCreate(mContext, FB_APP_ID, NAN_APP_ID);
        NanigansEventManager.getInstance().setUserId(USER_ID);

        if(mIsDebugMode)
        {
            NanigansEventManager.getInstance().setDebug(mIsDebugMode);
        }

        // Reports a launch on create; the first onResume after it then reports none.
        NanigansEventManager.getInstance().trackAppLaunch(null);
        mIsLaunchTracked = true;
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
        // The only teardown; onStart, onStop and onPause do nothing.
        NanigansEventManager.getInstance().onDestroy();
    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onResume()
    {
        // E.g. create then resume: the flag is true, so no launch is sent, and it is cleared. A
        // later pause and resume then sends one launch for each resume.
        if (!mIsLaunchTracked)
        {
            NanigansEventManager.getInstance().trackAppLaunch(null);
        }
        mIsLaunchTracked = false;
    }

    public void setExistingUser(boolean isExisting)
    {
        // intentionally left blank;
    }

    public void setEventTokens(Map<String, String> eventTokens)
    {
        // intentionally left blank;
    }

    @Override
    public void onEventSocialLogin(final String socialUserId, final String userId)
    {
        (new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    NanigansEventManager.getInstance().
                            trackNanigansEvent(NanigansEventManager.TYPE.USER,
                            "social_login",
                            new NanigansEventParameter(userId));
                }
                catch (Exception e)
                {
                    if (e != null)
                    {
                        e.printStackTrace();
                    }
                }
            }
        })).start();
    }

    @Override
    public void onEventPurchase(final String productId, final String transactionId,
                                final float revenue, final String currencyCode,
                                final String socialUserId, final String userId)
    {
        (new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Revenue is converted to cents, e.g. 4.99 becomes about 499.0 after float
                    // rounding, and sent with a quantity of 1.
                    float valueInCent = revenue * 100.0f;
                    NanigansEventManager.getInstance().trackPurchase(valueInCent, productId, 1.0d);
                }
                catch (Exception e)
                {
                    if (e != null)
                    {
                        e.printStackTrace();
                    }
                }
            }
        })).start();
    }

    @Override
    public void onEventLevelRecord(final String levelId, final String socialUserId, final String userId)
    {
        (new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Follows the same levelN_achieved naming as the Adjust provider, e.g. levelId
                    // "12" gives "level12_achieved".
                    NanigansEventManager.getInstance().
                            trackNanigansEvent(NanigansEventManager.TYPE.USER,
                            "level" + levelId + "_achieved",
                            new NanigansEventParameter(userId));
                }
                catch (Exception e)
                {
                    if (e != null)
                    {
                        e.printStackTrace();
                    }
                }
            }
        })).start();
    }

    @Override
    public void onEventCommon(String eventName, HashMap<String, String> mInfo)
    {
        // intentionally left blank;
    }
}
