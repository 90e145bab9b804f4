// Stand-in for the Facebook SDK's AppLinkData (sign-in service, not usable here): just what this project calls.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLinkData {
    private static final String TAG = "AppLinkData";

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri mTargetUri;

    private AppLinkData(Uri targetUri) {
        mTargetUri = targetUri;
    }

    public Uri getTargetUri() {
        return mTargetUri;
    }

    // No deferred link ever comes back here: the handler gets null, on the main looper.
    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler handler) {
        Log.i(TAG, "fetchDeferredAppLinkData: no deferred link, calling back with null");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onDeferredAppLinkDataFetched(null);
            }
        });
    }
}
