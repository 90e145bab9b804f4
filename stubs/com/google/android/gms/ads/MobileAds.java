// Stand-in for the AdMob SDK (not served by any registry): just what this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {
    private static final String TAG = "MobileAds";
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private MobileAds() {
    }

    // Nothing to set up: each load carries the ad unit id it needs.
    public static void initialize(Context context, String appId) {
    }

    // A new rewarded video ad on each call.
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Unlike the real SDK, which hands back one shared instance, each call here gives a
        // separate object with its own listener and loaded flag.
        return new RewardedVideo();
    }

    // loadAd with a non-empty unit id loads (posted onRewardedVideoAdLoaded); without one it fails
    // with error code 1. show() of a loaded ad posts opened, started, rewarded, closed.
    private static final class RewardedVideo implements RewardedVideoAd {
        /**
         * Every reward is this fixed type and amount, where in the real SDK they come from the ad
         * unit's settings.
         */
        private static final RewardItem REWARD = new RewardItem() {
            @Override
            public String getType() {
                return "reward";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        };

        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            if (adUnitId == null || adUnitId.isEmpty()) {
                post(() -> {
                    if (listener != null) {
                        listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                    }
                });
                return;
            }
            post(() -> {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) {
                Log.w(TAG, "show() called before a rewarded video was loaded");
                return;
            }
            loaded = false;
            post(() -> {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                }
            });
            post(() -> {
                if (listener != null) {
                    listener.onRewardedVideoStarted();
                }
            });
            post(() -> {
                if (listener != null) {
                    listener.onRewarded(REWARD);
                }
            });
            post(() -> {
                if (listener != null) {
                    listener.onRewardedVideoAdClosed();
                }
            });
        }

        // No playback runs between callbacks, so there is nothing to pause or resume.
        @Override
        public void resume(Context context) {
        }

        @Override
        public void pause(Context context) {
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
