// Stand-in for the game's native (C++) side, which is not in this project: a Robolectric shadow
// that takes the place of the native methods and logs, under the tag "Game", what the game received.
package org.cocos2dx.cpp;

import android.util.Log;

import com.torreno.adNew.AdRvManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdRvManager.class)
public class ShadowAdRvManager {
    @Implementation
    protected static void OnRewardedVideoBegin() {
        Log.i("Game", "AdRvManager.OnRewardedVideoBegin");
    }

    @Implementation
    protected static void OnRewardedVideoFinished() {
        Log.i("Game", "AdRvManager.OnRewardedVideoFinished");
    }

    @Implementation
    protected static void OnRewardedVideoEnd() {
        Log.i("Game", "AdRvManager.OnRewardedVideoEnd");
    }
}
