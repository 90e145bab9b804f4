/*
 * Contract for a social SDK: a single init with its config and activity.
 */
package com.brilano.social;

import android.app.Activity;

public interface ZenSocialSDKAdapter {
    void init(ZenSocialSDKAdapterConfig config, Activity activity);
}
