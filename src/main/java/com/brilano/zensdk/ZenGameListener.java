/*
 * Hooks the activity implements to run work on the GL or Java thread.
 */
package com.brilano.zensdk;

/**
 * The game's threads, as the activity gives them to ZenSDK.
 */
public interface ZenGameListener {
    void runOnGLThread(Runnable runnable);

    void runOnJavaThread(Runnable runnable);
}
