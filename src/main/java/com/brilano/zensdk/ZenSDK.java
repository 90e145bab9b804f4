/*
 * Static hub that the activity drives. Initialize stores the activity, game listener and context.
 * The Add methods and setEventTokens pass setup to the tracking singleton or keep it in static
 * fields. Each lifecycle method forwards its callback only to those of the tracking, rewarded
 * video and interstitial managers that take it. The Async methods move work to the game's GL or
 * Java thread through the listener, or to the main looper after a delay. All state is static, so
 * one setup serves the whole process, and Initialize must come before any listener-based Async
 * call.
 */
package com.brilano.zensdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.brilano.jni.ImageSelectActivity;
import com.brilano.paymentsmall.ZenPaymentChannelManagerConfig;
import com.brilano.rewardedvideo.ZenRewardedVideoManager;
import com.brilano.social.ZenSocialSDKAdapter;
import com.brilano.tracking.ITrackingProvider;
import com.brilano.tracking.ZenTrackingManager;
import com.torreno.adNew.AdInterManager;

import java.util.List;
import java.util.Map;

/**
 * The hub between the activity and the SDK parts: lifecycle calls go to tracking, rewarded video
 * and interstitials, and the game's threads are reached through the listener.
 */
public class ZenSDK {
    private static Activity mActivity;
    /**
     * Set only by Initialize and null until then, so AsyncRunOnGLThread and AsyncRunOnUiThread
     * throw NullPointerException if called first.
     */
    private static ZenGameListener mListener;
    private static Context mContext;
    private static ZenPaymentChannelManagerConfig mPaymentConfig;
    /**
     * Keeps the caller's list reference, not a copy, so later changes the caller makes to that
     * list are seen here; a second call replaces it.
     */
    private static List<ZenSocialSDKAdapter> mSocialManagers;

    public static void Initialize(Activity activity, ZenGameListener listener, Context context) {
        mActivity = activity;
        mListener = listener;
        mContext = context;
    }

    /**
     * Registers with the ZenTrackingManager singleton in list order; an empty list registers
     * nothing and a null list throws NullPointerException. TrackingTest adds providers both before
     * and after the activity starts.
     */
    public static void AddTrackingProviders(List<ITrackingProvider> providers) {
        for (ITrackingProvider provider : providers) {
            ZenTrackingManager.getInstance().RegisterTrackingProvider(provider);
        }
    }

    public static void AddPaymentChannelsFromConfig(ZenPaymentChannelManagerConfig config) {
        mPaymentConfig = config;
    }

    public static void AddSocialManagers(List<ZenSocialSDKAdapter> socialManagers) {
        mSocialManagers = socialManagers;
    }

    public static void setEventTokens(Map<String, String> eventTokens) {
        ZenTrackingManager.getInstance().setEventTokens(eventTokens);
    }

    /**
     * Interstitials get no create call here; only tracking and rewarded video do.
     */
    public static void onCreate(Bundle savedInstanceState) {
        ZenTrackingManager.getInstance().onCreate(savedInstanceState);
        ZenRewardedVideoManager.getInstance().onCreate(savedInstanceState);
    }

    /**
     * Start and stop skip rewarded video, which only sees create, resume and pause.
     */
    public static void onStart() {
        ZenTrackingManager.getInstance().onStart();
        AdInterManager.getInstance().onStart();
    }

    public static void onResume() {
        ZenTrackingManager.getInstance().onResume();
        ZenRewardedVideoManager.getInstance().onResume();
        AdInterManager.getInstance().onResume();
    }

    public static void onPause() {
        ZenTrackingManager.getInstance().onPause();
        ZenRewardedVideoManager.getInstance().onPause();
        AdInterManager.getInstance().onPause();
    }

    public static void onStop() {
        ZenTrackingManager.getInstance().onStop();
        AdInterManager.getInstance().onStop();
    }

    /**
     * Rewarded video receives no destroy call from here.
     */
    public static void onDestory() {
        ZenTrackingManager.getInstance().onDestroy();
        AdInterManager.getInstance().onDestroy();
    }

    public static void onBackPressed() {
        AdInterManager.getInstance().onBackPressed();
    }

    /**
     * Only the image picker sees activity results, and the boolean checkActivityResult returns is
     * dropped; ImagePickerTest shows it returns false for a request code other than the picker's.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImageSelectActivity.checkActivityResult(requestCode, resultCode, data);
    }

    /**
     * The listener's runOnGLThread decides when the runnable runs.
     */
    public static void AsyncRunOnGLThread(Runnable runnable) {
        mListener.runOnGLThread(runnable);
    }

    /**
     * Routed through the listener's runOnJavaThread, so the listener chooses the thread.
     */
    public static void AsyncRunOnUiThread(Runnable runnable) {
        mListener.runOnJavaThread(runnable);
    }

    /**
     * Needs no Initialize: each call makes a new Handler on the main looper, and the runnable runs
     * on the main thread no sooner than delayMillis later.
     */
    public static void AsyncRunOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
