// Stand-in for the game's native (C++) side, which is not in this project: a Robolectric shadow
// that takes the place of the native methods and logs, under the tag "Game", what the game received.
package org.cocos2dx.cpp;

import android.util.Log;

import com.brilano.ad.ZenSDKAdChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ZenSDKAdChannel.class)
public class ShadowZenSDKAdChannel {
    @Implementation
    protected static void nativeOnAdFinished(String adChannelName, int flag, int result) {
        Log.i("Game", "OnAdFinished " + adChannelName + " place " + flag + " result " + result);
    }
}
