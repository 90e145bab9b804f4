// Stand-in for the AdMob SDK (not served by any registry): just what this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

// loadAd with a non-empty unit id loads (posted onAdLoaded); without one it fails with error
// code 1 (invalid request). show() of a loaded ad posts onAdOpened, then onAdClosed.
public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // A missing unit id posts failure code 1 here, where the real SDK throws
        // IllegalStateException when loadAd runs before setAdUnitId.
        if (adUnitId == null || adUnitId.isEmpty()) {
            post(() -> {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                }
            });
            return;
        }
        post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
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
                listener.onAdOpened();
            }
        });
        post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
