/*
 * Static bridge over the Facebook SDK that fetches the deferred app link and passes only its
 * target Uri to the app's own callback type, and that logs push notification opens. The two
 * methods share no state.
 */
package com.brilano.social.facebook;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;

public class ZenFacebookWorker {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(Uri uri);
    }

    /**
     * The handler gets the deferred link's target, or null when there is none.
     */
    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler handler) {
        AppLinkData.fetchDeferredAppLinkData(context, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                // Unwrapping here keeps AppLinkData out of callers; a null link data becomes a
                // null Uri instead of a NullPointerException.
                handler.onDeferredAppLinkDataFetched(appLinkData == null ? null : appLinkData.getTargetUri());
            }
        });
    }

    public static void logPushNotificationOpen(Context context, Bundle payload, String action) {
        // A new AppEventsLogger is made on each call; none is kept between calls.
        AppEventsLogger.newLogger(context).logPushNotificationOpen(payload, action);
    }
}
