// Stand-in for the game's native (C++) side, which is not in this project: a Robolectric shadow
// that takes the place of the native methods and logs, under the tag "Game", what the game received.
package org.cocos2dx.cpp;

import android.util.Log;

import com.brilano.jni.WTCJNIBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WTCJNIBridge.class)
public class ShadowWTCJNIBridge {
    @Implementation
    protected static void setUrlParameters(String parameters) {
        Log.i("Game", "setUrlParameters " + parameters);
    }

    @Implementation
    protected static void openAppByRewardKey(String data) {
        Log.i("Game", "openAppByRewardKey " + data);
    }
}
