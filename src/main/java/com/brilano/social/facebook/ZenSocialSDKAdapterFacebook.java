/*
 * Facebook social adapter whose init only logs the configured device id.
 */
package com.brilano.social.facebook;

import android.app.Activity;

import com.brilano.social.ZenSocialSDKAdapter;
import com.brilano.social.ZenSocialSDKAdapterConfig;
import com.brilano.zensdk.ZenLog;

public class ZenSocialSDKAdapterFacebook implements ZenSocialSDKAdapter {
    @Override
    public void init(ZenSocialSDKAdapterConfig config, Activity activity) {
        // The cast expects ZenSocialSDKAdapterConfigFacebook; any other config type throws
        // ClassCastException.
        ZenLog.print("ZenSocialSDKAdapterFacebook", "init, device id " + ((ZenSocialSDKAdapterConfigFacebook) config).device_id);
    }
}
