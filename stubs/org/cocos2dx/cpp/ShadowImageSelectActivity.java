// Stand-in for the game's native (C++) side, which is not in this project: a Robolectric shadow
// that takes the place of the native methods and logs, under the tag "Game", what the game received.
package org.cocos2dx.cpp;

import android.util.Log;

import com.brilano.jni.ImageSelectActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ImageSelectActivity.class)
public class ShadowImageSelectActivity {
    @Implementation
    protected static void ImagePickerResult(byte[] data) {
        Log.i("Game", "ImagePickerResult " + data.length + " bytes");
    }
}
