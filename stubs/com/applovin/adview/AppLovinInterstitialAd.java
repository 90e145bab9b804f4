// Stand-in for the AppLovin SDK (not served by any registry): just what this project calls.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {

    private AppLovinInterstitialAd() {
    }

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        Dialog dialog = new Dialog(sdk);
        dialog.preload();
        return dialog;
    }

    // Preloads by itself (posted): with an SDK key it becomes ready and calls adReceived, else
    // failedToReceiveAd(-1). show() when ready posts adDisplayed, videoPlaybackBegan,
    // videoPlaybackEnded(ad, 100, true), adHidden, then preloads the next ad.
    private static final class Dialog implements AppLovinInterstitialAdDialog {
        private static final String TAG = "AppLovinInterstitialAd";
        private static final int ERROR_NO_SDK_KEY = -1;

        private final AppLovinSdk sdk;
        private AppLovinAdDisplayListener displayListener;
        private AppLovinAdLoadListener loadListener;
        private AppLovinAdVideoPlaybackListener videoPlaybackListener;
        // Kept for its setter: with no user to tap the ad, it is never called.
        private AppLovinAdClickListener clickListener;
        private AppLovinAd readyAd;

        Dialog(AppLovinSdk sdk) {
            this.sdk = sdk;
        }

        @Override
        public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            displayListener = listener;
        }

        @Override
        public void setAdLoadListener(AppLovinAdLoadListener listener) {
            loadListener = listener;
        }

        @Override
        public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
            videoPlaybackListener = listener;
        }

        @Override
        public void setAdClickListener(AppLovinAdClickListener listener) {
            clickListener = listener;
        }

        @Override
        public boolean isAdReadyToDisplay() {
            return readyAd != null;
        }

        @Override
        public void show() {
            if (readyAd == null) {
                Log.w(TAG, "show() called before an ad was ready");
                return;
            }
            final AppLovinAd ad = readyAd;
            readyAd = null;
            post(() -> {
                if (displayListener != null) {
                    displayListener.adDisplayed(ad);
                }
            });
            post(() -> {
                if (videoPlaybackListener != null) {
                    videoPlaybackListener.videoPlaybackBegan(ad);
                }
            });
            post(() -> {
                if (videoPlaybackListener != null) {
                    // Always reports a full view (100, true) here, while AppLovin passes how much
                    // was actually watched.
                    videoPlaybackListener.videoPlaybackEnded(ad, 100.0, true);
                }
            });
            post(() -> {
                if (displayListener != null) {
                    displayListener.adHidden(ad);
                }
            });
            preload();
        }

        void preload() {
            post(() -> {
                String key = sdk == null ? null : sdk.getSdkKey();
                if (key == null || key.isEmpty()) {
                    if (loadListener != null) {
                        loadListener.failedToReceiveAd(ERROR_NO_SDK_KEY);
                    }
                    return;
                }
                // Every load with a key succeeds at once here, while AppLovin loads over the
                // network and can call failedToReceiveAd when no ad is available.
                readyAd = new AppLovinAd() {
                };
                if (loadListener != null) {
                    loadListener.adReceived(readyAd);
                }
            });
        }

        private static void post(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
