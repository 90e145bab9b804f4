/*
 * Holds at most one ZenRewardedVideoAdapter and passes init and the activity lifecycle calls on to
 * it, doing nothing while none is set, so setAdapter must come before init for the adapter to
 * start.
 */
package com.brilano.rewardedvideo;

import android.app.Activity;
import android.os.Bundle;

public class ZenRewardedVideoManager implements ZenRewardedVideoAdapter {
    private final String TAG = this.getClass().getSimpleName();
    private static ZenRewardedVideoManager mInstance;
    private ZenRewardedVideoAdapter mAdapter = null;

    private ZenRewardedVideoManager() {

    }

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static ZenRewardedVideoManager getInstance() {
        if (mInstance == null)
            mInstance = new ZenRewardedVideoManager();

        return mInstance;
    }

    /**
     * Takes no action; only the overload that also receives an Activity reaches the adapter.
     */
    public void init(ZenRewardedVideoAdapterConfig config) {
    }

    public void setAdapter(ZenRewardedVideoAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void init(ZenRewardedVideoAdapterConfig config, Activity context) {
        if (mAdapter != null) {
            mAdapter.init(config, context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (mAdapter != null) {
            mAdapter.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }
}
