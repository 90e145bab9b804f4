/*
 * Contract for a rewarded video network: init with config and activity, then lifecycle callbacks.
 */
package com.brilano.rewardedvideo;

import android.app.Activity;
import android.os.Bundle;

public interface ZenRewardedVideoAdapter {
    void init(ZenRewardedVideoAdapterConfig config, Activity context);

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();
}
