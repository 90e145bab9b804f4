/*
 * Bridges the Google Mobile Ads rewarded video API to native game code. The single instance
 * registers itself in s_instance, and the static Native_ methods let native code check, load and
 * show an ad through it. init must run first, because it sets the context, config and ad object
 * that loading and showing use, and it also starts the first load. Ad SDK calls go through the
 * activity's UI thread, while the listener callbacks pass ad begin, reward and end to native code
 * on the GL thread. m_isRewardedVideoReady caches the loaded state between these calls.
 */
package com.brilano.rewardedvideo;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

public class AdMobRewardedVideo implements ZenRewardedVideoAdapter, RewardedVideoAdListener {

    public static final String TAG = "AdMobRewardedVideo";

    /**
     * Set by init, and used both as the activity whose UI thread runs the ad calls and as the
     * context handed to resume and pause.
     */
    private Activity m_context;
    private RewardedVideoAd m_rewardedVideoAd;
    /**
     * Volatile because it is written by the UI-thread isLoaded refresh and by the listener
     * callbacks, but read on whatever thread calls isRewardedVideoAdReady.
     */
    private volatile boolean m_isRewardedVideoReady = false;
    private ZenRewardedVideoAdapterConfig m_adConfig = null;
    public static final String APP_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * The single instance, set by the constructor and read by the static Native_ methods; nothing
     * clears it, so any second construction throws.
     */
    private static AdMobRewardedVideo s_instance;
    // How long a failed load waits before the next one.
    private static final long RELOAD_DELAY_MILLIS = 30000;

    /**
     * Registers this object as s_instance; a second construction throws instead of replacing it,
     * so native calls keep reaching the first object.
     */
    public AdMobRewardedVideo() throws Exception {
        ZenLog.print(TAG, "AdMobRewardedVideo is created");

        if (s_instance != null) {
            throw new Exception("Initialize AdMobRewardedVideo more than once");
        }
        s_instance = this;
    }

    @Override
    public void init(ZenRewardedVideoAdapterConfig config, Activity context) {
        // Both fields must be set before the load below, which reads them inside its UI-thread
        // runnable.
        m_context = context;
        m_adConfig = config;

        // config.appKey is used both here and as the unit id that loadRewardedVideoAd passes to
        // loadAd.
        MobileAds.initialize(context, config.appKey);
        m_rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // The listener is registered before the first load, so that load's result callbacks
        // already arrive here.
        m_rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        // The ad object is null until init has run, so lifecycle calls made before init do
        // nothing.
        if (m_rewardedVideoAd != null) {
            m_rewardedVideoAd.resume(m_context);
        }
    }

    @Override
    public void onPause() {
        if (m_rewardedVideoAd != null) {
            m_rewardedVideoAd.pause(m_context);
        }
    }

    /**
     * Queues a refresh of the cached flag from isLoaded, but returns the cached value at once. On
     * the UI thread runOnUiThread runs the refresh immediately, so the answer is current. From
     * another thread the refresh is only queued, so the answer is whatever the last refresh or
     * load/open callback left, e.g. false just after an ad opened until onRewardedVideoAdLoaded
     * sets it true.
     */
    public boolean isRewardedVideoAdReady() {
        // Before init there is no ad object, so the answer is false and m_context is never
        // touched.
        if (m_rewardedVideoAd == null) {
            return false;
        }

        m_context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_isRewardedVideoReady = m_rewardedVideoAd.isLoaded();
                ZenLog.print(TAG, "isRewardedVideoAdReady called inner:" + m_isRewardedVideoReady);
            }
        });

        ZenLog.print(TAG, "isRewardedVideoAdReady called:" + m_isRewardedVideoReady);
        return m_isRewardedVideoReady;
    }

    public void loadRewardedVideoAd() {
        m_context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the request when an ad is already loaded, so repeated calls, such as
                // Native_loadRewardedVideo plus the retry after a failure, do not replace a ready
                // ad.
                if(!m_rewardedVideoAd.isLoaded()) {
                    ZenLog.print(TAG, "loadRewardedVideoAd called");
                    m_rewardedVideoAd.loadAd(m_adConfig.appKey, new AdRequest.Builder().build());
                }
            }
        });
    }

    public void showRewardedVideoAd() {
        // Shows only when the readiness check returns true; otherwise the call does nothing and
        // native code gets no callback.
        if (isRewardedVideoAdReady()) {
            m_context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ZenLog.print(TAG, "showRewardedVideoAd called");
                    m_rewardedVideoAd.show();
                }
            });
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        ZenLog.print(TAG, "onRewardedVideoAdLeftApplication called");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        ZenLog.print(TAG, "onRewardedVideoAdClosed called");
        // Native code is only reached on the GL thread. Both close and failed load end with
        // OnRewardedVideoEnd and then start a new load, a failed one only after a pause.
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                OnRewardedVideoEnd();
            }
        });

        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        ZenLog.print(TAG, "onRewardedVideoAdFailedToLoad called, errorCode:" + errorCode);

        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                OnRewardedVideoEnd();
            }
        });

        // Retries loading after a pause, so a load that keeps failing is not repeated at once.
        ZenSDK.AsyncRunOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                loadRewardedVideoAd();
            }
        }, RELOAD_DELAY_MILLIS);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        ZenLog.print(TAG, "onRewardedVideoAdLoaded called");
        // Lets isRewardedVideoAdReady answer true even before its UI-thread refresh has run.
        m_isRewardedVideoReady = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Cleared as soon as the ad opens, so an ad already on screen is not reported ready and
        // shown again.
        m_isRewardedVideoReady = false;
        ZenLog.print(TAG, "onRewardedVideoAdOpened called");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                OnRewardedVideoBegin();
            }
        });
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The reward reaches native code as OnRewardedVideoFinished, separate from the
        // OnRewardedVideoEnd that the close callback sends.
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                OnRewardedVideoFinished();
            }
        });

        ZenLog.print(TAG, "onRewarded called");
    }

    @Override
    public void onRewardedVideoStarted() {
        ZenLog.print(TAG, "onRewardedVideoStarted called");
    }

    /**
     * Static entry points for native code. Each returns false or does nothing while no instance
     * has been constructed, and readiness stays false until init has created the ad object.
     */
    public static boolean Native_IsRewardedVideoReady() {
        return s_instance == null ? false : s_instance.isRewardedVideoAdReady();
    }

    public static void Native_showRewardedVideo() {
        if (s_instance != null) {
            s_instance.showRewardedVideoAd();
        }
    }

    public static void Native_loadRewardedVideo() {
        if (s_instance != null) {
            s_instance.loadRewardedVideoAd();
        }
    }

    /**
     * Implemented in native code; the listener callbacks above invoke all three only through
     * ZenSDK.AsyncRunOnGLThread.
     */
    private static native void OnRewardedVideoBegin();
    private static native void OnRewardedVideoEnd();
    private static native void OnRewardedVideoFinished();
}
