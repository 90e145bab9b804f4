// Stand-in for the IronSource mediation SDK (not served by any registry): just what this project calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

// init with a non-empty app key starts the given ad units; without a key it starts none.
// Rewarded video: after init a video becomes available (posted onRewardedVideoAvailabilityChanged(true));
// showRewardedVideo posts availability false, opened, started, ended, rewarded, closed, then the
// next video becomes available; with no video it posts onRewardedVideoAdShowFailed.
// Interstitial: loadInterstitial posts onInterstitialAdReady when the unit was started, else
// onInterstitialAdLoadFailed; showInterstitial when ready posts opened, show succeeded, closed,
// else onInterstitialAdShowFailed.
public final class IronSource {

    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL
    }

    private static final int LOG_LEVEL_INFO = 1;
    /**
     * Every reward is this fixed placement, where the real SDK reads the placement, reward name
     * and amount from the app's ironSource configuration.
     */
    private static final Placement PLACEMENT = new Placement("reward", 1);

    private static final Set<AD_UNIT> startedUnits = EnumSet.noneOf(AD_UNIT.class);
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static LogListener logListener;
    private static String userId;
    private static boolean rewardedVideoAvailable;
    private static boolean interstitialReady;

    private IronSource() {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setUserId(String id) {
        // Only kept for the init log line, where the real SDK uses it to identify the user, as in
        // server-side reward callbacks.
        userId = id;
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        startedUnits.clear();
        rewardedVideoAvailable = false;
        interstitialReady = false;
        if (appKey == null || appKey.isEmpty()) {
            log("init: no app key, no ad unit started");
            return;
        }
        if (adUnits != null) {
            startedUnits.addAll(Arrays.asList(adUnits));
        }
        log("init: appKey=" + appKey + " userId=" + userId + " units=" + startedUnits);
        if (startedUnits.contains(AD_UNIT.REWARDED_VIDEO)) {
            // A video is available right after init with no network work, where the real SDK
            // reports availability only once a mediated network has an ad to serve.
            loadRewardedVideo();
        }
    }

    // Nothing plays in the background, so the activity lifecycle changes nothing.
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        if (!rewardedVideoAvailable) {
            log("showRewardedVideo: no video available");
            post(() -> {
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError("No rewarded video available"));
                }
            });
            return;
        }
        rewardedVideoAvailable = false;
        post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
            }
        });
        post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdOpened();
            }
        });
        post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdStarted();
            }
        });
        post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdEnded();
            }
        });
        post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdRewarded(PLACEMENT);
            }
        });
        post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdClosed();
            }
        });
        loadRewardedVideo();
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        if (!startedUnits.contains(AD_UNIT.INTERSTITIAL)) {
            log("loadInterstitial: interstitial not started by init");
            post(() -> {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdLoadFailed(
                            new IronSourceError("Interstitial not initialized: init needs an app key and AD_UNIT.INTERSTITIAL"));
                }
            });
            return;
        }
        post(() -> {
            interstitialReady = true;
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdReady();
            }
        });
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            log("showInterstitial: no interstitial ready");
            post(() -> {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdShowFailed(new IronSourceError("No interstitial ready"));
                }
            });
            return;
        }
        interstitialReady = false;
        post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdOpened();
            }
        });
        post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdShowSucceeded();
            }
        });
        post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdClosed();
            }
        });
    }

    // Makes a video available, unless one already is or rewarded video was not started.
    private static void loadRewardedVideo() {
        post(() -> {
            if (rewardedVideoAvailable || !startedUnits.contains(AD_UNIT.REWARDED_VIDEO)) {
                return;
            }
            rewardedVideoAvailable = true;
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
            }
        });
    }

    private static void log(String message) {
        Log.i("IronSource", message);
        if (logListener != null) {
            logListener.onLog(IronSourceLogger.IronSourceTag.API, message, LOG_LEVEL_INFO);
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
