/*
 * Forwards interstitial ad events to native code. Each public static callback wraps its matching
 * private native method in a Runnable and hands it to ZenSDK.AsyncRunOnGLThread, so the native
 * method runs from that runner and not on the thread that reported the event. The class holds no
 * state, and the callbacks do not depend on each other's order.
 */
package com.torreno.ad;

import com.brilano.zensdk.ZenSDK;

public class ZenInterstitialAdListener
{

    /**
     * The parameters are final so the anonymous Runnable can capture them. The int array is
     * captured by reference, so any change made to it before the Runnable runs is what the native
     * side sees.
     */
    static public void onShowAdSucceeded(final String adChannelName,final int flag,final String adId,final int []unitIdsLoaded)
    {

        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {

                nativeShowAdSucceeded(adChannelName, flag, adId,unitIdsLoaded);
            }
        });

    }

    /**
     * A failed show passes only the channel name and flag, with no ad id, matching
     * nativeShowAdFailed.
     */
    static public void onShowAdFailed(final String adChannelName,final int flag)
    {
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {

                nativeShowAdFailed(adChannelName,flag);
            }
        });
    }
    static public void onTryLoadAd(final String adChannelName,final String adId)
    {
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {

                nativeTryLoadAd(adChannelName,adId);
            }
        });
    }

    /**
     * loadTime and priority pass through unchanged, with no conversion or checking on this side.
     */
    static public void onLoadAdSucceeded(final String adChannelName,final String adId,final int loadTime,final int priority)
    {
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {

                nativeLoadAdSucceeded(adChannelName,adId,loadTime,priority);
            }
        });
    }

    static public void onLoadAdFailed(final String adChannelName,final String adId,final String errorMsg)
    {
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {

                nativeLoadAdFailed(adChannelName,adId,errorMsg);
            }
        });
    }

    static public void onAdClicked(final String adChannelName,final String adId)
    {
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {

                nativeOnAdClicked(adChannelName,adId);
            }
        });
    }
    static public void onAdShow(final String adChannelName,final String adId)
    {
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {

                nativeOnAdShow(adChannelName,adId);
            }
        });
    }


    //native
    private native static void nativeShowAdSucceeded(String adChannelName,int flag,String adId,int []unitIdsLoaded);

    /**
     * Each native method must be provided by the loaded native library before a queued Runnable
     * calls it, otherwise the call throws UnsatisfiedLinkError.
     */
    private native static void nativeShowAdFailed(String adChannelName,int flag);

    private native static void nativeTryLoadAd(String adChannelName,String adId);

    private native static void nativeLoadAdSucceeded(String adChannelName,String adId,int loadTime,int priority);

    private native static void nativeLoadAdFailed(String adChannelName,String adId,String errorMsg);

    private native static void nativeOnAdClicked(String adChannelName,String adId);
    private native static void nativeOnAdShow(String adChannelName,String adId);

}
