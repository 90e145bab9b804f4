/*
 * Wraps the IronSource rewarded video SDK behind the ZenRewardedVideoAdapter interface and relays
 * its events to native code. The host calls init to store the activity and config, then onCreate
 * to register the listener, set the user id and start the SDK; onResume and onPause forward to
 * IronSource. The constructor records the instance in s_instance, which the static Native_ methods
 * use for readiness checks and showing. Listener events that matter are posted through
 * ZenSDK.AsyncRunOnGLThread to three native methods.
 */
package com.torreno.adNew;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.brilano.rewardedvideo.ZenRewardedVideoAdapter;
import com.brilano.rewardedvideo.ZenRewardedVideoAdapterConfig;
import com.brilano.zensdk.ZenSDK;

public class AdRvManager implements ZenRewardedVideoAdapter {
    /**
     * Set by the first constructor and never cleared. A second construction throws before
     * assigning, so the Native_ methods keep addressing the first instance.
     */
    private static AdRvManager s_instance = null;
    private final String TAG =  "Ad_Rv_Manager";
    private Activity mActivity;
    private ZenRewardedVideoAdapterConfig mConfig;

    // declaring a mRewardedVideoListener
    RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {


        // Opening maps to OnRewardedVideoBegin, closing and show failure map to
        // OnRewardedVideoEnd, and a reward maps to OnRewardedVideoFinished. Availability changes,
        // start and end are only logged.
        @Override
        public void onRewardedVideoAdOpened() {
            Log.d(TAG, "onRewardedVideoAdOpened");
            ZenSDK.AsyncRunOnGLThread(new Runnable() {
                @Override
                public void run() {

                    OnRewardedVideoBegin();
                }
            });

        }

        @Override
        public void onRewardedVideoAdClosed() {
            Log.d(TAG, "onRewardedVideoAdClosed");
            ZenSDK.AsyncRunOnGLThread(new Runnable() {
                @Override
                public void run() {

                    OnRewardedVideoEnd();
                }
            });

        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            Log.d(TAG, "onVideoAvailabilityChanged : " + available);
        }

        @Override
        public void onRewardedVideoAdStarted() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onRewardedVideoAdEnded() {
            Log.d(TAG, "onVideoEnd");
        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            // The reward name and amount are only logged. OnRewardedVideoFinished takes no
            // arguments, so the native side gets no amount.
            String rewardName = placement.getRewardName();
            int rewardAmount = placement.getRewardAmount();

            Log.d(TAG, "onRewardedVideoAdRewarded: rewardName=" + rewardName + ", rewardAmount=" + rewardAmount);

            ZenSDK.AsyncRunOnGLThread(new Runnable() {
                @Override
                public void run() {

                    OnRewardedVideoFinished();
                }
            });

        }

        // A failed show posts OnRewardedVideoEnd even though no Begin came from
        // onRewardedVideoAdOpened, so End can reach native code on its own.
        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError error) {
            ZenSDK.AsyncRunOnGLThread(new Runnable() {
                @Override
                public void run() {

                    OnRewardedVideoEnd();
                }
            });

        }
    };

    public AdRvManager() throws Exception {

        Log.d(TAG, "AdRvManager is created");
        if (s_instance != null)
            throw new Exception("Initialize AdRvManager more than once");
        s_instance = this;
    }

    public boolean isRewardedVideoReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    public void showRewardedVideo() {
        // When no video is available the call does nothing, and this call triggers no listener
        // event.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        }
    }

    /**
     * Must run before onCreate, which reads mActivity and mConfig.appKey.
     */
    @Override
    public void init(ZenRewardedVideoAdapterConfig config, Activity context) {
        mActivity = context;
        mConfig = config;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        IronSource.setRewardedVideoListener(mRewardedVideoListener); // set a rewardedVideoListener
        // log listener that ignores SDK log output, set before the SDK init call
        IronSource.setLogListener(new LogListener() {
            @Override
            public void onLog(IronSourceLogger.IronSourceTag ironSourceTag, String s, int i) {
            }
        });
        // set user ID
        String userId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The id is the device's ANDROID_ID setting. It is set before IronSource.init, which
        // registers the interstitial ad unit as well as rewarded video.
        IronSource.setUserId(userId);
        // init the SDK
        IronSource.init(mActivity, mConfig.appKey, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.INTERSTITIAL);
        // validate integration
        IntegrationHelper.validateIntegration(mActivity);
    }

    @Override
    public void onResume() {
        IronSource.onResume(mActivity);
    }

    @Override
    public void onPause() {
        IronSource.onPause(mActivity);
    }

    private static native void OnRewardedVideoBegin();

    private static native void OnRewardedVideoEnd();

    private static native void OnRewardedVideoFinished();

    /**
     * These static methods are the entry points for native code. Before any AdRvManager exists
     * they report not ready and show nothing.
     */
    public static boolean Native_IsRewardedVideoReady() {
        if (s_instance == null) {
            return false;
        }
        return s_instance.isRewardedVideoReady();
    }
    public static void Native_showRewardedVideo() {
        if (s_instance != null)
            s_instance.showRewardedVideo();
    }
}
