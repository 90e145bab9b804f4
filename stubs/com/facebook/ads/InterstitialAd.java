// Stand-in for the Facebook Audience Network SDK (not served by any registry): just what this project calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

// loadAd() with a non-empty placement id loads (posted onAdLoaded); without one it posts onError.
// show() of a loaded ad posts onInterstitialDisplayed, onLoggingImpression, onInterstitialDismissed.
public class InterstitialAd implements Ad {
    private static final String TAG = "InterstitialAd";

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The context is ignored and nothing is fetched: any non-empty placement id loads, where the
     * real SDK requests an ad over the network and can fail to fill.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            post(() -> {
                if (listener != null) {
                    listener.onError(this, new AdError("Missing placement id"));
                }
            });
            return;
        }
        post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w(TAG, "show() called before an ad was loaded");
            return;
        }
        loaded = false;
        post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
            }
        });
        post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
        post(() -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
