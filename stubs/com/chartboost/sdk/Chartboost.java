// Stand-in for the Chartboost SDK (not served by any registry): just what this project calls.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

// cacheInterstitial with a non-empty app id and signature posts didCacheInterstitial, else
// didFailToLoadInterstitial(SESSION_NOT_STARTED). showInterstitial of a cached location posts
// didDisplayInterstitial; the ad then stays open until a posted close calls
// didDismissInterstitial, or onBackPressed closes it first. An uncached location posts
// didFailToLoadInterstitial(NO_AD_FOUND).
public final class Chartboost {

    private static String appId;
    private static String appSignature;
    private static ChartboostDelegate delegate;
    private static final Set<String> cachedLocations = new HashSet<>();
    // The location of the interstitial on screen, or null when none is open.
    private static String openLocation;
    // Counts displays, so a posted close meant for an earlier display does nothing.
    private static int displays;

    private Chartboost() {
    }

    // Starts a new session: ads cached in an earlier one are dropped.
    public static void startWithAppId(Activity activity, String id, String signature) {
        appId = id;
        appSignature = signature;
        cachedLocations.clear();
    }

    // The stand-in draws no views, so the activity lifecycle changes nothing.
    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    // Closes an open interstitial at once and returns true; returns false when none is open.
    public static boolean onBackPressed() {
        if (openLocation == null) {
            return false;
        }
        closeInterstitial();
        return true;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(final String location) {
        if (appId == null || appId.isEmpty() || appSignature == null || appSignature.isEmpty()) {
            post(() -> {
                if (delegate != null) {
                    delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
                }
            });
            return;
        }
        post(() -> {
            cachedLocations.add(location);
            if (delegate != null) {
                delegate.didCacheInterstitial(location);
            }
        });
    }

    public static void showInterstitial(final String location) {
        if (!cachedLocations.remove(location)) {
            post(() -> {
                if (delegate != null) {
                    delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                }
            });
            return;
        }
        post(() -> {
            final int display = ++displays;
            openLocation = location;
            if (delegate != null) {
                delegate.didDisplayInterstitial(location);
            }
            // Closes by itself one posted task later, while a Chartboost interstitial stays open
            // until the user dismisses it.
            post(() -> {
                if (openLocation != null && displays == display) {
                    closeInterstitial();
                }
            });
        });
    }

    private static void closeInterstitial() {
        String location = openLocation;
        openLocation = null;
        if (delegate != null) {
            delegate.didDismissInterstitial(location);
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
