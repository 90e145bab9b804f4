/*
 * Reports a finished ad to native game code, always on the GL thread, sending the result as its
 * enum position, so ZenSDK.Initialize must have run first.
 */
package com.brilano.ad;

import com.brilano.types.ZEN_AD_SHOW_RESULTS;
import com.brilano.zensdk.ZenSDK;

public class ZenSDKAdChannel {
    /**
     * Tells the game on the GL thread that the ad of this channel shown at flag has finished.
     */
    public static void Notify_OnAdFinished(final String adChannelName, final int flag, final ZEN_AD_SHOW_RESULTS result) {
        // Parameters are final because the anonymous Runnable captures them; a null result throws
        // NullPointerException only when this runs on the GL thread, not at the call.
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The ordinal is sent, so reordering ZEN_AD_SHOW_RESULTS changes the numbers
                // native code receives; ZEN_AD_SHOW_SUCCEED sends 0.
                nativeOnAdFinished(adChannelName, flag, result.ordinal());
            }
        });
    }

    private native static void nativeOnAdFinished(String adChannelName, int flag, int result);
}
