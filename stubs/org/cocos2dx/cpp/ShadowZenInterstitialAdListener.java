// Stand-in for the game's native (C++) side, which is not in this project: a Robolectric shadow
// that takes the place of the native methods and logs, under the tag "Game", what the game received.
package org.cocos2dx.cpp;

import android.util.Log;

import com.torreno.ad.ZenInterstitialAdListener;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ZenInterstitialAdListener.class)
public class ShadowZenInterstitialAdListener {
    @Implementation
    protected static void nativeShowAdSucceeded(String adChannelName, int flag, String adId, int[] unitIdsLoaded) {
        Log.i("Game", "ShowAdSucceeded " + adChannelName + " " + adId + " place " + flag + " loaded " + Arrays.toString(unitIdsLoaded));
    }

    @Implementation
    protected static void nativeShowAdFailed(String adChannelName, int flag) {
        Log.i("Game", "ShowAdFailed " + adChannelName + " place " + flag);
    }

    @Implementation
    protected static void nativeTryLoadAd(String adChannelName, String adId) {
        Log.i("Game", "TryLoadAd " + adChannelName + " " + adId);
    }

    @Implementation
    protected static void nativeLoadAdSucceeded(String adChannelName, String adId, int loadTime, int priority) {
        Log.i("Game", "LoadAdSucceeded " + adChannelName + " " + adId + " priority " + priority);
    }

    @Implementation
    protected static void nativeLoadAdFailed(String adChannelName, String adId, String errorMsg) {
        Log.i("Game", "LoadAdFailed " + adChannelName + " " + adId + " " + errorMsg);
    }

    @Implementation
    protected static void nativeOnAdClicked(String adChannelName, String adId) {
        Log.i("Game", "AdClicked " + adChannelName + " " + adId);
    }

    @Implementation
    protected static void nativeOnAdShow(String adChannelName, String adId) {
        Log.i("Game", "AdShow " + adChannelName + " " + adId);
    }
}
